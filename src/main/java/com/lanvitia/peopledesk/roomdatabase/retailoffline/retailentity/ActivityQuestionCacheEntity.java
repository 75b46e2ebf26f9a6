/*
 * Room entity for the questions_cache table, holding a list of SurveyClaimFields together with an
 * activity id, an employee reference, a header and a count. The questions list is stored as one
 * column through a converter for its type, which QuestionConvertor provides as JSON text.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "questions_cache")
public class ActivityQuestionCacheEntity {
    private String header;

    private Integer nextPrevCount;

    private List<SurveyClaimFields> questions = null;

    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Only activity_id has an explicit column name. The other columns take their field names, such
     * as empRefID, which is the name the DAO queries use.
     */
    @ColumnInfo(name = "activity_id")
    private Integer activityId;

    private String empRefID;


    public String getEmpRefID() {
        return PojoUtils.checkResult(empRefID);
    }

    public void setEmpRefID(String empRefID) {
        this.empRefID = empRefID;
    }

    public Integer getNextPrevCount() {
        return PojoUtils.checkResultAsInt(nextPrevCount);
    }

    public void setNextPrevCount(Integer nextPrevCount) {
        this.nextPrevCount = nextPrevCount;
    }

    public String getHeader() {
        return PojoUtils.checkResult(header);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getActivityId() {
        // Writes -1 into the field when it is null, so reading an unset entity changes it. Room
        // reads the field through this getter on insert, so a row saved with no activity id is
        // stored with activity_id -1.
        if (activityId == null) activityId = -1;
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the live list, creating an empty one when the field is null, so the insert path
     * writes [] instead of null.
     */
    public List<SurveyClaimFields> getQuestions() {
        if (questions == null) questions = new ArrayList<>();
        return questions;
    }

    public void setQuestions(List<SurveyClaimFields> questions) {
        this.questions = questions;
    }
}
