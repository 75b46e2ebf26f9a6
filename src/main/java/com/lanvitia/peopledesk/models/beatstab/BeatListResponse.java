/*
 * Holds a beat list reply that Gson fills by the @SerializedName keys: integer flags, a list of
 * beats, jump-call details and three AssignedTasksBeats summaries. Getters for Integer and String
 * fields pass the raw value through PojoUtils before returning it. Object getters and getStatus
 * return the field as it stands, so they give null when the reply lacks that key. getBeatList
 * creates and keeps an empty list when none was received. getBeatTasks reads task_flag and
 * beat_flag to choose which of the assigned summaries to return. The outer class and its three
 * inner classes all implement Serializable.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Non-static inner classes below hold a reference to an instance of this class, so Java
 * serialization of any of them also writes out the enclosing response.
 */
public class BeatListResponse  implements Serializable {

    @SerializedName("my_summary_flag")
    @Expose
    private Integer mySummaryFlag;
    @SerializedName("target_flag")
    @Expose
    private Integer targetFlag;
    /**
     * Shares the AssignedTasksBeats type with assigned_beats and assigned_tasks, but getBeatTasks
     * never includes it; callers read it through getTeamActivityView.
     */
    @SerializedName("team_activity_view")
    @Expose
    private AssignedTasksBeats teamActivityView;
    @SerializedName("team_activity_view_flag")
    @Expose
    private Integer teamActivityViewFlag;
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Stays null when the reply has no beat_list key; read it through getBeatList, which
     * substitutes a stored empty list.
     */
    @SerializedName("beat_list")
    @Expose
    private List<BeatList> beatList = null;
    /**
     * The field keeps the snake-case key as its Java name, and its accessors follow it, so
     * renaming the field renames getEnd_my_day_flag and setEnd_my_day_flag for every caller, while
     * the JSON key stays fixed by the annotation.
     */
    @SerializedName("end_my_day_flag")
    @Expose
    private Integer end_my_day_flag;
    @SerializedName("jump_call_flag")
    @Expose
    private Integer jumpCallFlag;
    /**
     * Same key set as BeatList, but beat_id is read as an Integer here and as a String there.
     */
    @SerializedName("jump_call_details")
    @Expose
    private JumpCallDetails jumpCallDetails;
    @SerializedName("task_flag")
    @Expose
    private Integer taskFlag;
    @SerializedName("beat_flag")
    @Expose
    private Integer beatFlag;
    /**
     * Returned by getBeatTasks only when beat_flag is 1.
     */
    @SerializedName("assigned_beats")
    @Expose
    private AssignedTasksBeats assignedBeats;
    /**
     * Returned by getBeatTasks only when task_flag is 1.
     */
    @SerializedName("assigned_tasks")
    @Expose
    private AssignedTasksBeats assignedTasks;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getMySummaryFlag() {
        return PojoUtils.checkResultAsInt(mySummaryFlag);
    }

    public void setMySummaryFlag(Integer mySummaryFlag) {
        this.mySummaryFlag = mySummaryFlag;
    }

    public Integer getTargetFlag() {
        return PojoUtils.checkResultAsInt(targetFlag);
    }

    public void setTargetFlag(Integer targetFlag) {
        this.targetFlag = targetFlag;
    }

    public AssignedTasksBeats getTeamActivityView() {
        return teamActivityView;
    }

    public void setTeamActivityView(AssignedTasksBeats teamActivityView) {
        this.teamActivityView = teamActivityView;
    }

    public Integer getTeamActivityViewFlag() {
        return PojoUtils.checkResultAsInt(teamActivityViewFlag);
    }

    public void setTeamActivityViewFlag(Integer teamActivityViewFlag) {
        this.teamActivityViewFlag = teamActivityViewFlag;
    }

