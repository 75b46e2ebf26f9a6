/*
 * Holds a reply parsed by Gson whose work_info value is an array of arrays, each inner array a
 * group of title and value pairs, alongside a total count and a status. getWorkInfo creates and
 * stores an empty outer list when the key is absent, while the inner lists are whatever Gson
 * parsed.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoResponce {
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * work_info must be an array whose elements are themselves arrays of objects; a flat array of
     * objects would fail to parse into this nested type.
     */
    @SerializedName("work_info")
    @Expose
    private List<List<WorkInfo>> workInfo = null;

    public Boolean getStatus() {
        return status;
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<List<WorkInfo>> getWorkInfo() {
        if (workInfo == null) {
            workInfo = new ArrayList<>();
        }
        return workInfo;
    }

    public void setWorkInfo(List<List<WorkInfo>> workInfo) {
        this.workInfo = workInfo;
    }

    /**
     * A non-static inner class, so hand-built instances need an enclosing WorkInfoResponce.
     */
    public class WorkInfo {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
