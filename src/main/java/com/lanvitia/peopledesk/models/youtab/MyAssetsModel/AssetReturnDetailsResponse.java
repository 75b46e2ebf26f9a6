/*
 * Models the Gson-decoded data for an asset return: a status, an in-hand flag, a list of reasons
 * and a list of return records. Each record describes one request with ids, flags, stock counts,
 * the person's name and picture, a label message and a list of fields. Each field carries a title,
 * a type, a single value and a list of attachment entries. Every list getter, at every nesting
 * level, replaces a missing list with an empty one stored in place. Scalar getters other than
 * status and Field.getTitle go through PojoUtils.
 */
package com.lanvitia.peopledesk.models.youtab.MyAssetsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

public class AssetReturnDetailsResponse {

    /**
     * Decoded from "inhand_flag" as an Integer, separately from the per-record active and approval
     * flags.
     */
    @SerializedName("inhand_flag")
    @Expose
    private Integer inhandFlag;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer getInhandFlag() {
        return PojoUtils.checkResultAsInt(inhandFlag);
    }

    public void setInhandFlag(Integer inhandFlag) {
        this.inhandFlag = inhandFlag;
    }

    /**
     * Returned raw, so it is null when "status" is absent, and unboxing it directly would throw a
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<AssetReturnData> getAssetReturnData() {
        // The created list is written back to the field, so a caller that adds records sees them
        // on the next call.
        if (assetReturnData == null) {
            assetReturnData = new ArrayList<>();
        }
        return assetReturnData;
    }

    public void setAssetReturnData(List<AssetReturnData> assetReturnData) {
        this.assetReturnData = assetReturnData;
    }

    /**
     * Declared after its accessors. Gson binding depends only on the annotation key, not on where
     * the field sits.
     */
    @SerializedName("asset_return_data")
    @Expose
    private List<AssetReturnData> assetReturnData = null;

    /**
     * Elements are ListDialogResponse objects decoded from "reasons". Like the other list getters,
     * it stores an empty list when the key was missing.
     */
    public List<ListDialogResponse> getReasons() {
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        return reasons;
    }

    public void setReasons(List<ListDialogResponse> reasons) {
        this.reasons = reasons;
    }

    @SerializedName("reasons")
    @Expose
    private List<ListDialogResponse> reasons = null;

    /**
     * One instance per element of "asset_return_data". As a non-static inner class, each instance
     * belongs to an enclosing AssetReturnDetailsResponse.
     */
    public class AssetReturnData {
        @SerializedName("asset_id")
        @Expose
        private Integer assetId;
        @SerializedName("request_id")
        @Expose
        private Integer requestId;
        @SerializedName("active_flag")
        @Expose
        private Integer activeFlag;
        @SerializedName("approval_flag")
        @Expose
        private Integer approvalFlag;
        @SerializedName("employee_id")
        @Expose
        private Integer employeeId;
        /**
         * userId is a String, while employeeId is an Integer. The two come from different keys and
         * are not cross-checked here.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("return_reason")
        @Expose
        private String returnReason;
        /**
         * return_stock and available_stock are independent keys. This class does not compare them
         * or derive one from the other.
         */
        @SerializedName("return_stock")
        @Expose
        private Integer returnStock;

        public Integer getAvailableStock() {
            return PojoUtils.checkResultAsInt(availableStock);
        }

        public void setAvailableStock(Integer availableStock) {
            this.availableStock = availableStock;
        }

        @SerializedName("available_stock")
        @Expose
        private Integer availableStock;
        @SerializedName("profile_picture")
        @Expose
        private String profilePicture;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("asset_type")
        @Expose
        private String assetType;
        /**
         * Starts null and stays null if "fields" is absent, until getFields stores an empty list.
         */
        @SerializedName("fields")
        @Expose
        private List<Field> fields = null;
        /**
         * Decoded as free text from "label_message" and read through PojoUtils.checkResult.
         */
        @SerializedName("label_message")
        @Expose
        private String labelMessage;

        public Integer getAssetId() {
            return PojoUtils.checkResultAsInt(assetId);
        }

        public void setAssetId(Integer assetId) {
            this.assetId = assetId;
        }

        public Integer getRequestId() {
            return PojoUtils.checkResultAsInt(requestId);
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
        }

        public Integer getActiveFlag() {
            return PojoUtils.checkResultAsInt(activeFlag);
        }

        public void setActiveFlag(Integer activeFlag) {
            this.activeFlag = activeFlag;
        }

        public Integer getApprovalFlag() {
            return PojoUtils.checkResultAsInt(approvalFlag);
        }

        public void setApprovalFlag(Integer approvalFlag) {
            this.approvalFlag = approvalFlag;
        }

        public Integer getEmployeeId() {
            return PojoUtils.checkResultAsInt(employeeId);
        }

        public void setEmployeeId(Integer employeeId) {
            this.employeeId = employeeId;
        }

        public String getUserId() {
            return PojoUtils.checkResult(userId);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getReturnReason() {
            return PojoUtils.checkResult(returnReason);
        }

        public void setReturnReason(String returnReason) {
            this.returnReason = returnReason;
        }

        public Integer getReturnStock() {
            return PojoUtils.checkResultAsInt(returnStock);
        }

        public void setReturnStock(Integer returnStock) {
            this.returnStock = returnStock;
        }

        public String getProfilePicture() {
            return PojoUtils.checkResult(profilePicture);
        }

        public void setProfilePicture(String profilePicture) {
            this.profilePicture = profilePicture;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetType() {
            return PojoUtils.checkResult(assetType);
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public List<Field> getFields() {
            if (fields == null) {
                fields = new ArrayList<>();
            }
            return fields;
        }

        public void setFields(List<Field> fields) {
            this.fields = fields;
        }

        public String getLabelMessage() {
            return PojoUtils.checkResult(labelMessage);
        }

        public void setLabelMessage(String labelMessage) {
            this.labelMessage = labelMessage;
        }

        /**
         * Describes one field of a return record. value and array_value are decoded independently,
         * and nothing here ties type to which of them is filled.
         */
        public class Field {
            @SerializedName("title")
            @Expose
            private String title;
            @SerializedName("type")
            @Expose
            private String type;
            @SerializedName("value")
            @Expose
            private String value;
            @SerializedName("array_value")
            @Expose
            private List<ArrayValue> arrayValue = null;

            /**
             * Unlike the other getters in this class, title is returned without
             * PojoUtils.checkResult, so it is null when the key is absent.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return PojoUtils.checkResult(type);
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return PojoUtils.checkResult(value);
            }

            public void setValue(String value) {
                this.value = value;
            }

            public List<ArrayValue> getArrayValue() {
                // Same lazy pattern as the outer lists: the empty list is stored, so additions
                // persist across calls.
                if (arrayValue == null) {
                    arrayValue = new ArrayList<>();
                }
                return arrayValue;
            }

            public void setArrayValue(List<ArrayValue> arrayValue) {
                this.arrayValue = arrayValue;
            }

            /**
             * Wraps a single "attachment" string for each element of "array_value".
             */
            public class ArrayValue {
                @SerializedName("attachment")
                @Expose
                private String attachment;

                public String getAttachment() {
                    return PojoUtils.checkResult(attachment);
                }

                public void setAttachment(String attachment) {
                    this.attachment = attachment;
                }
            }
        }
    }
}