    /**
     * Builds a new list on each call, tasks first and beats second. For example, task_flag 1 and
     * beat_flag 1 give [assignedTasks, assignedBeats]; task_flag 0 and beat_flag 1 give
     * [assignedBeats]. A flag of 2 or any value other than 1 leaves its entry out. The Integer
     * flags are unboxed for the == 1 test. An added entry is whatever the field holds, so it is
     * null if the flag is 1 but the matching object was missing from the reply.
     */
    public List<AssignedTasksBeats> getBeatTasks(){
        List<AssignedTasksBeats> results=new ArrayList<>();
        if(getTaskFlag()==1){
            results.add(getAssignedTasks());
        }
        if(getBeatFlag()==1){
            results.add(getAssignedBeats());
        }
        return results;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Not routed through PojoUtils like the integer flags, so this is null when the reply has no
     * status key.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
    /**
     * The empty list created here is stored in the field, so items a caller adds to it stay in
     * this response and later calls return the same list.
     */
    public List<BeatList> getBeatList() {
        if(beatList==null){
            beatList=new ArrayList<>();
        }
        return beatList;
    }

    /**
     * Accepts null. The next getBeatList call then stores and returns a fresh empty list.
     */
    public void setBeatList(List<BeatList> beatList) {
        this.beatList = beatList;
    }

    public Integer getEnd_my_day_flag() {
        return PojoUtils.checkResultAsInt(end_my_day_flag);
    }

    public void setEnd_my_day_flag(Integer end_my_day_flag) {
        this.end_my_day_flag = end_my_day_flag;
    }

    public Integer getJumpCallFlag() {
        return PojoUtils.checkResultAsInt(jumpCallFlag);
    }

    public void setJumpCallFlag(Integer jumpCallFlag) {
        this.jumpCallFlag = jumpCallFlag;
    }

    public JumpCallDetails getJumpCallDetails() {
        return jumpCallDetails;
    }

    public void setJumpCallDetails(JumpCallDetails jumpCallDetails) {
        this.jumpCallDetails = jumpCallDetails;
    }

    public Integer getTaskFlag() {
        return PojoUtils.checkResultAsInt(taskFlag);
    }

    public void setTaskFlag(Integer taskFlag) {
        this.taskFlag = taskFlag;
    }

    public Integer getBeatFlag() {
        return PojoUtils.checkResultAsInt(beatFlag);
    }

    public void setBeatFlag(Integer beatFlag) {
        this.beatFlag = beatFlag;
    }

    public AssignedTasksBeats getAssignedBeats() {
        return assignedBeats;
    }

    public void setAssignedBeats(AssignedTasksBeats assignedBeats) {
        this.assignedBeats = assignedBeats;
    }

    public AssignedTasksBeats getAssignedTasks() {
        return assignedTasks;
    }

    public void setAssignedTasks(AssignedTasksBeats assignedTasks) {
        this.assignedTasks = assignedTasks;
    }

    /**
     * Every field, including the total_task and completed_task counts, is read as a String, and
     * each getter passes it through PojoUtils.checkResult. Callers that need numbers must parse
     * the counts themselves.
     */
    public class AssignedTasksBeats implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("total_task")
        @Expose
        private String totalTask;
        @SerializedName("completed_task")
        @Expose
        private String completedTask;
        @SerializedName("type")
        @Expose
        private  String type;
        /**
         * The total_title and completed_title texts travel with the counts in the reply, so this
         * class holds the labels as well as the values.
         */
        @SerializedName("total_title")
        @Expose
        private String totalTitle;
        @SerializedName("completed_title")
        @Expose
        private  String completedTitle;

        public String getTotalTitle() {
            return PojoUtils.checkResult(totalTitle);
        }

        public void setTotalTitle(String totalTitle) {
            this.totalTitle = totalTitle;
        }

        public String getCompletedTitle() {
            return PojoUtils.checkResult(completedTitle);
        }

        public void setCompletedTitle(String completedTitle) {
            this.completedTitle = completedTitle;
        }

        public String getId() {
            return PojoUtils.checkResult(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalTask() {
            return PojoUtils.checkResult(totalTask);
        }

        public void setTotalTask(String totalTask) {
            this.totalTask = totalTask;
        }

        public String getCompletedTask() {
            return PojoUtils.checkResult(completedTask);
        }

        public void setCompletedTask(String completedTask) {
            this.completedTask = completedTask;
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Returned by getJumpCallDetails without PojoUtils, so the whole object is null when
     * jump_call_details is absent. Its own field getters go through PojoUtils.
     */
    public class JumpCallDetails implements Serializable {
        @SerializedName("beat_id")
        @Expose
        private Integer beatId;
        @SerializedName("beat_name")
        @Expose
        private String beatName;
        @SerializedName("beat_description")
        @Expose
        private String beatDescription;
        /**
         * The planned and visited outlet counts are Integers here, unlike the String counts in
         * AssignedTasksBeats.
         */
        @SerializedName("planned_outlets")
        @Expose
        private Integer plannedOutlets;
        @SerializedName("visited_outlets")
        @Expose
        private Integer visitedOutlets;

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

    /**
     * Element type of beat_list. It has the same keys as JumpCallDetails, but beat_id arrives as a
     * String, so code that compares the two beat ids must convert one side.
     */
    public class BeatList implements Serializable{
        @SerializedName("beat_id")
        @Expose
        private String beatId;
        @SerializedName("beat_name")
        @Expose
        private String beatName;
        @SerializedName("beat_description")
        @Expose
        private String beatDescription;
        @SerializedName("planned_outlets")
        @Expose
        private Integer plannedOutlets;
        @SerializedName("visited_outlets")
        @Expose
        private Integer visitedOutlets;

        public String getBeatId() {
            return PojoUtils.checkResult(beatId);
        }

        public void setBeatId(String beatId) {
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
}
