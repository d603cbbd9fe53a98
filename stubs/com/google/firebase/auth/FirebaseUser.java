// Plain stand-in for Firebase Auth's phone sign-in, written from the app's calls.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The user signed in with a phone number. One phone number is one user: its id is worked out
 * from the number, so every sign-in with that phone gives the same id.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String phoneNumber) {
        this.uid = UUID.nameUUIDFromBytes(("phone:" + phoneNumber).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public String getUid() {
        return uid;
    }
}
