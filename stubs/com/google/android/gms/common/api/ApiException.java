// Plain stand-in for Google Play services (play-services-base), written from the app's calls.
package com.google.android.gms.common.api;

/**
 * Failure of a Google Play services call, with its status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
