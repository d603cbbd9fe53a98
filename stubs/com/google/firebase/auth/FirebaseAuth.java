// Plain stand-in for Firebase Auth's phone sign-in, written from the app's calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;

/**
 * Signs in with a phone credential, checked against the codes PhoneAuthProvider sent in this
 * process.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Succeeds, with the user of the phone the code was sent to, only when the credential's code
     * is the one sent for its verification id; otherwise the task fails with a FirebaseException.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        PhoneAuthProvider.SentCode sent = PhoneAuthProvider.sentCode(credential.verificationId);
        if (sent == null) {
            return Task.forException(new FirebaseException("The verification ID is invalid or unknown."));
        }
        if (!sent.code.equals(credential.smsCode)) {
            return Task.forException(new FirebaseException("The SMS verification code is invalid."));
        }
        return Task.forResult(new AuthResult(new FirebaseUser(sent.phoneNumber)));
    }
}
