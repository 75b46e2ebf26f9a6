/*
 * Carries the retail data fetched for offline use: beats, per-beat outlet lists, activities,
 * products, defined fields, customer-information setup, and scalar flags and counts, all mapped
 * from snake_case JSON keys by Gson annotations. Every list getter except getOutletListEntities
 * creates and stores an empty list when its field is null. Every scalar getter except getColorCode
 * and getStatus passes its value through a PojoUtils helper. getOutletListEntities flattens
 * beat_outlet_list into one OutletListEntity per beat, each carrying that beat's outlets as a JSON
 * array string. The nested classes are inner (non-static), so building one in code needs an
 * enclosing instance.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.BeatListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.DefinedFieldEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.OutletListEntity;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class RetailOfflineResponse {

    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    @SerializedName("beat_name")
    @Expose
    private String beatName;
    /**
     * Integer here, while CustomerInformationSetup and BeatList map their beat_id to String, so
     * comparing them needs a conversion.
     */
    @SerializedName("beat_id")
    @Expose
    private Integer beatId;
    @SerializedName("outlet_id")
    @Expose
    private Integer outletId;
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    @SerializedName("promoter_customer_information")
    @Expose
    private Integer promoterCustomerInformation;
    /**
     * Shares DefinedFieldEntity as its element type with defined_fields, but the two are separate
     * lists, each filled from its own key.
     */
    @SerializedName("promoter_defined_fields")
    @Expose
    private List<DefinedFieldEntity> promoterDefinedFields;
    @SerializedName("product_updates")
    @Expose
    private Integer productUpdates;
    @SerializedName("customer_information_activity_name")
    @Expose
    private String CustomerInformationActivityName;
    @SerializedName("customer_information_setup")
    @Expose
    private CustomerInformationSetup customerInformationSetup = null;
    @SerializedName("customer_information_fields")
    @Expose
    private List<SurveyClaimFields> customerInformationFields = null;
    @SerializedName("product_list")
    @Expose
    private List<ProductDetails> productListEntities = null;
    @SerializedName("beat_outlet_list")
    @Expose
    private List<BeatOutletList> beatOutletList = null;
    private List<OutletListEntity> outletListEntities = new ArrayList<>();
    @SerializedName("defined_fields")
    @Expose
    private List<DefinedFieldEntity> definedFields = null;
    @SerializedName("beat_list")
    @Expose
    private List<BeatListEntity> beatList = null;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * product_list_count is a separate number from the size of productListEntities, and nothing in
     * this class keeps the two equal.
     */
    @SerializedName("product_list_count")
    @Expose
    private Integer productListCount;
    @SerializedName("customer_information")
    @Expose
    private Integer customerInformation;
    @SerializedName("activity_list")
    @Expose
    private List<ActivityListEntity> activityList = null;

    public String getOutletName() {
        return PojoUtils.checkResult(outletName);
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getBeatName() {
        return PojoUtils.checkResult(beatName);
    }

    public void setBeatName(String beatName) {
        this.beatName = beatName;
    }

    public Integer getBeatId() {
        return PojoUtils.checkResultAsInt(beatId);
    }

    public void setBeatId(Integer beatId) {
        this.beatId = beatId;
    }

    public Integer getOutletId() {
        return PojoUtils.checkResultAsInt(outletId);
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    /**
     * Returns the raw field, so the result may be null, unlike the neighbouring getters.
     */
    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Integer getPromoterCustomerInformation() {
        return PojoUtils.checkResultAsInt(promoterCustomerInformation);
    }

    public void setPromoterCustomerInformation(Integer promoterCustomerInformation) {
        this.promoterCustomerInformation = promoterCustomerInformation;
    }

    public List<DefinedFieldEntity> getPromoterDefinedFields() {
        if (promoterDefinedFields == null) {
            promoterDefinedFields = new ArrayList<>();
        }
        return promoterDefinedFields;
    }

    public void setPromoterDefinedFields(List<DefinedFieldEntity> promoterDefinedFields) {
        this.promoterDefinedFields = promoterDefinedFields;
    }

    public Integer getProductUpdates() {
        return PojoUtils.checkResultAsInt(productUpdates);
    }

    public void setProductUpdates(Integer productUpdates) {
        this.productUpdates = productUpdates;
    }

    public String getCustomerInformationActivityName() {
        return PojoUtils.checkResult(CustomerInformationActivityName);
    }

    /**
     * No setter exists for this field, so code that needs to fill it adds to the list returned
     * here, which is stored back on first call.
     */
    public List<SurveyClaimFields> getCustomerInformationFields() {
        if (customerInformationFields == null) {
            customerInformationFields = new ArrayList<>();
        }
        return customerInformationFields;
    }

    public CustomerInformationSetup getCustomerInformationSetup() {
        return customerInformationSetup;
    }

    public void setCustomerInformationSetup(CustomerInformationSetup customerInformationSetup) {
        this.customerInformationSetup = customerInformationSetup;
    }

    public List<ProductDetails> getProductListEntities() {
        if (productListEntities == null) {
            productListEntities = new ArrayList<>();
        }
        return productListEntities;
    }

    public void setProductListEntities(List<ProductDetails> productListEntities) {
        this.productListEntities = productListEntities;
    }

    /**
     * Rebuilds the flat outlet rows on every call. The shared list is cleared, then each beat adds
     * one OutletListEntity holding the beat id and that beat's outlets serialized by
     * NativeUtils.getJsonArrayFromList. For two beats holding 3 and 0 outlets, the result has two
     * entities, the second with "[]". The same list object is returned each time, so a reference
     * kept from an earlier call is emptied and refilled by the next one.
     */
    public List<OutletListEntity> getOutletListEntities() {
        // Creates and stores an empty list so the loop below runs zero times, and the method
        // returns an empty list when the JSON had no beat_outlet_list.
        if (beatOutletList == null) {
            beatOutletList = new ArrayList<>();
        }
        // Must come before the loop, or repeated calls would append duplicate rows for the same
        // beats; it also needs outletListEntities to be non-null and mutable, which matters once
        // setOutletListEntities has replaced it.
        outletListEntities.clear();
        // The loop variable shadows the field of the same name, so inside the loop beatOutletList
        // means the current element, not the whole list.
        for (BeatOutletList beatOutletList : beatOutletList) {
            OutletListEntity outletListEntity = new OutletListEntity();
            outletListEntity.setBeatId(beatOutletList.getBeatId());
            // getOutletList replaces null with an empty list, so size() cannot throw here; the
            // empty case writes the literal "[]" instead of calling the serializer.
            if (beatOutletList.getOutletList().size() > 0) {
                outletListEntity.setOutletLists(NativeUtils.getJsonArrayFromList(beatOutletList.getOutletList()));
            } else {
                outletListEntity.setOutletLists("[]");
            }
            outletListEntities.add(outletListEntity);
        }
        return outletListEntities;
    }

    /**
     * The list set here is the one getOutletListEntities clears and refills, so its contents do
     * not survive the next call, and a caller's own list passed in is emptied by it.
     */
    public void setOutletListEntities(List<OutletListEntity> outletListEntities) {
        this.outletListEntities = outletListEntities;
    }

    public List<DefinedFieldEntity> getDefinedFields() {
        if (definedFields == null) {
            definedFields = new ArrayList<>();
        }
        return definedFields;
    }

    public void setDefinedFields(List<DefinedFieldEntity> definedFields) {
        this.definedFields = definedFields;
    }

    public List<BeatListEntity> getBeatList() {
        if (beatList == null) {
            beatList = new ArrayList<>();
        }
        return beatList;
    }

    public void setBeatList(List<BeatListEntity> beatList) {
        this.beatList = beatList;
    }

    /**
     * Boxed and returned raw, so it is null when the JSON has no status; unboxing it directly in a
     * condition would throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<BeatOutletList> getBeatOutletList() {
        if (beatOutletList == null) {
            beatOutletList = new ArrayList<>();
        }
        return beatOutletList;
    }

    public void setBeatOutletList(List<BeatOutletList> beatOutletList) {
        this.beatOutletList = beatOutletList;
    }

    public Integer getProductListCount() {
        return PojoUtils.checkResultAsInt(productListCount);
    }

    public void setProductListCount(Integer productListCount) {
        this.productListCount = productListCount;
    }

    /**
     * Read through checkResultAsInt like the other Integer getters, unlike getStatus and
     * getColorCode.
     */
    public Integer getCustomerInformation() {
        return PojoUtils.checkResultAsInt(customerInformation);
    }

    public void setCustomerInformation(Integer customerInformation) {
        this.customerInformation = customerInformation;
    }

    public List<ActivityListEntity> getActivityList() {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        return activityList;
    }

    public void setActivityList(List<ActivityListEntity> activityList) {
        this.activityList = activityList;
    }

    /**
     * Inner class for the customer_information_setup object; beat_id is a String here while the
     * outer beat_id is an Integer.
     */
    public class CustomerInformationSetup {

        @SerializedName("beat_id")
        @Expose
        private String beatId;
        @SerializedName("activity_id")
        @Expose
        private Integer activityId;
        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;

        public String getBeatId() {
            return PojoUtils.checkResult(beatId);
        }

        public void setBeatId(String beatId) {
            this.beatId = beatId;
        }

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

    }

    /**
     * Inner class describing one activity entry; the activity_list field above is parsed into
     * ActivityListEntity, not this class, so changes here do not alter how that key is read.
     */
    public class ActivityList {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("activity_icon")
        @Expose
        private String activityIcon;
        @SerializedName("activity_id")
        @Expose
        private Integer activityId;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;
        @SerializedName("default_flag")
        @Expose
        private Integer defaultFlag;
        @SerializedName("master_type")
        @Expose
        private String masterType;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("once_per_day")
        @Expose
        private Integer oncePerDay;
        @SerializedName("complete_flag")
        @Expose
        private Integer completeFlag;
        /**
         * Like oncePerDay, completeFlag and defaultFlag, this Integer goes through
         * checkResultAsInt in its getter rather than being returned raw.
         */
        @SerializedName("product_scan")
        @Expose
        private Integer productScan;

        public String getMasterType() {
            return PojoUtils.checkResult(masterType);
        }

        public void setMasterType(String masterType) {
            this.masterType = masterType;
        }

        public Integer getProductScan() {
            return PojoUtils.checkResultAsInt(productScan);
        }

        public void setProductScan(Integer productScan) {
            this.productScan = productScan;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActivityIcon() {
            return PojoUtils.checkResult(activityIcon);
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public Integer getActivityId() {
            return PojoUtils.checkResultAsInt(activityId);
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public Integer getModuleId() {
            return PojoUtils.checkResultAsInt(moduleId);
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public Integer getDefaultFlag() {
            return PojoUtils.checkResultAsInt(defaultFlag);
        }

        public void setDefaultFlag(Integer defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getOncePerDay() {
            return PojoUtils.checkResultAsInt(oncePerDay);
        }

        public void setOncePerDay(Integer oncePerDay) {
            this.oncePerDay = oncePerDay;
        }

        public Integer getCompleteFlag() {
            return PojoUtils.checkResultAsInt(completeFlag);
        }

        public void setCompleteFlag(Integer completeFlag) {
            this.completeFlag = completeFlag;
        }

    }

    /**
     * Inner class for a beat entry with planned and visited outlet counts; beat_list above is
     * parsed into BeatListEntity, not this class, so edits here do not change that parsing.
     */
    public class BeatList {
        @SerializedName("beat_name")
        @Expose
        private String beatName;
        @SerializedName("beat_id")
        @Expose
        private String beatId;
        @SerializedName("beat_description")
        @Expose
        private String beatDescription;
        @SerializedName("planned_outlets")
        @Expose
        private Integer plannedOutlets;
        @SerializedName("visited_outlets")
        @Expose
        private Integer visitedOutlets;

        public String getBeatId() {
            return PojoUtils.checkResult(beatId);
        }

        public void setBeatId(String beatId) {
            this.beatId = beatId;
        }

        public String getBeatName() {
            return PojoUtils.checkResult(beatName);
        }

        public void setBeatName(String beatName) {
            this.beatName = beatName;
        }

        public String getBeatDescription() {
            return PojoUtils.checkResult(beatDescription);
        }

        public void setBeatDescription(String beatDescription) {
            this.beatDescription = beatDescription;
        }

        public Integer getPlannedOutlets() {
            return PojoUtils.checkResultAsInt(plannedOutlets);
        }

        public void setPlannedOutlets(Integer plannedOutlets) {
            this.plannedOutlets = plannedOutlets;
        }

        public Integer getVisitedOutlets() {
            return PojoUtils.checkResultAsInt(visitedOutlets);
        }

        public void setVisitedOutlets(Integer visitedOutlets) {
            this.visitedOutlets = visitedOutlets;
        }

    }

    /**
     * One beat_outlet_list element: a beat id with its outlets; getOutletListEntities reads both
     * getters to build one OutletListEntity per instance.
     */
    public class BeatOutletList {
        @SerializedName("beat_id")
        @Expose
        private Integer beatId;
        @SerializedName("outlet_list")
        @Expose
        private List<OutletList> outletList = null;

        public Integer getBeatId() {
            return PojoUtils.checkResultAsInt(beatId);
        }

        public void setBeatId(Integer beatId) {
            this.beatId = beatId;
        }

        /**
         * Stores the empty list it creates, which is what lets getOutletListEntities call size()
         * without a null check.
         */
        public List<OutletList> getOutletList() {
            if (outletList == null) {
                outletList = new ArrayList<>();
            }
            return outletList;
        }

        public void setOutletList(List<OutletList> outletList) {
            this.outletList = outletList;
        }

    }

    /**
     * One outlet within a beat; the list of these is what NativeUtils.getJsonArrayFromList turns
     * into the outletLists string of an OutletListEntity.
     */
    public class OutletList {
        @SerializedName("outlet_id")
        @Expose
        private Integer outletId;
        @SerializedName("outlet_name")
        @Expose
        private String outletName;
        @SerializedName("street")
        @Expose
        private String street;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("zipcode")
        @Expose
        private String zipcode;
        /**
         * Latitude and longitude are kept as Strings, so any numeric use such as distance checks
         * needs the caller to parse them.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("contact_person")
        @Expose
        private String contactPerson;
        @SerializedName("contact_number")
        @Expose
        private String contactNumber;
        @SerializedName("outlet_code")
        @Expose
        private String outletCode;
        @SerializedName("outlet_type")
        @Expose
        private String outletType;
        /**
         * The check-in and check-out values are Integers read through checkResultAsInt, like the
         * other numeric fields of this class.
         */
        @SerializedName("checked_in_flag")
        @Expose
        private Integer checkedInFlag;
        @SerializedName("checked_out_flag")
        @Expose
        private Integer checkedOutFlag;

        public Integer getOutletId() {
            return PojoUtils.checkResultAsInt(outletId);
        }

        public void setOutletId(Integer outletId) {
            this.outletId = outletId;
        }

        public String getOutletName() {
            return PojoUtils.checkResult(outletName);
        }

        public void setOutletName(String outletName) {
            this.outletName = outletName;
        }

        public String getStreet() {
            return PojoUtils.checkResult(street);
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getCity() {
            return PojoUtils.checkResult(city);
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return PojoUtils.checkResult(state);
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZipcode() {
            return PojoUtils.checkResult(zipcode);
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getLatitude() {
            return PojoUtils.checkResult(latitude);
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return PojoUtils.checkResult(longitude);
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getContactPerson() {
            return PojoUtils.checkResult(contactPerson);
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactNumber() {
            return PojoUtils.checkResult(contactNumber);
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getOutletCode() {
            return PojoUtils.checkResult(outletCode);
        }

        public void setOutletCode(String outletCode) {
            this.outletCode = outletCode;
        }

        public String getOutletType() {
            return PojoUtils.checkResult(outletType);
        }

        public void setOutletType(String outletType) {
            this.outletType = outletType;
        }

        public Integer getCheckedInFlag() {
            return PojoUtils.checkResultAsInt(checkedInFlag);
        }

        public void setCheckedInFlag(Integer checkedInFlag) {
            this.checkedInFlag = checkedInFlag;
        }

        public Integer getCheckedOutFlag() {
            return PojoUtils.checkResultAsInt(checkedOutFlag);
        }

        public void setCheckedOutFlag(Integer checkedOutFlag) {
            this.checkedOutFlag = checkedOutFlag;
        }

    }
}
