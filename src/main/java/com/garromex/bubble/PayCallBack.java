/*
 * Single-method callback that receives one purchase result code.
 */
package com.garromex.bubble;

public interface PayCallBack
{
        public  void PayCallback(int _ret);
}
