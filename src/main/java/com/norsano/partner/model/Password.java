/*
 * Pairs a current and a new password for one change request, written as JSON under matching keys.
 * Nothing here checks or compares them.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Password {
    @SerializedName("currentPassword")
    @Expose
    public String currentPassword;
    @SerializedName("newPassword")
    @Expose
    public String newPassword;

    public Password(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
