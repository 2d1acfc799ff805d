/*
 * Read-only view of a request's version, command and payload.
 */
package com.iflytek.b.b.c.callback;

public interface RequestInfo<BASE> {
    String getVersion();

    String getCommand();

    BASE getPayload();
}
