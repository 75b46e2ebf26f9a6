/*
 * Holds a manager list reply as Gson reads it, with a total, a status and a list of inner manager
 * entries, each field bound to its JSON key; the list getter swaps null for a stored empty
 * ArrayList, and every getter except getStatus passes its value through a PojoUtils helper.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import static com.lanvitia.peopledesk.models.PojoUtils.checkResult;
import static com.lanvitia.peopledesk.models.PojoUtils.checkResultAsInt;

public class ManagerListResult {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("manager_list")
    @Expose
    private List<ManagerList> managerList = null;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Returned raw, so it is null when "status" is missing from the reply.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Creates and keeps an empty list on first read of a null field, so the same list comes back
     * on each later call.
     */
    public List<ManagerList> getManagerList() {
        if (managerList == null)
            managerList = new ArrayList<>();
        return managerList;
    }

    public void setManagerList(List<ManagerList> managerList) {
        this.managerList = managerList;
    }

    public Integer getTotal() {
        return checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Non-static inner class; outside code needs an outer instance to construct one.
     */
    public class ManagerList {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("emp_id")
        @Expose
        private String empId;
        /**
         * userId is a string while mangerId is an Integer, so comparing them needs a conversion
         * first.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * The key is "manger_id" as spelled; changing that string breaks the binding.
         */
        @SerializedName("manger_id")
        @Expose
        private Integer mangerId;

        public String getFirstName() {
            return checkResult(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return checkResult(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmpId() {
            return checkResult(empId);
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getUserId() {
            return checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Integer getMangerId() {
            return checkResultAsInt(mangerId);
        }

        public void setMangerId(Integer mangerId) {
            this.mangerId = mangerId;
        }
    }

}
