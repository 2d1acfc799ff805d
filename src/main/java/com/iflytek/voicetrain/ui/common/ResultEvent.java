/*
 * Bus event carrying EventBaseParam's code and message plus an integer result code, which stays 0
 * until setResultCode is called.
 */
package com.iflytek.voicetrain.ui.common;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

/**
 * 结果反馈
 */
public final class ResultEvent extends EventBaseParam {
	
	public ResultEvent(String code, String message) {
		super(code, message);
	}

	private int resultCode;
	
	public final int getResultCode() {
		return resultCode;
	}
	
	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}
