/*
 * Holds a parsed product list reply made of a status and message, a list of ProductDetails with a
 * separate count, two lists of SurveyClaimFields, a customer information flag with its setup, one
 * standalone ProductDetails, and planogram data. Gson fills the fields by their keys. Each list
 * getter stores an empty ArrayList in place of a null field. Integer and String getters go through
 * PojoUtils helpers. status, customerInformationSetup and productDetails come back raw and can be
 * null. The outer class and both nested classes are marked Serializable.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeatProductListResponse implements Serializable {

@SerializedName("status")
@Expose
private Boolean status;
@SerializedName("message")
@Expose
private String message;
@SerializedName("product_list")
@Expose
private List<ProductDetails> productList = null;
/**
 * Arrives as its own key, separate from product_list. Nothing here checks it against
 * getProductList().size(), so the two can differ.
 */
@SerializedName("product_list_count")
@Expose
private Integer productListCount;
/**
 * flexiFields and definedFields share the SurveyClaimFields element type and differ only in the
 * key they are read from.
 */
@SerializedName("flexi_fields")
@Expose
private List<SurveyClaimFields> flexiFields = null;
@SerializedName("defined_fields")
@Expose
private List<SurveyClaimFields> definedFields = null;


@SerializedName("customer_information")
@Expose
private Integer customerInformation;

@SerializedName("customer_information_setup")
@Expose
private CustomerInformationSetup customerInformationSetup;

/**
 * A single object under its own key, apart from the product_list entries although it has the same
 * type. getProductDetails returns it without a null check.
 */
@SerializedName("product_details")
@Expose
private ProductDetails productDetails;

@SerializedName("planogram_flag")
@Expose
private Integer planogramFlag;

@SerializedName("planogram_type")
@Expose
private List<PlanogramType> planogramType = null;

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

/**
 * Creates and keeps an empty list on the first call when the field is null. Items added by callers
 * therefore persist in this object. The other list getters here do the same.
 */
public List<ProductDetails> getProductList() {
        if(productList==null){productList=new ArrayList<>();}
        return productList;
        }

public void setProductList(List<ProductDetails> productList) {
        this.productList = productList;
        }

public Integer getProductListCount() {
        return PojoUtils.checkResultAsInt(productListCount);
        }

public void setProductListCount(Integer productListCount) {
        this.productListCount = productListCount;
        }

public List<SurveyClaimFields> getFlexiFields() {
        if(flexiFields==null){flexiFields=new ArrayList<>();}
        return flexiFields;
        }

public void setFlexiFields(List<SurveyClaimFields> flexiFields) {
        this.flexiFields = flexiFields;
        }

public List<SurveyClaimFields> getDefinedFields() {
        if(definedFields==null){definedFields=new ArrayList<>();}
        return definedFields;
        }

public void setDefinedFields(List<SurveyClaimFields> definedFields) {
        this.definedFields = definedFields;
        }

public Integer getCustomerInformation() {
        return PojoUtils.checkResultAsInt(customerInformation);
        }

public void setCustomerInformation(Integer customerInformation) {
        this.customerInformation = customerInformation;
        }

/**
 * Returns the raw object, which is null when customer_information_setup is missing. Callers must
 * check it before reading getBeatId and the other setup getters.
 */
public CustomerInformationSetup getCustomerInformationSetup() {
        return customerInformationSetup;
        }

public void setCustomerInformationSetup(CustomerInformationSetup customerInformationSetup) {
        this.customerInformationSetup = customerInformationSetup;
        }

public ProductDetails getProductDetails() {
        return productDetails;
        }

public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
        }

public Integer getPlanogramFlag() {
        return PojoUtils.checkResultAsInt(planogramFlag);
        }

public void setPlanogramFlag(Integer planogramFlag) {
        this.planogramFlag = planogramFlag;
        }

public List<PlanogramType> getPlanogramType() {
        if(planogramType==null){planogramType=new ArrayList<>();}
        return planogramType;
        }

public void setPlanogramType(List<PlanogramType> planogramType) {
        this.planogramType = planogramType;
        }

/**
 * Describes one entry from planogram_type. image is a plain string, and nothing here loads or
 * decodes it.
 */
public class PlanogramType implements Serializable {

    @SerializedName("planogram_type_id")
    @Expose
    private Integer planogramTypeId;
    @SerializedName("planogram_name")
    @Expose
    private String planogramName;
    @SerializedName("short_code")
    @Expose
    private String shortCode;

    @SerializedName("image")
    @Expose
    private String image;

    public Integer getPlanogramTypeId() {
        return PojoUtils.checkResultAsInt(planogramTypeId);
    }

    public void setPlanogramTypeId(Integer planogramTypeId) {
        this.planogramTypeId = planogramTypeId;
    }

    public String getPlanogramName() {
        return PojoUtils.checkResult(planogramName);
    }

    public void setPlanogramName(String planogramName) {
        this.planogramName = planogramName;
    }

    public String getShortCode() {
        return PojoUtils.checkResult(shortCode);
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getImage() {
        return PojoUtils.checkResult(image);
    }

    public void setImage(String image) {
        this.image = image;
    }
}
/**
 * Holds the nested customer_information_setup object. beatId arrives as a String while activityId
 * and defaultFlag are Integers, so beat ids are compared as text.
 */
public class CustomerInformationSetup implements Serializable{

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
}
