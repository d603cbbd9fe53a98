// Plain stand-in for Firebase Auth's phone sign-in, written from the app's calls.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Phone verification with no SMS gateway. "Sending" a code makes a random 6-digit code, keeps it
 * in memory under a new verification id, and writes it to the log (tag LOG_TAG, and standard
 * output) in place of the SMS, in the line "SMS to PHONE (verification id ID): code CODE". The
 * callbacks then get onCodeSent, or onVerificationFailed for a malformed number, on the main
 * thread. Each request makes a new id and code; codes sent before stay valid for their own ids.
 */
public class PhoneAuthProvider {
    /**
     * Log tag of the line that carries the code.
     */
    public static final String LOG_TAG = "PhoneAuthProvider";

    /** "+", then 8 to 15 digits, the first not 0. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\+[1-9][0-9]{7,14}");
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, SentCode> sentCodes = new HashMap<>();
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        send(options.phoneNumber, options.callbacks);
    }

    /**
     * Older form of verifyPhoneNumber. The timeout only bounds automatic reading of the SMS,
     * which this stand-in never does; the resending token needs no check, as every request sends.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken forceResendingToken) {
        send(phoneNumber, callbacks);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static synchronized SentCode sentCode(String verificationId) {
        return sentCodes.get(verificationId);
    }

    private static void send(final String phoneNumber, final OnVerificationStateChangedCallbacks callbacks) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !PHONE_NUMBER.matcher(phoneNumber).matches()) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect: " + phoneNumber));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        synchronized (PhoneAuthProvider.class) {
            sentCodes.put(verificationId, new SentCode(phoneNumber, code));
        }
        String sms = "SMS to " + phoneNumber + " (verification id " + verificationId + "): code " + code;
        Log.i(LOG_TAG, sms);
        System.out.println(LOG_TAG + ": " + sms);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    /** A code sent, and the phone it was sent to. */
    static class SentCode {
        final String phoneNumber;
        final String code;

        SentCode(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    /**
     * Handed out with each code sent, for asking to send again.
     */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        /**
         * The number was verified without the user typing the code. This stand-in never reads
         * the SMS by itself, so it never calls this.
         */
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException e);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }
    }
}
