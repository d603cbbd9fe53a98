// Plain stand-in for Firebase Auth's phone sign-in, written from the app's calls.
package com.google.firebase.auth;

/**
 * A verification id with the code the user typed; checked only by FirebaseAuth.signInWithCredential.
 */
public class PhoneAuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
