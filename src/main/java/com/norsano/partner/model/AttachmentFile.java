/*
 * Holds one file as a JSON-ready record, and Gson writes each field under the key in its
 * SerializedName. One constructor takes an already-prepared attachment string. The other reads a
 * File and fills attachment, contentType, fileName and fileSize from it.
 */
package com.norsano.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.UtilLibs;

import java.io.File;

public class AttachmentFile {
    @SerializedName("attachment")
    @Expose
    public String attachment;
    @SerializedName("contentType")
    @Expose
    public String contentType;
    @SerializedName("fileName")
    @Expose
    public String fileName;
    @SerializedName("fileSize")
    @Expose
    public Long fileSize;

    public AttachmentFile(String attachment) {
        this.attachment = attachment;
    }

    public AttachmentFile(File file) {
        this.attachment = UtilLibs.encodeImageBase64(file.getAbsolutePath());
        // The comparisons are exact, so an extension such as "PNG" or "gif" matches no branch and
        // contentType stays null.
        if(UtilLibs.getExtension(file.getAbsolutePath()).equals("png")) {
            this.contentType = "image/png";
        } else if(UtilLibs.getExtension(file.getAbsolutePath()).equals("jpg") || UtilLibs.getExtension(file.getAbsolutePath()).equals("jpeg")) {
            this.contentType = "image/jpeg";
        }
        fileName = UtilLibs.getFileNameAndExtension(file.getAbsolutePath());
        fileSize = file.length();
    }
}
