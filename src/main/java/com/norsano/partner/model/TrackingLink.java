/*
 * Describes a tracking link for a product URL with its campaign source, medium, name and content,
 * a type and a creation time, exchanged as JSON through Gson. Callers build it with one of two
 * constructors and may then adjust fields through the setters. The getters read back what was
 * stored.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingLink {
    @SerializedName("campaignContent")
    @Expose
    public String campaignContent;
    @SerializedName("campaignMedium")
    @Expose
    public String campaignMedium;
    @SerializedName("campaignName")
    @Expose
    public String campaignName;
    @SerializedName("campaignSource")
    @Expose
    public String campaignSource;
    @SerializedName("createdAt")
    @Expose
    public String createdAt;
    @SerializedName("productUrl")
    @Expose
    public String productUrl;
    @SerializedName("type")
    @Expose
    public String type;

    public void setCampaignContent(String campaignContent) {
        this.campaignContent = campaignContent;
    }

    public void setCampaignMedium(String campaignMedium) {
        this.campaignMedium = campaignMedium;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCampaignSource(String campaignSource) {
        this.campaignSource = campaignSource;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public String getCampaignMedium() {
        return campaignMedium;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignSource() {
        return campaignSource;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the URL is given, so the four campaign fields become empty strings rather than null and
     * Gson still writes them. For example, new TrackingLink(u) yields campaignContent "",
     * campaignMedium "", campaignName "", campaignSource "", productUrl u and type "1".
     */
    public TrackingLink(String productUrl) {
        this.productUrl = productUrl;
        this.campaignContent = "";
        this.campaignMedium = "";
        this.campaignName = "";
        this.campaignSource = "";
        // createdAt starts null in both constructors, and setCreatedAt is the only way to fill it
        // here.
        this.createdAt = null;
        // Both constructors fix type to the string "1", and setType can replace it afterwards.
        this.type = "1";
    }

    public TrackingLink(String campaignContent, String campaignMedium,
                        String campaignName, String campaignSource, String productUrl) {
        this.campaignContent = campaignContent;
        this.campaignMedium = campaignMedium;
        this.campaignName = campaignName;
        this.campaignSource = campaignSource;
        this.productUrl = productUrl;
        this.createdAt = null;
        this.type = "1";
    }
}
