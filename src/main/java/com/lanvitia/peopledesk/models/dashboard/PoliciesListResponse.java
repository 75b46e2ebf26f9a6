/*
 * Gson model for a policy list response: a status flag plus a list of policy entries, each with a
 * name, description, icon, type, folder id and update time. Entry getters pass their stored values
 * through PojoUtils. The outer getters behave differently: status is returned as stored, and a
 * missing list is replaced with an empty one on first read.
 */
package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoliciesListResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("policy_list")
    private List<PolicyList> policyList = null;

    /**
     * Returns the stored Boolean unchanged, so it is null when the payload has no status. Callers
     * must check for null before unboxing it in a condition.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Creates and keeps an empty list when policy_list was absent, so callers can iterate without
     * a null check.
     */
    public List<PolicyList> getPolicyList() {
        if (policyList == null)
            policyList = new ArrayList<>();
        return policyList;
    }

    public void setPolicyList(List<PolicyList> policyList) {
        this.policyList = policyList;
    }

    /**
     * Holds one policy entry. Because it is an inner class, code that creates one directly needs
     * an enclosing PoliciesListResponse instance.
     */
    public class PolicyList implements Serializable{
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("folder_id")
        private Integer folderId;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;

        public String getUpdatedAt() {
            return PojoUtils.checkResult(updatedAt);
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Integer getFolderId() {
            return PojoUtils.checkResultAsInt(folderId);
        }

        public void setFolderId(Integer folderId) {
            this.folderId = folderId;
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

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
