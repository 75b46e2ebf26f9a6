/*
 * Room entity for outlet_list, where each row pairs a beatId with that beat's outlets stored as
 * one string column.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanvitia.peopledesk.models.PojoUtils;

@Entity(tableName = "outlet_list")
public class OutletListEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private Integer beatId;
    /**
     * Plain text to Room, with no converter involved. beatId has no unique constraint, so repeated
     * inserts for one beat add rows rather than replacing the old one.
     */
    private String outletLists;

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

    public String getOutletLists() {
        return PojoUtils.checkResult(outletLists);
    }

    public void setOutletLists(String outletLists) {
        this.outletLists = outletLists;
    }
}
