/*
 * Ordered list of RequestParam entries, kept in insertion order with duplicate keys allowed.
 * SuggestRequestHelper turns each entry into an XML child element.
 */
package com.iflytek.voicetrain.suggest;

import java.util.ArrayList;

public final class RequestParams {
    private static String tag = "I@4y";
    private ArrayList<RequestParam> params = new ArrayList<RequestParam>();

    /**
     * Integers are stored as their decimal string, so 3 becomes "3".
     */
    public final void add(String key, int value) {
        params.add(new RequestParam(this,key, String.valueOf(value)));
    }

    public final void add(String key, String value) {
        params.add(new RequestParam(this,key, value));
    }

    public final ArrayList<RequestParam> getParams() {
        return params;
    }
}
