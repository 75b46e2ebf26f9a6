package com.lanvitia.peopledesk.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's notifications (api/notification_list) and the total count, which
 * decides whether more pages are asked for.
 */
public class NotificationListResponce {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private Response response;

    public Boolean getStatus() {
        return status != null && status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public Response getResponse() {
        if (response == null) {
            response = new Response();
        }
        return response;
    }

    public class Response {

        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("list")
        @Expose
        private List<ListNotification> list = null;

        public int getTotal() {
            return PojoUtils.checkResultAsInt(total);
        }

        public List<ListNotification> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }
    }

    public class ListNotification {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("body")
        @Expose
        private String body;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("date_format")
        @Expose
        private String date_format;
        @SerializedName("push_id")
        @Expose
        private String pushId;
        /**
         * 1 while unread, 0 once read.
         */
        @SerializedName("read_flag")
        @Expose
        private Integer readFlag;

        public int getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public String getBody() {
            return PojoUtils.checkResult(body);
        }

        public String getImage() {
            return PojoUtils.checkResult(image);
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public String getDate_format() {
            return PojoUtils.checkResult(date_format);
        }

        public String getPushId() {
            return PojoUtils.checkResult(pushId);
        }

        public Integer getReadFlag() {
            return PojoUtils.checkResultAsInt(readFlag);
        }

        public void setReadFlag(Integer readFlag) {
            this.readFlag = readFlag;
        }
    }
}
