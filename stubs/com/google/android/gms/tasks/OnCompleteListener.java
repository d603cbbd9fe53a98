// Plain stand-in for Google Play services' Tasks API, written from the app's calls.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

/**
 * Called once a task has completed, on the main thread.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
