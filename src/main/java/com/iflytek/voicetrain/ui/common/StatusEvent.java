/*
 * Bus event carrying EventBaseParam's code and message plus an integer status, 0 until setStatus
 * is called.
 */
package com.iflytek.voicetrain.ui.common;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class StatusEvent extends EventBaseParam {
	
	public StatusEvent(String code, String message) {
		super(code, message);
	}

	private int status;
	
	public final int getStatus() {
		return status;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
}
