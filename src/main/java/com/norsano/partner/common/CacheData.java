package com.norsano.partner.common;

import android.app.ProgressDialog;

import com.google.firebase.auth.PhoneAuthProvider;

/**
 * In-memory state shared between screens for the life of the process: the open progress dialog
 * and the values handed from one sign-in or sign-up step to the next. Nothing here is persisted.
 * Every String getter returns "" rather than null, and a null given to a String setter is kept
 * as "".
 */
public class CacheData {
    private static CacheData instant;

    private ProgressDialog currentDialog;
    private String referralCode = "";
    private String userName = "";
    private String verificationPhoneId = "";
    private PhoneAuthProvider.ForceResendingToken tokenResending;
    private String emailSignUp = "";
    private String fullNameSignUp = "";
    private String emailForgot = "";

    public static synchronized CacheData getInstant() {
        if (instant == null) {
            instant = new CacheData();
        }
        return instant;
    }

    private static String notNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * The progress dialog on screen, or null.
     */
    public ProgressDialog getCurrentDialog() {
        return currentDialog;
    }

    public void setCurrentDialog(ProgressDialog currentDialog) {
        this.currentDialog = currentDialog;
    }

    /**
     * Referral code from the deep link that opened the app, prefilled on sign-up.
     */
    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = notNull(referralCode);
    }

    /**
     * The e-mail or phone number typed on the sign-in screen.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = notNull(userName);
    }

    /**
     * Verification id of the SMS code sent for a phone sign-in; "" for an e-mail sign-in.
     */
    public String getVerificationPhoneId() {
        return verificationPhoneId;
    }

    public void setVerificationPhoneId(String verificationPhoneId) {
        this.verificationPhoneId = notNull(verificationPhoneId);
    }

    /**
     * Token that lets the SMS code be sent again, or null.
     */
    public PhoneAuthProvider.ForceResendingToken getTokenResending() {
        return tokenResending;
    }

    public void setTokenResending(PhoneAuthProvider.ForceResendingToken tokenResending) {
        this.tokenResending = tokenResending;
    }

    /**
     * E-mail prefilled on sign-up (from a social sign-in that found no account).
     */
    public String getEmailSignUp() {
        return emailSignUp;
    }

    public void setEmailSignUp(String emailSignUp) {
        this.emailSignUp = notNull(emailSignUp);
    }

    /**
     * Full name prefilled on sign-up.
     */
    public String getFullNameSignUp() {
        return fullNameSignUp;
    }

    public void setFullNameSignUp(String fullNameSignUp) {
        this.fullNameSignUp = notNull(fullNameSignUp);
    }

    /**
     * E-mail prefilled on the forgotten-password screen.
     */
    public String getEmailForgot() {
        return emailForgot;
    }

    public void setEmailForgot(String emailForgot) {
        this.emailForgot = notNull(emailForgot);
    }
}
