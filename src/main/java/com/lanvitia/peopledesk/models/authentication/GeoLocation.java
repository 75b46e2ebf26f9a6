/*
 * Models one geo location entry as Gson maps it from JSON, with id, place name, active flag and
 * timestamps bound to their keys by @SerializedName. Integer getters go through
 * PojoUtils.checkResultAsInt and String getters through PojoUtils.checkResult. LoginResult holds a
 * list of these.
 */
package com.lanvitia.peopledesk.models.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class GeoLocation {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("place_name")
    @Expose
    private String placeName;
    @SerializedName("active_flag")
    @Expose
    private Integer activeFlag;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    private String selectedFlag;

    public String getSelectedFlag() {
        // This is the only getter here that uses PojoUtils.checkResultFlag rather than
        // checkResult.
        return PojoUtils.checkResultFlag(selectedFlag);
    }

    public void setSelectedFlag(String selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public Integer getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlaceName() {
        return PojoUtils.checkResult(placeName);
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public Integer getActiveFlag() {
        return PojoUtils.checkResultAsInt(activeFlag);
    }

    public void setActiveFlag(Integer activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getCreatedAt() {
        return PojoUtils.checkResult(createdAt);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return PojoUtils.checkResult(updatedAt);
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
