/*
 * Room entity for beat_list, also parsed from server JSON through @SerializedName keys such as
 * beat_id and planned_outlets. Its getters hand each field to PojoUtils before returning it, and
 * Room uses those getters when it writes a row.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;

@Entity(tableName = "beat_list")
public class BeatListEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @Expose
    @SerializedName("beat_id")
    private Integer beatId;

    @Expose
    @SerializedName("beat_name")
    private String beatName;

    @Expose
    @SerializedName("beat_description")
    private String beatDescription;

    /**
     * plannedOutlets and visitedOutlets are stored exactly as received; nothing here checks that
     * the visited count stays at or below the planned count.
     */
    @Expose
    @SerializedName("planned_outlets")
    private Integer plannedOutlets;

    @Expose
    @SerializedName("visited_outlets")
    private Integer visitedOutlets;

    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getBeatId() {
        return PojoUtils.checkResultAsInt(beatId);
    }

    public void setBeatId(Integer beatId) {
        this.beatId = beatId;
    }

    public String getBeatName() {
        return PojoUtils.checkResult(beatName);
    }

    public void setBeatName(String beatName) {
        this.beatName = beatName;
    }

    public String getBeatDescription() {
        return PojoUtils.checkResult(beatDescription);
    }

    public void setBeatDescription(String beatDescription) {
        this.beatDescription = beatDescription;
    }

    public Integer getPlannedOutlets() {
        return PojoUtils.checkResultAsInt(plannedOutlets);
    }

    public void setPlannedOutlets(Integer plannedOutlets) {
        this.plannedOutlets = plannedOutlets;
    }

    public Integer getVisitedOutlets() {
        return PojoUtils.checkResultAsInt(visitedOutlets);
    }

    public void setVisitedOutlets(Integer visitedOutlets) {
        this.visitedOutlets = visitedOutlets;
    }
}
