// Plain stand-in for Google Play services' Tasks API, written from the app's calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Result of an operation of the other stand-ins. Every task here is already complete when it is
 * handed out, either with a result or with the exception that made it fail; listeners are still
 * called later, on the main thread, as the real ones are.
 */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * A task that succeeded with this result (made by the stand-ins).
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    /**
     * A task that failed with this exception (made by the stand-ins).
     */
    public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * The result; a failed task throws a RuntimeException caused by its exception.
     */
    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * The result; a failed task throws its exception itself when it is of the given type.
     */
    public <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    /**
     * Posts the listener to the main thread's queue; it runs once the current work there is done.
     */
    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
