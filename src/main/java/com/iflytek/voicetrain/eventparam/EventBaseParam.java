/*
 * Carries a result code and a tip text for event bus posts; the requestId is attached after
 * construction through setRequestId and appears only in toString, since it has no getter.
 */
package com.iflytek.voicetrain.eventparam;

/**
 * EventBus基类
 */
public class EventBaseParam {

    private String code;
    private String tip;
    private long requestId;

    public EventBaseParam(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    public final String getCode() {
        return code;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "EventBaseParam{" +
                "code='" + code + '\'' +
                ", tip='" + tip + '\'' +
                ", requestId=" + requestId + 
                '}';
    }
}
