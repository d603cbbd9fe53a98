/*
 * Describes one check-in record sent as JSON, keyed by each field's SerializedName: who checked
 * in, city, district and ward, a description, coordinates, an optional reference and an optional
 * attachment. Either constructor fills the core fields. The setters let callers add or replace any
 * field afterwards, including attachmentFile, which neither constructor sets.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.UtilLibs;

public class CheckIn {
    @SerializedName("attachmentFile")
    @Expose
    public AttachmentFile attachmentFile;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("district")
    @Expose
    public String district;
    /**
     * lat and lon are primitive doubles, so they are never null and read 0.0 until assigned.
     */
    @SerializedName("lat")
    @Expose
    public double lat;
    @SerializedName("lon")
    @Expose
    public double lon;
    @SerializedName("referenceId")
    @Expose
    public String referenceId;
    @SerializedName("referenceType")
    @Expose
    public String referenceType;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("ward")
    @Expose
    public String ward;

    public void setAttachmentFile(AttachmentFile attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    /**
     * Leaves referenceId, referenceType and attachmentFile null, and with Gson's default settings
     * those keys are then left out of the JSON.
     */
    public CheckIn(String userId, String city, String district, String ward,
                   String description, double lat, double lon) {
        this.userId = userId;
        this.city = city;
        this.district = district;
        this.ward = ward;
        this.description = description;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Takes the coordinates as strings and turns each into a double through
     * UtilLibs.checkDoubleValue. The parameter order differs from the other constructor:
     * referenceId and referenceType come before lat and lon.
     */
    public CheckIn(String userId, String city, String district, String ward,
                   String description, String referenceId, String referenceType,
                   String lat, String lon) {
        this.userId = userId;
        this.city = city;
        this.district = district;
        this.ward = ward;
        this.description = description;
        this.lat = UtilLibs.checkDoubleValue(lat);
        this.lon = UtilLibs.checkDoubleValue(lon);
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }

}
