/*
 * Holds a parsed outlet list reply. Gson fills the annotated fields from the matching JSON keys,
 * and callers read them only through the getters. Integer and String getters pass the stored field
 * through PojoUtils.checkResultAsInt or PojoUtils.checkResult before returning it. status and
 * outletList come back exactly as stored, so they are null when their key was absent. Each element
 * of outlet_list becomes an OutletList, which also has a selected flag that no JSON key fills, so
 * a screen can mark outlets locally.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.List;

public class BeatOutletListResponse {

@SerializedName("add_outlet_flag")
@Expose
private Integer addOutletFlag;
@SerializedName("status")
@Expose
private Boolean status;
@SerializedName("total")
@Expose
private Integer total;
/**
 * Stays null when the reply has no outlet_list key or sends it as null. getOutletList does not
 * swap null for an empty list, so callers must check before iterating.
 */
@SerializedName("outlet_list")
@Expose
private List<OutletList> outletList = null;

@SerializedName("check_in_flag")
@Expose
private Integer checkInFlag;
@SerializedName("check_out_flag")
@Expose
private Integer checkOutFlag;

@SerializedName("store_cv")
@Expose
private Integer storeCv;

/**
 * Returns whatever PojoUtils.checkResultAsInt gives for the raw field, not the field itself. The
 * other Integer getters in this class follow the same path, so a change there affects them all.
 */
public Integer getAddOutletFlag() {
        return PojoUtils.checkResultAsInt(addOutletFlag);
        }

public void setAddOutletFlag(Integer addOutletFlag) {
        this.addOutletFlag = addOutletFlag;
        }

/**
 * Returns the raw Boolean, so a reply without status yields null. Unboxing that null in an if
 * condition throws NullPointerException.
 */
public Boolean getStatus() {
        return status;
        }

public void setStatus(Boolean status) {
        this.status = status;
        }

public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
        }

public void setTotal(Integer total) {
        this.total = total;
        }

public List<OutletList> getOutletList() {
        return outletList;
        }

public void setOutletList(List<OutletList> outletList) {
        this.outletList = outletList;
        }

public Integer getCheckInFlag() {
        return PojoUtils.checkResultAsInt(checkInFlag);
        }

public void setCheckInFlag(Integer checkInFlag) {
        this.checkInFlag = checkInFlag;
        }

public Integer getCheckOutFlag() {
        return PojoUtils.checkResultAsInt(checkOutFlag);
        }

public void setCheckOutFlag(Integer checkOutFlag) {
        this.checkOutFlag = checkOutFlag;
        }

public Integer getStoreCv() {
        return PojoUtils.checkResultAsInt(storeCv);
        }

public void setStoreCv(Integer storeCv) {
        this.storeCv = storeCv;
        }

/**
 * A non-static inner class marked Serializable that describes one outlet. Every String getter in
 * it goes through PojoUtils.checkResult and both Integer getters go through
 * PojoUtils.checkResultAsInt.
 */
public class OutletList implements Serializable {

    @SerializedName("checked_in_flag")
    @Expose
    private Integer checkedInFlag;
    @SerializedName("checked_out_flag")
    @Expose
    private Integer checkedOutFlag;

    @SerializedName("outlet_id")
    @Expose
    private String outletId;
    @SerializedName("outlet_name")
    @Expose
    private String outletName;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Gson reads this field from either "State" or "state", so both spellings in a reply land
     * here. When Gson writes the object, it emits "State".
     */
    @SerializedName(value = "State", alternate = "state")
    @Expose
    private String state;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    /**
     * The coordinates are kept as text. getLatitude and getLongitude return the checkResult
     * output, so callers parse the numbers themselves.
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
    private boolean selected;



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

    public String getOutletId() {
        return PojoUtils.checkResult(outletId);
    }

    public void setOutletId(String outletId) {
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

    /**
     * Reports only the local selection set through setSelected. Nothing in the reply changes this
     * value.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
}
