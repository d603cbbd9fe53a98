package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sign-up payload of api/app/register. Fields left unset are null and are not sent.
 */
public class Register {
    @SerializedName("login")
    @Expose
    public String login;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("introduceCode")
    @Expose
    public String introduceCode;
    @SerializedName("campaignId")
    @Expose
    public String campaignId;
    @SerializedName("langKey")
    @Expose
    public String langKey;
    @SerializedName("authorities")
    @Expose
    public List<String> authorities = null;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Referral code of the partner who invited this one.
     */
    public void setIntroduceCode(String introduceCode) {
        this.introduceCode = introduceCode;
    }

    /**
     * Id of the campaign (line of business) picked from api/campaign.
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }
}
