package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the China Telecom billing SDK's result listener. */
public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int errorInt);

	void payCancel(Map params);
}
