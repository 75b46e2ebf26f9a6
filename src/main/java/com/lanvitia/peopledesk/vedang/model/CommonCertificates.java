/*
 * Describes one certificate as read from JSON: its name, id, description, image URL, status text,
 * mandatory flag and a list of ListDialogResponse reasons. It also holds an answer string that
 * carries no Gson annotations. The String and Integer getters run their value through PojoUtils
 * before returning it. The reasons getter keeps an empty list in place of null. The class
 * implements Serializable, so instances can go through Java object serialization as well as Gson.
 */
package com.lanvitia.peopledesk.vedang.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonCertificates implements Serializable {

    @SerializedName("certificate_name")
    @Expose
    private String certificate_name;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("certificate_description")
    @Expose
    private String certificate_description;

    @SerializedName("certificates_reasons")
    @Expose
    private List<ListDialogResponse> certificates_reasons = null;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    /**
     * Unlike the Boolean status in the other response types here, this status is text, and its
     * getter routes it through PojoUtils.checkResult.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mandatory_flag")
    @Expose
    private Integer mandatory_flag;

    /**
     * mandatory_flag is an Integer, so it is null when the key is missing; the getter passes that
     * value to PojoUtils.checkResultAsInt instead of returning it directly.
     */
    public Integer getMandatory_flag() {
        return PojoUtils.checkResultAsInt(mandatory_flag);
    }

    public void setMandatory_flag(Integer mandatory_flag) {
        this.mandatory_flag = mandatory_flag;
    }

    /**
     * Starts as an empty string instead of null and has no Gson annotations. Unlike the other
     * String getters, getAnswervalue returns it without going through PojoUtils, so a null passed
     * to the setter comes back as null.
     */
    private String answervalue="";

    public String getAnswervalue() {
        return answervalue;
    }

    public void setAnswervalue(String answervalue) {
        this.answervalue = answervalue;
    }

    public String getStatus() {
        return PojoUtils.checkResult(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The empty list created here is stored in the field, so later calls and any additions by a
     * caller share that one list.
     */
    public List<ListDialogResponse> getCertificates_reasons() {
        if (certificates_reasons==null)
            certificates_reasons=new ArrayList<>();
        return certificates_reasons;
    }

    public void setCertificates_reasons(List<ListDialogResponse> certificates_reasons) {
        this.certificates_reasons=certificates_reasons;
    }

    public Integer getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCertificate_name() {
        return PojoUtils.checkResult(certificate_name);
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public String getCertificate_description() {
        return PojoUtils.checkResult(certificate_description);
    }

    public void setCertificate_description(String certificate_description) {
        this.certificate_description = certificate_description;
    }

    public String getImage_url() {
        return PojoUtils.checkResult(image_url);
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
