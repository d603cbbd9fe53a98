/*
 * Carries one customer's details as a flat set of strings for JSON exchange through Gson, with a
 * setter and a getter for each field and no logic of its own. No constructor is declared, so the
 * implicit no-argument one leaves every field null until a setter runs. The getters return
 * whatever was last set.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer {
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("businessFormNow")
    @Expose
    public String businessFormNow;
    /**
     * The field names and their JSON keys both use the spelling bussinessTime and, below,
     * inBussiness, so changing either annotation changes the key the JSON carries.
     */
    @SerializedName("bussinessTime")
    @Expose
    public String bussinessTime;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("inBussiness")
    @Expose
    public String inBussiness;
    /**
     * name and phone are plain strings, and nothing here checks their format or whether they are
     * empty.
     */
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("productId")
    @Expose
    public String productId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessFormNow(String businessFormNow) {
        this.businessFormNow = businessFormNow;
    }

    public void setBussinessTime(String bussinessTime) {
        this.bussinessTime = bussinessTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInBussiness(String inBussiness) {
        this.inBussiness = inBussiness;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getProductId() {
        return productId;
    }

    public String getInBussiness() {
        return inBussiness;
    }

    public String getBussinessTime() {
        return bussinessTime;
    }

    public String getBusinessFormNow() {
        return businessFormNow;
    }
}
