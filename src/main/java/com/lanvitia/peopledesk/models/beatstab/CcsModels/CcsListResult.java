/*
 * Gson binding for a response carrying a status, a message, a completion flag and a list of brand
 * entries, each with an id, a name and an edit flag. Gson fills the private fields by reflection
 * from the keys named in @SerializedName, so the getters are the read path. The list getter never
 * returns null, and the String and Integer getters hand each raw value through PojoUtils, while
 * getStatus returns the stored Boolean untouched.
 */
package com.lanvitia.peopledesk.models.beatstab.CcsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class CcsListResult {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("list")
    @Expose
    private List<ListResults> listResults = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("complete_flag")
    @Expose
    private Integer completeFlag;

    /**
     * Returns the raw Boolean, which is null when "status" is absent, so unboxing it into a
     * boolean would throw NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * The new empty list is stored in the field, so entries a caller adds to the returned list
     * stay in this object and later calls return that same list.
     */
    public List<ListResults> getList() {
        if (listResults == null) {
            listResults = new ArrayList<>();
        }
        return listResults;
    }

    public void setList(List<ListResults> listResults) {
        this.listResults = listResults;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public class ListResults {
        @SerializedName("ccs_brand_id")
        @Expose
        private Integer ccsBrandId;
        @SerializedName("brand_name")
        @Expose
        private String brandName;
        @SerializedName("edit_flag")
        @Expose
        private Integer editFlag;

        public Integer getEditFlag() {
            return PojoUtils.checkResultAsInt(editFlag);
        }

        public void setEditFlag(Integer editFlag) {
            this.editFlag = editFlag;
        }

        public String getBrandName() {
            return PojoUtils.checkResult(brandName);
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Integer getCcsBrandId() {
            return PojoUtils.checkResultAsInt(ccsBrandId);
        }

        public void setCcsBrandId(Integer ccsBrandId) {
            this.ccsBrandId = ccsBrandId;
        }
    }


    public Integer getCompleteFlag() {
        return PojoUtils.checkResultAsInt(completeFlag);
    }

    public void setCompleteFlag(Integer completeFlag) {
        this.completeFlag = completeFlag;
    }

}
