/*
 * Holds a task-list reply that Gson builds from JSON. Each field's @SerializedName gives its JSON
 * key, and @Expose marks it for Gson instances that only handle exposed fields. The outer object
 * carries a status flag, a total count and a list of inner TaskList rows, and each row holds
 * completion numbers and text. Number and text getters pass their fields through PojoUtils. The
 * list getter creates an empty list on first access, so callers can loop over tasks without a null
 * check.
 */
package com.lanvitia.peopledesk.models.taskstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskResults
{
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("task_list")
    private List<TaskList> taskList = null;
    @Expose
    @SerializedName("total_count")
    private Integer totalCount;

    /**
     * Returns the raw Boolean without PojoUtils, so it is null when the reply had no "status" key,
     * and unboxing it directly would then throw.
     */
    public Boolean getStatus() {
        return status;
    }

    public List<TaskList> getTaskList() {
        // The empty list is stored back in the field, so later calls return the same instance and
        // items a caller adds stay; after setTaskList(null) the next call makes a fresh list.
        if (taskList == null){
            taskList = new ArrayList<>();
        }
        return taskList;
    }

    public Integer getTotalCount() {
        return PojoUtils.checkResultAsInt(totalCount);
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Non-static inner class that Gson fills once per element of the "task_list" array, e.g.
     * {"title":"Forms","completed":2,"total":5,"percentage":40}. Percentage is taken as sent in
     * the JSON and is not worked out from completed and total here.
     */
    public class TaskList
    {
        @Expose
        @SerializedName("completed")
        private Integer completed;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("percentage")
        private Integer percentage;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("total")
        private Integer total;
        @Expose
        @SerializedName("type")
        private String type;

        public Integer getCompleted() {
            return PojoUtils.checkResultAsInt(completed);
        }

        public String getDescription() {
            return PojoUtils.checkResult(description);
        }

        public Integer getPercentage() {
            return PojoUtils.checkResultAsInt(percentage);
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public Integer getTotal() {
            return PojoUtils.checkResultAsInt(total);
        }

        public String getType() {
            return PojoUtils.checkResult(type);
        }

        public void setCompleted(Integer completed) {
            this.completed = completed;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPercentage(Integer percentage) {
            this.percentage = percentage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
