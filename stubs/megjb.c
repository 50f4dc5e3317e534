/* Stand-in for the China Unicom billing SDK's native library megjb: empty, so that
 * System.loadLibrary("megjb") finds a library to load. */
