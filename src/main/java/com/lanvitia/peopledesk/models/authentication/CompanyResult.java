/*
 * Holds a company record that Gson maps from JSON, with each field bound to its JSON key by
 * @SerializedName and marked @Expose. The String getters pass their field through
 * PojoUtils.checkResult instead of returning it directly, while getStatus returns the raw Boolean.
 */
package com.lanvitia.peopledesk.models.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class CompanyResult {

    @SerializedName("company_name")
    @Expose
    private String company_name;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("domain")
    @Expose
    private String domain;

    @SerializedName("login_type")
    @Expose
    private String loginType;

    public String getCompanyName() {
        return PojoUtils.checkResult(company_name);
    }

    /**
     * The setter name keeps the underscore while the getter is getCompanyName, yet both act on
     * company_name.
     */
    public void setCompany_name(String companyName) {
        this.company_name = companyName;
    }

    public String getLogo() {
        return PojoUtils.checkResult(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Unlike the String getters, status is returned unchecked, so it is null when the JSON has no
     * status key and needs a null check before unboxing.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getDomain() {
        return PojoUtils.checkResult(domain);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLoginType() {
        return PojoUtils.checkResult(loginType);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
