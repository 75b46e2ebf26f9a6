/*
 * Maps a JSON reply about an employee's assets onto Java objects through Gson annotations, so one
 * class serves several asset screens: lists of assigned or requested assets, dropdown options, and
 * the details of a single asset. Gson fills the private fields directly by their serialized names,
 * and the getters then shield callers from absent keys. List and detail getters create and store
 * an empty object when the key was missing, so the caller can iterate or read without a null
 * check; most scalar getters pass the raw value through PojoUtils. The two inner classes describe
 * one list row and one detail record.
 */
package com.lanvitia.peopledesk.models.youtab.vedangassets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply: status, total and the option lists sit beside either a list of assets or a
 * single record under data, depending on which keys the server sent.
 */
public class VedangMyAssetsResult {
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Three JSON keys feed this one list, so replies that call the array assigned_assets,
     * my_assets or list all land here; if a reply holds more than one of them, Gson keeps the last
     * it reads.
     */
    @SerializedName(value = "assigned_assets", alternate = {"my_assets", "list"})
    @Expose
    private List<AssetList> assetList = null;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("reject_reasons")
    @Expose
    private List<ListDialogResponse> rejectReasons = null;
    @SerializedName("asset_types")
    @Expose
    private List<ListDialogResponse> assetTypes = null;
    @SerializedName("my_asset_types")
    @Expose
    private List<ListDialogResponse> myAssetTypes = null;
    /**
     * Filled from the data object of a detail reply; when the reply has no data key it stays null
     * until getAssetDetails is called.
     */
    @SerializedName("data")
    @Expose
    private AssetDetails assetDetails ;
    @SerializedName("transferred_flag")
    @Expose
    private Integer transferredFlag ;
    /**
     * Read through PojoUtils.checkResult, as are all String getters in this class and its inner
     * classes.
     */
    @SerializedName("terms_and_conditions_document")
    @Expose
    private String termsAndConditionsDocument ;


    /**
     * Lazily creates an empty AssetDetails bound to this result and stores it, so repeated calls
     * return the same instance and values set on it persist; its own getters then read the null
     * fields through PojoUtils.
     */
    public AssetDetails getAssetDetails() {
        if (assetDetails==null) {assetDetails = new AssetDetails();}
        return assetDetails;
    }

    public void setAssetDetails(AssetDetails assetDetails) {
        this.assetDetails = assetDetails;
    }

    public List<ListDialogResponse> getAssetTypes() {
        if (assetTypes==null) {assetTypes = new ArrayList<>();}
        return assetTypes;
    }

