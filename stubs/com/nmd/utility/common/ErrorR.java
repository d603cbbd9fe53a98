/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.common;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * A failed call: an HTTP reply outside 2xx, or no reply at all (code -1).
 */
public class ErrorR {
    /**
     * Code given when no reply came (connection failed, timed out or was cancelled).
     */
    public static final int NO_RESPONSE = -1;

    private final int code;
    private final String content;
    private final String body;

    public ErrorR(int code, String content, String body) {
        this.code = code;
        this.content = content == null ? "" : content;
        this.body = body == null ? "" : body;
    }

    /**
     * From a reply outside 2xx: its code, and its body text as content and body.
     */
    static ErrorR fromResponse(Response<?> response) {
        String text = "";
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                text = errorBody.string();
            } catch (Exception e) {
                text = "";
            }
        }
        return new ErrorR(response.code(), text, text);
    }

    /**
     * From a call that got no reply: code -1, empty content, the exception as body.
     */
    static ErrorR fromThrowable(Throwable throwable) {
        return new ErrorR(NO_RESPONSE, "", String.valueOf(throwable));
    }

    /**
     * The HTTP status, or -1 when no reply came.
     */
    public int getCode() {
        return code;
    }

    /**
     * The error reply's body text (the server's error JSON); "" when there was none. Never null.
     */
    public String getContent() {
        return content;
    }

    /**
     * What went wrong, for the log: the error reply's text, or the exception when no reply came.
     * Never null.
     */
    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ErrorR{code=" + code + ", content=" + content + "}";
    }
}
