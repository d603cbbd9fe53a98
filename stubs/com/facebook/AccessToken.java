// Plain stand-in for the Facebook SDK (facebook-core), written from the app's calls.
package com.facebook;

/**
 * Token of the Facebook account that logged in, with that account (id, e-mail, name) for the
 * GraphRequest stand-in to answer from. The current token is kept in memory and lasts 60 days.
 */
public class AccessToken {
    private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static AccessToken currentAccessToken;

    private final String token;
    private final long expiresAt;
    final String userId;
    final String email;
    final String name;

    /**
     * A token issued now (made by the login stand-in).
     */
    public AccessToken(String token, String userId, String email, String name) {
        this.token = token;
        this.expiresAt = System.currentTimeMillis() + LIFETIME_MS;
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public String getToken() {
        return token;
    }
}
