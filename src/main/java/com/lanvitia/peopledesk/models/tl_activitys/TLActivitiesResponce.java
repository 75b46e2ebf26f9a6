package com.lanvitia.peopledesk.models.tl_activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for api/tl_activities: one entry per team leader tab, each with its tiles.
 */
public class TLActivitiesResponce implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("tl_activities")
    @Expose
    private List<TlActivity> tlActivities = null;

    public Boolean getStatus() {
        return status != null && status;
    }

    public List<TlActivity> getTlActivities() {
        if (tlActivities == null)
            tlActivities = new ArrayList<>();
        return tlActivities;
    }

    public class TlActivity implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("sub_type")
        @Expose
        private String subType;
        @SerializedName("values")
        @Expose
        private List<Value> values = null;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public String getSubType() {
            return PojoUtils.checkResult(subType);
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public List<Value> getValues() {
            if (values == null)
                values = new ArrayList<>();
            return values;
        }
    }

    public class Value implements Serializable {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("desc")
        @Expose
        private String desc;
        @SerializedName("count")
        @Expose
        private String count;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("list_key")
        @Expose
        private String listKey;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public String getDesc() {
            return PojoUtils.checkResult(desc);
        }

        public String getCount() {
            return PojoUtils.checkResult(count);
        }

        public String getColor() {
            return PojoUtils.checkResult(color);
        }

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public String getListKey() {
            return PojoUtils.checkResult(listKey);
        }
    }
}
