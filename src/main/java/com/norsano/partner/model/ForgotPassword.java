/*
 * Wraps one email address as JSON, and Gson writes it under the key "mail", not "email".
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPassword {

    @SerializedName("mail")
    @Expose
    public String email;

    public ForgotPassword(String email) {
        this.email = email;
    }
}
