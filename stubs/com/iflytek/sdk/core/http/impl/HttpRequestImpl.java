package com.iflytek.sdk.core.http.impl;

import com.iflytek.sdk.core.http.callback.RequestCallback;
import com.iflytek.sdk.core.http.handle.RequestHandle;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the maker's HTTP client library (not served by any registry): an asynchronous
 * request on HttpURLConnection. The type it is built with is the caller's request type, not an
 * HTTP verb. Errors: "801701" when the request could not be sent, the HTTP status otherwise.
 */
public class HttpRequestImpl implements RequestHandle {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-request");
        thread.setDaemon(true);
        return thread;
    });
    private static final int TIMEOUT_MS = 20000;

    private final int type;
    private final long requestId = NEXT_ID.getAndIncrement();
    private RequestCallback callback;
    private String tag;
    private String contentType = "application/octet-stream";

    public HttpRequestImpl(int type) {
        this.type = type;
    }

    @Override
    public void setRequestCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public void get(String url) {
        EXECUTOR.execute(() -> send(url, null));
    }

    @Override
    public void post(String url, byte[] body) {
        EXECUTOR.execute(() -> send(url, body == null ? new byte[0] : body));
    }

    private void send(String url, byte[] body) {
        RequestCallback cb = callback;
        byte[] result = null;
        String errorCode = null;
        String errorDetail = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (cb != null) {
                cb.onResponseStart();
            }
            if (status / 100 == 2) {
                try (InputStream in = connection.getInputStream()) {
                    result = in.readAllBytes();
                }
            } else {
                errorCode = String.valueOf(status);
                errorDetail = connection.getResponseMessage();
            }
        } catch (Exception e) {
            if (cb != null) {
                cb.onResponseStart();
            }
            errorCode = "801701";
            errorDetail = String.valueOf(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (cb == null) {
            return;
        }
        if (errorCode == null) {
            cb.onResult(result, this);
        } else {
            cb.onError(errorCode, errorDetail, this);
        }
        cb.onRequestEnd();
    }

    @Override
    public String toString() {
        return "HttpRequestImpl{type=" + type + ", id=" + requestId + ", tag=" + tag + "}";
    }
}
