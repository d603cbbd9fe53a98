/*
 * Carries a user's bank-account details for JSON exchange through Gson: bank id and branch,
 * account name and number, cmt, taxId, a receive type, two lists of attachment files and the
 * owning user's id and login. The constructor sets only the bank fields and receiveType. id,
 * userId, userLogin, createdAt and both attachment lists stay null until their setters run. The
 * getters return the stored values as they are.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateBankAccount {
    /**
     * Two separate attachment lists travel under the keys attachmentFile and attachmentFile2. Each
     * holds AttachmentFile records and may be null.
     */
    @SerializedName("attachmentFile")
    @Expose
    public List<AttachmentFile> attachmentFile = null;
    @SerializedName("bankAccountName")
    @Expose
    public String bankAccountName;
    @SerializedName("bankAccountNumber")
    @Expose
    public String bankAccountNumber;
    @SerializedName("bankBranch")
    @Expose
    public String bankBranch;
    /**
     * bankId is a boxed Integer, so unlike a primitive int it can be null.
     */
    @SerializedName("bankId")
    @Expose
    public Integer bankId;
    @SerializedName("cmt")
    @Expose
    public String cmt;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * The JSON key is "recieveType" while the field and its accessors use receiveType, and the
     * key, not the field name, is what the JSON carries.
     */
    @SerializedName("recieveType")
    @Expose
    public String receiveType;
    @SerializedName("taxId")
    @Expose
    public String taxId;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("userLogin")
    @Expose
    public String userLogin;
    @SerializedName("attachmentFile2")
    @Expose
    public List<AttachmentFile> attachmentFile2 = null;

    public void setAttachmentFile(List<AttachmentFile> attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentFile2(List<AttachmentFile> attachmentFile2) { this.attachmentFile2 = attachmentFile2; }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public void setCmt(String cmt) {
        this.cmt = cmt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public Integer getBankId() {
        return bankId;
    }

    public String getCmt() {
        return cmt;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public List<AttachmentFile> getAttachmentFile() {
        return attachmentFile;
    }

    public List<AttachmentFile> getAttachmentFile2(){ return attachmentFile2; }

    /**
     * The argument order is bankId, bankBranch, bankAccountName, bankAccountNumber, cmt, taxId.
     * All but the first are strings, so swapped strings still compile and land in the wrong
     * fields.
     */
    public UpdateBankAccount(Integer bankId, String bankBranch, String bankAccountName, String bankAccountNumber,
                             String cmt, String taxId) {
        this.bankAccountName = bankAccountName;
        this.bankAccountNumber = bankAccountNumber;
        this.bankBranch = bankBranch;
        this.bankId = bankId;
        this.cmt = cmt;
        this.taxId = taxId;
        // receiveType is fixed to the string "1" here, and setReceiveType can change it
        // afterwards.
        this.receiveType = "1";
    }
}