    public void setAssetTypes(List<ListDialogResponse> assetTypes) {
        this.assetTypes = assetTypes;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself: when the key was absent, the new empty list is kept in the
     * field, so items a caller adds are seen by later calls until setAssetList replaces it.
     */
    public List<AssetList> getAssetList() {
        if (assetList==null) {assetList = new ArrayList<>();}
        return assetList;
    }

    public void setAssetList(List<AssetList> assetList) {
        this.assetList = assetList;
    }

    /**
     * Total comes from the reply, not from the size of assetList, so it can differ from the rows
     * loaded; the raw Integer goes through PojoUtils.checkResultAsInt before reaching the caller.
     */
    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Same lazy empty-list rule as getAssetList; reject reasons, asset types and my asset types
     * are separate lists of ListDialogResponse options, each read from its own key.
     */
    public List<ListDialogResponse> getRejectReasons() {
        if (rejectReasons==null) {rejectReasons = new ArrayList<>();}
        return rejectReasons;
    }

    public void setRejectReasons(List<ListDialogResponse> rejectReasons) {
        this.rejectReasons = rejectReasons;
    }

    public List<ListDialogResponse> getMyAssetTypes() {
        if (myAssetTypes==null) {myAssetTypes = new ArrayList<>();}
        return myAssetTypes;
    }

    public void setMyAssetTypes(List<ListDialogResponse> myAssetTypes) {
        this.myAssetTypes = myAssetTypes;
    }

    /**
     * The same key is also mapped inside AssetDetails; the two fields are filled independently,
     * depending on where the reply places the flag.
     */
    public Integer getTransferredFlag() {
        return PojoUtils.checkResultAsInt(transferredFlag);
    }

    public void setTransferredFlag(Integer transferredFlag) {
        this.transferredFlag = transferredFlag;
    }

    public String getTermsAndConditionsDocument() {
        return PojoUtils.checkResult(termsAndConditionsDocument);
    }

    public void setTermsAndConditionsDocument(String termsAndConditionsDocument) {
        this.termsAndConditionsDocument = termsAndConditionsDocument;
    }

    /**
     * One row of an asset list; the same class carries assigned, transferred and requested assets,
     * so fields that a given reply lacks stay null and reach callers only through the PojoUtils
     * wrappers or, for assetPkId, as raw null.
     */
    public class AssetList {
        /**
         * Accepts either id or request_id, so request listings and asset listings both yield a row
         * identifier through getId.
         */
        @SerializedName(value = "id" , alternate = "request_id")
        @Expose
        private Integer Id ;
        @SerializedName("asset_pk_id")
        @Expose
        private Integer assetPkId ;
        @SerializedName("assign_id")
        @Expose
        private Integer assignId ;
        @SerializedName("transfer_id")
        @Expose
        private Integer transferId ;
        @SerializedName("asset_name")
        @Expose
        private String assetName;
        @SerializedName("asset_id")
        @Expose
        private String assetId ;
        @SerializedName("asset_type_name")
        @Expose
        private String assetTypeName;
        @SerializedName("department_name")
        @Expose
        private String departmentName ;
        @SerializedName("assigned_on")
        @Expose
        private String assignedOn ;
        @SerializedName("transferred_on")
        @Expose
        private String transferredOn ;
        @SerializedName("requested_by")
        @Expose
        private String requestedBy;
        @SerializedName("approval_status")
        @Expose
        private String approvalStatus;
        @SerializedName("asset_type")
        @Expose
        private String assetType ;
        @SerializedName("requested_on")
        @Expose
        private String requestedOn ;
        @SerializedName("assignee_name")
        @Expose
        private String assigneeName ;
        @SerializedName("rent")
        @Expose
        private String rent ;
        @SerializedName("cost")
        @Expose
        private String cost ;


        public String getAssigneeName() {
            return PojoUtils.checkResult(assigneeName);
        }

        public void setAssigneeName(String assigneeName) {
            this.assigneeName = assigneeName;
        }

        public String getRent() {
            return PojoUtils.checkResult(rent);
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getCost() {
            return PojoUtils.checkResult(cost);
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        /**
         * Goes through checkResultAsInt like the other numeric getters here except getAssetPkId.
         */
        public Integer getId() {
            return PojoUtils.checkResultAsInt(Id);
        }

        /**
         * The parameter name differs from the field, so the capitalised field Id is assigned
         * without this.
         */
        public void setId(Integer integer) {
            Id = integer;
        }

        public Integer getAssignId() {
            return PojoUtils.checkResultAsInt(assignId);
        }

        public void setAssignId(Integer assignId) {
            this.assignId = assignId;
        }

        public Integer getTransferId() {
            return PojoUtils.checkResultAsInt(transferId);
        }

        public void setTransferId(Integer transferId) {
            this.transferId = transferId;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetId() {
            return PojoUtils.checkResult(assetId);
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getAssetTypeName() {
            return PojoUtils.checkResult(assetTypeName);
        }

        public void setAssetTypeName(String assetTypeName) {
            this.assetTypeName = assetTypeName;
        }

        public String getDepartmentName() {
            return PojoUtils.checkResult(departmentName);
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getAssignedOn() {
            return PojoUtils.checkResult(assignedOn);
        }

        public void setAssignedOn(String assignedOn) {
            this.assignedOn = assignedOn;
        }

        public String getTransferredOn() {
            return PojoUtils.checkResult(transferredOn);
        }

        public void setTransferredOn(String transferredOn) {
            this.transferredOn = transferredOn;
        }

        /**
         * Unlike the other Integer getters this returns the field unwrapped, so callers get null
         * when asset_pk_id was absent and must check before unboxing.
         */
        public Integer getAssetPkId() {
            return assetPkId;
        }

        public void setAssetPkId(Integer assetPkId) {
            this.assetPkId = assetPkId;
        }

        public String getAssetType() {
            return PojoUtils.checkResult(assetType);
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getApprovalStatus() {
            return PojoUtils.checkResult(approvalStatus);
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getRequestedOn() {
            return PojoUtils.checkResult(requestedOn);
        }

        public void setRequestedOn(String requestedOn) {
            this.requestedOn = requestedOn;
        }

        public String getRequestedBy() {
            return PojoUtils.checkResult(requestedBy);
        }

        public void setRequestedBy(String requestedBy) {
            this.requestedBy = requestedBy;
        }
    }

    /**
     * Single-asset record from the data key; each value field pairs with a label field so a screen
     * can show the caption and value as sent by the server instead of fixed captions.
     */
    public  class AssetDetails{
        @SerializedName("asset_id")
        @Expose
        private String assetId ;
        @SerializedName("asset_name")
        @Expose
        private String assetName ;
        @SerializedName("asset_type_name")
        @Expose
        private String assetTypeName ;
        @SerializedName("asset_pk_id")
        @Expose
        private Integer assetPkId ;
        @SerializedName("assign_id")
        @Expose
        private Integer assignId ;
        @SerializedName("assigned_on")
        @Expose
        private String assignedOn ;
        /**
         * Filled only when the detail object itself carries transferred_flag; getTransferredFlag
         * here reads this copy, not the top-level one.
         */
        @SerializedName("transferred_flag")
        @Expose
        private Integer transferredFlag ;
        @SerializedName("requested_on")
        @Expose
        private String requestedOn ;

        /**
         * The label fields hold display captions for the matching value fields, for example
         * asset_id_label beside asset_id, and each label getter goes through
         * PojoUtils.checkResult.
         */
        @SerializedName("asset_id_label")
        @Expose
        private String assetIdLabel ;
        @SerializedName("asset_type_name_label")
        @Expose
        private String assetTypeNameLabel ;
        @SerializedName("asset_name_label")
        @Expose
        private String assetNameLabel ;
        @SerializedName("department_name_label")
        @Expose
        private String departmentNameLabel ;
        @SerializedName("department_name")
        @Expose
        private String departmentName ;
        @SerializedName("requested_on_label")
        @Expose
        private String requestedOnLabel ;
        @SerializedName("assigned_on_label")
        @Expose
        private String assignedOnLabel ;

        /**
         * Same unwrapped read as AssetList.getAssetPkId, so a missing key yields null here too.
         */
        public Integer getAssetPkId() {
            return assetPkId;
        }

        public void setAssetPkId(Integer assetPkId) {
            this.assetPkId = assetPkId;
        }

        public Integer getAssignId() {
            return PojoUtils.checkResultAsInt(assignId);
        }

        public void setAssignId(Integer assignId) {
            this.assignId = assignId;
        }

        public String getAssetNameLabel() {
            return PojoUtils.checkResult(assetNameLabel);
        }

        public void setAssetNameLabel(String assetNameLabel) {
            this.assetNameLabel = assetNameLabel;
        }

        public String getAssetName() {
            return PojoUtils.checkResult(assetName);
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getAssetTypeNameLabel() {
            return PojoUtils.checkResult(assetTypeNameLabel);
        }

        public void setAssetTypeNameLabel(String assetTypeNameLabel) {
            this.assetTypeNameLabel = assetTypeNameLabel;
        }

        public String getAssetTypeName() {
            return PojoUtils.checkResult(assetTypeName);
        }

        public void setAssetTypeName(String assetTypeName) {
            this.assetTypeName = assetTypeName;
        }

        public String getDepartmentNameLabel() {
            return PojoUtils.checkResult(departmentNameLabel);
        }

        public void setDepartmentNameLabel(String departmentNameLabel) {
            this.departmentNameLabel = departmentNameLabel;
        }

        public String getDepartmentName() {
            return PojoUtils.checkResult(departmentName);
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getRequestedOnLabel() {
            return PojoUtils.checkResult(requestedOnLabel);
        }

        public void setRequestedOnLabel(String requestedOnLabel) {
            this.requestedOnLabel = requestedOnLabel;
        }

        public String getRequestedOn() {
            return PojoUtils.checkResult(requestedOn);
        }

        public void setRequestedOn(String requestedOn) {
            this.requestedOn = requestedOn;
        }

        public String getAssignedOnLabel() {
            return PojoUtils.checkResult(assignedOnLabel);
        }

        public void setAssignedOnLabel(String assignedOnLabel) {
            this.assignedOnLabel = assignedOnLabel;
        }

        public String getAssignedOn() {
            return PojoUtils.checkResult(assignedOn);
        }

        public void setAssignedOn(String assignedOn) {
            this.assignedOn = assignedOn;
        }

        /**
         * Mirrors the top-level transferredFlag; the two are separate fields and a reply may fill
         * either one.
         */
        public Integer getTransferredFlag() {
            return PojoUtils.checkResultAsInt(transferredFlag);
        }

        public void setTransferredFlag(Integer transferredFlag) {
            this.transferredFlag = transferredFlag;
        }

        public String getAssetId() {
            return PojoUtils.checkResult(assetId);
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getAssetIdLabel() {
            return PojoUtils.checkResult(assetIdLabel);
        }

        public void setAssetIdLabel(String assetIdLabel) {
            this.assetIdLabel = assetIdLabel;
        }
    }
}
