/*
 * A Gson model with text and type fields, read and written under those JSON names; both getters
 * pass the stored value through PojoUtils.checkResult before returning it.
 */
package com.lanvitia.peopledesk.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class RequestData {
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return PojoUtils.checkResult(text);
    }

    public void setText(String text) {
        this.text = text;
    }

}
