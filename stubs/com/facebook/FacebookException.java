// Plain stand-in for the Facebook SDK (facebook-core), written from the app's calls.
package com.facebook;

/**
 * Failure of a Facebook call.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
