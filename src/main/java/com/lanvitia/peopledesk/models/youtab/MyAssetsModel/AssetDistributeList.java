/*
 * Models a Gson-decoded employee list made of a boolean status, a total and the rows under
 * "employee_list". Each row pairs an employee's role, picture, user id and name with an asset id
 * and a stock figure. String and Integer getters go through PojoUtils, while status is returned
 * exactly as stored. getLists creates and keeps an empty list when the key was absent, so callers
 * can iterate without a null check.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetDistributeList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Bound to the key "employee_list". Renaming the Java field leaves parsing unchanged, because
     * Gson takes the key from the annotation.
     */
    @SerializedName("employee_list")
    @Expose
    private List<EmployeeList> lists = null;

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Returned raw, so it is null when "status" is missing from the response, and direct unboxing
     * would throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<EmployeeList> getLists() {
        // The empty list is stored in the field, so repeated calls return the same mutable object.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        return lists;
    }

    public void setLists(List<EmployeeList> lists) {
        this.lists = lists;
    }

    public class EmployeeList implements Serializable {
        /**
         * The JSON key is "role_name", while the field and accessors are called designation. Only
         * the annotation string must match the server.
         */
        @SerializedName("role_name")
        @Expose
        private String designation;
        @SerializedName("profile_picture")
        @Expose
        private String profile_pic;
        /**
         * user_id is decoded as a String, while id and asset_id are Integers. That is why their
         * getters use different PojoUtils helpers.
         */
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("asset_id")
        @Expose
        private Integer assetId;
        @SerializedName("stock")
        @Expose
        private Integer stock;

        public String getDesignation() {
            return PojoUtils.checkResult(designation);
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getProfile_pic() {
            return PojoUtils.checkResult(profile_pic);
        }

        public void setProfile_pic(String profile_pic) {
            this.profile_pic = profile_pic;
        }

        public String getUser_id() {
            return PojoUtils.checkResult(user_id);
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Filled from "employee_name", so getName returns the employee's name rather than an asset
         * name.
         */
        @SerializedName("employee_name")
        @Expose
        private String name;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getAssetId() {
            return PojoUtils.checkResultAsInt(assetId);
        }

        public void setAssetId(Integer assetId) {
            this.assetId = assetId;
        }

        public Integer getStock() {
            return PojoUtils.checkResultAsInt(stock);
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
