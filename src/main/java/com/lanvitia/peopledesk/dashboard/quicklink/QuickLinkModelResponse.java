/*
 * Maps the quick-links JSON response through Gson onto a message, a status flag, quick links,
 * dialog categories and chatbot endpoints. The getters keep callers away from nulls in most cases.
 * A missing list becomes an empty ArrayList that is stored back, so later calls return that same
 * list and edits to it persist. A missing status reads as false, and each string passes through
 * PojoUtils.checkResult. The chatbot object is the exception and is returned as is.
 */
package com.lanvitia.peopledesk.dashboard.quicklink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotations name the JSON keys, so renaming a field here does not change what Gson reads.
 */
public class QuickLinkModelResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("quick_links")
    @Expose
    private List<QuickLink> quickLinks = null;
    @SerializedName("categories")
    @Expose
    private List<ListDialogResponse> categoriesList = null;
    @SerializedName("chatbot_api")
    @Expose
    private ChatBotApi chatBotApi;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Unlike the other getters, this one applies no default and returns null when "chatbot_api" is
     * absent.
     */
    public ChatBotApi getChatBotApi() {
        return chatBotApi;
    }

    public void setChatBotApi(ChatBotApi chatBotApi) {
        this.chatBotApi = chatBotApi;
    }

    public List<ListDialogResponse> getCategoriesList() {
        // The empty list is stored in the field rather than returned fresh, so items a caller adds
        // are kept for later calls.
        if (categoriesList == null) {
            categoriesList = new ArrayList<>();
        }
        return categoriesList;
    }

    public void setCategoriesList(List<ListDialogResponse> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * For example, a response without "quick_links" yields an empty list here, and
     * QuickLinkAdapter then shows zero rows instead of failing on size().
     */
    public List<QuickLink> getQuickLinks() {
        if (quickLinks == null) {
            quickLinks = new ArrayList<>();
        }
        return quickLinks;
    }

    public void setQuickLinks(List<QuickLink> quickLinks) {
        this.quickLinks = quickLinks;
    }

    public Boolean getStatus() {
        // A missing or null "status" is treated as false and stored, so later calls skip this
        // check.
        if (status == null)
            status = false;
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * One quick-link entry. QuickLinkAdapter reads only its title and icon; every getter routes
     * its raw value through PojoUtils.checkResult.
     */
    public class QuickLink {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("web_url")
        @Expose
        private String webUrl;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("email_body")
        @Expose
        private String emailBody;
        @SerializedName("sos_phone_head")
        @Expose
        private String sosPhoneHead;
        @SerializedName("sos_phone_text")
        @Expose
        private String sosPhoneText;

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return PojoUtils.checkResult(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getWebUrl() {
            return PojoUtils.checkResult(webUrl);
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getSubject() {
            return PojoUtils.checkResult(subject);
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getEmailBody() {
            return PojoUtils.checkResult(emailBody);
        }

        public void setEmailBody(String emailBody) {
            this.emailBody = emailBody;
        }

        public String getSosPhoneHead() {
            return PojoUtils.checkResult(sosPhoneHead);
        }

        public void setSosPhoneHead(String sosPhoneHead) {
            this.sosPhoneHead = sosPhoneHead;
        }

        public String getSosPhoneText() {
            return PojoUtils.checkResult(sosPhoneText);
        }

        public void setSosPhoneText(String sosPhoneText) {
            this.sosPhoneText = sosPhoneText;
        }
    }


    /**
     * Holds two chatbot endpoint strings keyed "quick" and "direct"; both getters pass through
     * PojoUtils.checkResult.
     */
    public class ChatBotApi {

        @SerializedName("quick")
        @Expose
        private String quick;
        @SerializedName("direct")
        @Expose
        private String direct;

        public String getDirect() {
            return PojoUtils.checkResult(direct);
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getQuick() {
            return PojoUtils.checkResult(quick);
        }

        public void setQuick(String quick) {
            this.quick = quick;
        }
    }
}
