/*
 * Holds one title/count pair that Gson can read from several key spellings: "title" or "name", and
 * "count", "available_leaves" or "value". Both values are kept as strings; for example
 * {"name":"Casual","available_leaves":"4"} yields title "Casual" and count "4".
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class HorizontalCountResponse {
    @SerializedName(value = "title",alternate = "name")
    @Expose
    private String title;
    /**
     * Alternate names affect reading only; Gson writes this field back under "count". A numeric
     * JSON value is read into this String field as its text, e.g. 4 becomes "4".
     */
    @SerializedName(value = "count",alternate = {"available_leaves","value"})
    @Expose
    private String count;

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return PojoUtils.checkResult(count);
    }

    public void setCount(String count) {
        this.count = count;
    }
}
