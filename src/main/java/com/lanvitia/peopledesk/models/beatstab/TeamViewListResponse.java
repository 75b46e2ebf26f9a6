package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the api/view_activities_list response: a title and the activities a team member
 * submitted in the chosen date range.
 */
public class TeamViewListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private Response response;

    public Boolean getStatus() {
        return status;
    }

    public Response getResponse() {
        return response == null ? new Response() : response;
    }

    public static class Response {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("activities")
        @Expose
        private List<Activity> activities = null;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public List<Activity> getActivities() {
            if (activities == null) {
                activities = new ArrayList<>();
            }
            return activities;
        }
    }

    public static class Activity {
        @SerializedName("activity_name")
        @Expose
        private String activityName;
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;
        @SerializedName("total_products")
        @Expose
        private String totalProducts;
        @SerializedName("activity_date")
        @Expose
        private String activityDate;

        public String getActivityName() {
            return PojoUtils.checkResult(activityName);
        }

        public String getTotalAmount() {
            return PojoUtils.checkResult(totalAmount);
        }

        public String getTotalProducts() {
            return PojoUtils.checkResult(totalProducts);
        }

        public String getActivityDate() {
            return PojoUtils.checkResult(activityDate);
        }
    }
}
