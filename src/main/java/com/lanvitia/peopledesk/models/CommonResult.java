/*
 * Gson model holding one "result" string from a reply; getResult passes it through
 * PojoUtils.checkResult before returning it.
 */
package com.lanvitia.peopledesk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResult {
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return PojoUtils.checkResult(result);
    }

    public void setResult(String result) {
        this.result = result;
    }
}
