// Plain stand-in for the Facebook SDK (facebook-core), written from the app's calls.
package com.facebook;

/**
 * Outcome of a Facebook operation, reported on the main thread.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
