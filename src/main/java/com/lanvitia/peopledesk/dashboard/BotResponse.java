package com.lanvitia.peopledesk.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bot's answer to one converse call: a list of replies (text, a custom dropdown, a carousel
 * of documents). The text, message, labels and titles of a reply come encoded with
 * LanvitiaCipher's bot encoding ('=' sent as '~', '/' as '?').
 */
public class BotResponse {

    @SerializedName("responses")
    @Expose
    private List<Response> responses = null;

    public List<Response> getResponses() {
        if (responses == null) {
            responses = new ArrayList<>();
        }
        return responses;
    }

    public class Response {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("component")
        @Expose
        private String component;
        @SerializedName("options")
        @Expose
        private List<Option> options = null;
        @SerializedName("elements")
        @Expose
        private List<Element> elements = null;
        /**
         * Set on the client only: "Y" for the user's own messages, empty for the bot's.
         */
        private String isUser;
        /**
         * Set on the client only: "Y" once this reply has sent its answer to the bot.
         */
        private String apiCallingStatus;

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

        public String getMessage() {
            return PojoUtils.checkResult(message);
        }

        public String getComponent() {
            return PojoUtils.checkResult(component);
        }

        public List<Option> getOptions() {
            if (options == null) {
                options = new ArrayList<>();
            }
            return options;
        }

        public List<Element> getElements() {
            if (elements == null) {
                elements = new ArrayList<>();
            }
            return elements;
        }

        public String getIsUser() {
            return PojoUtils.checkResult(isUser);
        }

        public void setIsUser(String isUser) {
            this.isUser = isUser;
        }

        public String getApiCallingStatus() {
            return PojoUtils.checkResult(apiCallingStatus);
        }

        public void setApiCallingStatus(String apiCallingStatus) {
            this.apiCallingStatus = apiCallingStatus;
        }
    }

    public class Option {

        @SerializedName("label")
        @Expose
        private String label;

        public String getLabel() {
            return PojoUtils.checkResult(label);
        }
    }

    public class Element {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("buttons")
        @Expose
        private List<Button> buttons = null;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public List<Button> getButtons() {
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            return buttons;
        }
    }

    public class Button {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("url")
        @Expose
        private String url;

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public String getUrl() {
            return PojoUtils.checkResult(url);
        }
    }
}
