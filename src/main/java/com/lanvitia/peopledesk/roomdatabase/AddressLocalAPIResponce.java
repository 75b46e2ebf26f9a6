package com.lanvitia.peopledesk.roomdatabase;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of api/get_geo_location_address: the address the server already knows for a place.
 */
public class AddressLocalAPIResponce {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("address")
    @Expose
    private List<Address> address = null;

    public Boolean getStatus() {
        return status;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<Address> getAddress() {
        if (address == null) {
            address = new ArrayList<>();
        }
        return address;
    }

    /**
     * Carries the keys of the check-in address JSON; toString gives that JSON.
     */
    public static class Address {

        @SerializedName("street")
        @Expose
        private String street;
        @SerializedName("route")
        @Expose
        private String route;
        @SerializedName("locality")
        @Expose
        private String locality;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("postal_code")
        @Expose
        private String postalCode;
        @SerializedName("country")
        @Expose
        private String country;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
