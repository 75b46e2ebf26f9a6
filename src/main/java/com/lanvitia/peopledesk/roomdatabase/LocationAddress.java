package com.lanvitia.peopledesk.roomdatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored check-in place: its latitude and longitude as text and its address as a JSON string.
 */
@Entity
public class LocationAddress {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String latitude;
    private String longitude;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
