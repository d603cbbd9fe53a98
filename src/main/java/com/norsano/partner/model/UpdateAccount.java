/*
 * Carries an account's id, login, email, full name, phone, activation flag and authority list for
 * JSON exchange through Gson. The constructor fills them in one call from a smaller set of
 * arguments. The setters and getters let callers change or read single fields afterwards.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateAccount {
    @SerializedName("activated")
    @Expose
    public String activated;
    @SerializedName("authorities")
    @Expose
    public List<String> authorities = null;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("login")
    @Expose
    public String login;
    @SerializedName("phone")
    @Expose
    public String phone;

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getActivated() {
        return activated;
    }

    public List<String> getAuthorities() {
        return authorities;
    }

    public UpdateAccount(String id, String email, String fullName, String phone, List<String> authorities) {
        this.id = id;
        this.login = email;
        this.email = email;
        this.fullName = fullName;
        this.phone = phone;
        // activated is set to the string "true", not a boolean, so the JSON holds a quoted value.
        this.activated = "true";
        // The caller's list is stored by reference, so later changes to that list show up here.
        this.authorities = authorities;
    }
}
