/*
 * Gson model for a paged list of outlets, each with a name, code, address parts and coordinates,
 * plus a status, a message and the counts total and per_page_count. The outlet list getter creates
 * and keeps an empty list when the key is missing, so TeamOutletAdapter can be given its result
 * and call size() on it directly. Message, count, id and text getters return what PojoUtils gives
 * back for the stored value, while status is returned as stored.
 */
package com.lanvitia.peopledesk.dashboard.teamperformance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeePerformanceOutletResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("outlet_list")
    @Expose
    private List<OutletList> outletList = null;

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("per_page_count")
    @Expose
    private Integer perPageCount;


    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OutletList> getOutletList() {
        // The created list is stored, so adapters holding the returned reference see later
        // additions made through it.
        if (outletList == null) {
            outletList = new ArrayList<>();
        }
        return outletList;
    }

    public void setOutletList(List<OutletList> outletList) {
        this.outletList = outletList;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPerPageCount() {
        return PojoUtils.checkResultAsInt(perPageCount);
    }

    public void setPerPageCount(Integer perPageCount) {
        this.perPageCount = perPageCount;
    }


    /**
     * One outlet: a numeric id, a name, a code, four address parts and coordinates. All text,
     * including the coordinates, is held as strings.
     */
    public class OutletList {

        @SerializedName("outlet_id")
        @Expose
        private Integer outletId;
        @SerializedName("outlet_name")
        @Expose
        private String outletName;
        @SerializedName("outlet_code")
        @Expose
        private String outletCode;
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
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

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

        public String getOutletCode() {
            return PojoUtils.checkResult(outletCode);
        }

        public void setOutletCode(String outletCode) {
            this.outletCode = outletCode;
        }

        /**
         * TeamOutletAdapter reads street, city, state and zipcode in that order to build its
         * address line.
         */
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

    }

}
