/*
 * Maps a "quick_links_flag" JSON object onto five integer flags, one each for attendance, leave,
 * claims, HR documents and the chatbot. Each flag getter passes its boxed value through
 * PojoUtils.checkResultAsInt. The outer getter returns the nested object raw, so it is null when
 * the key is absent.
 */
package com.lanvitia.peopledesk.dashboard.quicklink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class QuickLinkResponseModel {

    @SerializedName("quick_links_flag")
    @Expose
    private QuickLinksFlag quickLinksFlag;

    /**
     * No default is applied here, so callers must check for null before reading the flags.
     */
    public QuickLinksFlag getQuickLinksFlag() {
        return quickLinksFlag;
    }

    public void setQuickLinksFlag(QuickLinksFlag quickLinksFlag) {
        this.quickLinksFlag = quickLinksFlag;
    }


    /**
     * Every flag field stays null when its key is missing; the getters hand that null to
     * PojoUtils.checkResultAsInt rather than returning it directly.
     */
    public class QuickLinksFlag {

        @SerializedName("attendance")
        @Expose
        private Integer attendance;
        @SerializedName("leave")
        @Expose
        private Integer leave;
        @SerializedName("claims")
        @Expose
        private Integer claims;
        @SerializedName("hr_docs")
        @Expose
        private Integer hrDocs;
        @SerializedName("chatbot")
        @Expose
        private Integer chatbot;

        public Integer getAttendance() {
            return PojoUtils.checkResultAsInt(attendance);
        }

        public void setAttendance(Integer attendance) {
            this.attendance = attendance;
        }

        public Integer getLeave() {
            return PojoUtils.checkResultAsInt(leave);
        }

        public void setLeave(Integer leave) {
            this.leave = leave;
        }

        public Integer getClaims() {
            return PojoUtils.checkResultAsInt(claims);
        }

        public void setClaims(Integer claims) {
            this.claims = claims;
        }

        public Integer getHrDocs() {
            return PojoUtils.checkResultAsInt(hrDocs);
        }

        public void setHrDocs(Integer hrDocs) {
            this.hrDocs = hrDocs;
        }

        public Integer getChatbot() {
            return PojoUtils.checkResultAsInt(chatbot);
        }

        public void setChatbot(Integer chatbot) {
            this.chatbot = chatbot;
        }
    }

}
