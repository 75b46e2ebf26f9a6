/*
 * Models a reply listing HR documents together with a signature text, a "doj" string and a list of
 * year strings. Gson maps the keys to fields. The two list getters create an empty list on demand,
 * so callers can iterate without null checks. Each HrDoc entry carries an id, name, description,
 * type, image, option type and an integer signature flag, and its getters wrap every field with a
 * PojoUtils check.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class HRDocsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("hr_docs")
    @Expose
    private List<HrDoc> hrDocs = null;
    @SerializedName("signature_text")
    @Expose
    private String signatureText;
    @SerializedName("doj")
    @Expose
    private String doj;

    /**
     * The "year" key holds an array of strings here, unlike DocumentYearsResponse, where each year
     * is a field of a list element.
     */
    @SerializedName("year")
    @Expose
    private List<String> year = null;

    public String getSignatureText() {
        return PojoUtils.checkResult(signatureText);
    }

    public void setSignatureText(String signatureText) {
        this.signatureText = signatureText;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Lazily replaces a missing list with a stored empty one, so adding to the returned list
     * changes this response and repeated calls return the same object.
     */
    public List<HrDoc> getHrDocs() {
        if (hrDocs == null) {
            hrDocs = new ArrayList<>();
        }
        return hrDocs;
    }

    public void setHrDocs(List<HrDoc> hrDocs) {
        this.hrDocs = hrDocs;
    }

    public String getDoj() {
        return PojoUtils.checkResult(doj);
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }


    /**
     * Same lazy pattern as getHrDocs: a reply without "year" yields an empty list that is kept in
     * the field.
     */
    public List<String> getYear() {
        if (year == null) {
            year = new ArrayList<>();
        }
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }

    /**
     * Non-static inner class that, unlike DocumentYearsResponse.Response, is not Serializable;
     * each instance still keeps an implicit reference to its HRDocsResponse.
     */
    public class HrDoc {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Uses the same "signature_flag" key and Integer type as DocumentYearsResponse.Response,
         * read through checkResultAsInt.
         */
        @SerializedName("signature_flag")
        @Expose
        private Integer signatureFlag;
        @SerializedName("option_type")
        @Expose
        private String optionType;

        public String getOptionType() {
            return PojoUtils.checkResult(optionType);
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        public String getImage() {
            return PojoUtils.checkResult(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * The id is Integer, but the getter routes it through checkResultAsInt rather than
         * returning the stored value directly.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getSignatureFlag() {
            return PojoUtils.checkResultAsInt(signatureFlag);
        }

        public void setSignatureFlag(Integer signatureFlag) {
            this.signatureFlag = signatureFlag;
        }

    }

}
