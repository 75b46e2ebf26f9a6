/*
 * Holds the summary of one asset request: whom it was sent to, when, how many units, the reason, a
 * status and the chain of approval steps. Gson maps the snake_case JSON keys onto the fields.
 * String and Integer getters pass values through PojoUtils, getStatus returns the raw Boolean, and
 * getApprovalList swaps a null list for a stored empty one. ApprovalList is the row type for one
 * approval step.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAssetRequestSummary {

    @Expose
    @SerializedName("requested_to")
    private String requestedTo;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Stays null when "approval_list" is absent; getApprovalList is the read path that supplies a
     * list.
     */
    @Expose
    @SerializedName("approval_list")
    private List<ApprovalList> approvalList = null;
    @Expose
    @SerializedName("requested_stock")
    private Integer requestedStock;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("request_reason")
    private String requestReason;

    /**
     * No PojoUtils wrapping here, so this can return null, and auto-unboxing it into a boolean
     * would then throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getDate() {
        return PojoUtils.checkResult(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getRequestedStock() {
        return PojoUtils.checkResultAsInt(requestedStock);
    }

    public void setRequestedStock(Integer requestedStock) {
        this.requestedStock = requestedStock;
    }

    public String getRequestedTo() {
        return PojoUtils.checkResult(requestedTo);
    }

    public void setRequestedTo(String requestedTo) {
        this.requestedTo = requestedTo;
    }

    /**
     * Stores a new empty ArrayList the first time it finds null, so repeated calls return the same
     * list and changes to it persist.
     */
    public List<ApprovalList> getApprovalList() {
        if (approvalList == null) {
            approvalList = new ArrayList<>();
        }
        return approvalList;
    }

    public void setApprovalList(List<ApprovalList> approvalList) {
        this.approvalList = approvalList;
    }

    public String getRequestReason() {
        return PojoUtils.checkResult(requestReason);
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    /**
     * One step of the approval chain. It is a non-static inner class, so it is bound to the
     * enclosing summary instance. Its status is text, unlike the outer Boolean status.
     */
    public class ApprovalList {

        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("title1")
        private String title1;
        @Expose
        @SerializedName("approval_flag")
        private Integer approvalFlag;
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("title2")
        private String title2;


        /**
         * The step's integer flag goes through checkResultAsInt like every numeric getter in this
         * file.
         */
        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public String getTitle1() {
            return PojoUtils.checkResult(title1);
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getStatus() {
            return PojoUtils.checkResult(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle2() {
            return PojoUtils.checkResult(title2);
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
