/*
 * Decodes a submit-outlet reply with Gson into a status flag, title and desc text, and a beat_list
 * array of id and name pairs held in the inner BeatList class. getBeatList never returns null: it
 * stores an empty ArrayList the first time it finds none.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class BeatSubmitOutletResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("beat_list")
    @Expose
    private List<BeatList> beatList = null;

    /**
     * Unlike the other getters here, returns the stored Boolean raw, so it is null when the reply
     * lacks status; callers must null-check before unboxing it into a boolean.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return PojoUtils.checkResult(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<BeatList> getBeatList() {
        if (beatList==null)
            beatList =new ArrayList<>();
        return beatList;
    }

    public void setBeatList(List<BeatList> beatList) {
        this.beatList = beatList;
    }


    /**
     * One beat_list entry. Its id is an Integer read from the key id, whereas the other file's
     * beat classes use a String beat_id.
     */
    public class BeatList {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("beat_name")
        @Expose
        private String beatName;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getBeatName() {
            return PojoUtils.checkResult(beatName);
        }

        public void setBeatName(String beatName) {
            this.beatName = beatName;
        }

    }

}
