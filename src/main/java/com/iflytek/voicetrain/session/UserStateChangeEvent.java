/*
 * Carries a login or logout outcome on the event bus: a retcode and message from the base class
 * plus an action flag.
 */
package com.iflytek.voicetrain.session;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

/**
 * 用户状态变更事件
 * 
 */
public final class UserStateChangeEvent extends EventBaseParam {
    
    // 0: 登录，1: 登出
    private int action = 0;
    
    public UserStateChangeEvent(String retcode, String message) {
        super(retcode, message);
    }
    
    public void setAction(int action) {
        this.action = action;
    }
   
    
    @Override
    public String toString() {
        // The action comes first, followed by the base class text.
        String baseStr = super.toString();
        StringBuilder sb = new StringBuilder("EventUserStateChange{");
        sb.append("action=").append(action);
        sb.append('}').append(baseStr);
        return sb.toString();
    }
    
}
