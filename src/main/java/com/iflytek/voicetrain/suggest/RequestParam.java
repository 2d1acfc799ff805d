/*
 * One key and string value pair created by RequestParams, holding a reference to the RequestParams
 * that made it.
 */
package com.iflytek.voicetrain.suggest;

public final class RequestParam {
    final RequestParams owner;
    public String key;
    public String value;

    public RequestParam(RequestParams owner,String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
