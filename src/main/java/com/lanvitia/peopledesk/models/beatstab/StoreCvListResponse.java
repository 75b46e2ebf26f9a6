package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the api/store_cv_list response. Each store carries two figures under the keys
 * "0" (average) and "1" (last), each a name and a value.
 */
public class StoreCvListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("cv_list")
    @Expose
    private List<CvList> cvList = null;

    public Boolean getStatus() {
        return status;
    }

    public List<CvList> getCvList() {
        if (cvList == null) {
            cvList = new ArrayList<>();
        }
        return cvList;
    }

    public static class CvList {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("0")
        @Expose
        private CvValue value0;
        @SerializedName("1")
        @Expose
        private CvValue value1;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public CvValue get0() {
            return value0 == null ? new CvValue() : value0;
        }

        public CvValue get1() {
            return value1 == null ? new CvValue() : value1;
        }
    }

    public static class CvValue {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }
    }
}
