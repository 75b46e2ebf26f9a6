/*
 * Gson model for one shelf-sharing question response. It holds a status flag, a brand set id, a
 * heading, own and competitor brand names, an integer target, a description and a prompt question.
 * It also holds a nested Labels object of display strings and a nested Alert with a title and
 * content. Each field is bound to its snake_case JSON key by @SerializedName and marked @Expose.
 * String and Integer getters pass the stored value through PojoUtils.checkResult or
 * checkResultAsInt, while getStatus, getLabels and getAlert return the field as stored; setters
 * store values unchanged.
 */
package com.lanvitia.peopledesk.beats.qdvpthree.selfsharing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

public class ShelfSharingQuestionResponse {
    /**
     * Boxed Boolean that Gson leaves null when the key is absent, and getStatus returns it
     * unchanged, so a caller that unboxes it must handle null.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Boxed like target; both are read back through checkResultAsInt rather than returned raw.
     */
    @SerializedName("brand_set_id")
    @Expose
    private Integer brandSetId;
    @SerializedName("heading_name")
    @Expose
    private String headingName;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    /**
     * Read from the top-level competitor_brand_name key; Labels has its own field bound to a key
     * of the same name inside the labels object.
     */
    @SerializedName("competitor_brand_name")
    @Expose
    private String competitorBrandName;
    @SerializedName("target")
    @Expose
    private Integer target;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("prompt_question")
    @Expose
    private String promptQuestion;
    /**
     * Null when the response has no labels object; getLabels does not pass it through PojoUtils.
     */
    @SerializedName("labels")
    @Expose
    private Labels labels;
    /**
     * Null when the response has no alert object, and getAlert returns it as stored.
     */
    @SerializedName("alert")
    @Expose
    private Alert alert;

    /**
     * Unlike the other scalar getters, this returns the raw field with no PojoUtils step.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns checkResultAsInt applied to the stored Integer, including when that Integer is null
     * because the key was missing.
     */
    public Integer getBrandSetId() {
        return PojoUtils.checkResultAsInt(brandSetId);
    }

    public void setBrandSetId(Integer brandSetId) {
        this.brandSetId = brandSetId;
    }

    /**
     * Like every string getter in this file, this returns checkResult of the stored string rather
     * than the field itself.
     */
    public String getHeadingName() {
        return PojoUtils.checkResult(headingName);
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    public String getBrandName() {
        return PojoUtils.checkResult(brandName);
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCompetitorBrandName() {
        return PojoUtils.checkResult(competitorBrandName);
    }

    public void setCompetitorBrandName(String competitorBrandName) {
        this.competitorBrandName = competitorBrandName;
    }

    /**
     * Same conversion as getBrandSetId, applied to target.
     */
    public Integer getTarget() {
        return PojoUtils.checkResultAsInt(target);
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Labels getLabels() {
        return labels;
    }

    public void setLabels(Labels labels) {
        this.labels = labels;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public String getPromptQuestion() {
        return PojoUtils.checkResult(promptQuestion);
    }

    public void setPromptQuestion(String promptQuestion) {
        this.promptQuestion = promptQuestion;
    }

    /**
     * Non-static inner class, so in Java each Alert instance belongs to an enclosing
     * ShelfSharingQuestionResponse instance; it carries the alert title and content as strings.
     */
    public class Alert {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;

        /**
         * Both Alert getters read through checkResult, like the outer string getters.
         */
        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return PojoUtils.checkResult(content);
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * Non-static inner class holding display strings only, in two groups: six plain keys and five
     * post_arrange_ keys that repeat own brand, competitor brand, target faceup, actual faceup and
     * photos.
     */
    public class Labels {

        @SerializedName("own_brand_name")
        @Expose
        private String ownBrandName;
        @SerializedName("competitor_brand_name")
        @Expose
        private String competitorBrandName;
        /**
         * Faceup values arrive as strings here, while the outer target is an Integer.
         */
        @SerializedName("target_faceup")
        @Expose
        private String targetFaceup;
        @SerializedName("actual_faceup")
        @Expose
        private String actualFaceup;
        @SerializedName("capture_photos")
        @Expose
        private String capturePhotos;
        @SerializedName("pre_arrange_photos")
        @Expose
        private String preArrangePhotos;
        /**
         * Start of the post_arrange_ group, which mirrors the plain keys above under that prefix,
         * with one photos key in place of capture_photos and pre_arrange_photos.
         */
        @SerializedName("post_arrange_own_brand_name")
        @Expose
        private String postArrangeOwnBrandName;
        @SerializedName("post_arrange_competitor_brand_name")
        @Expose
        private String postArrangeCompetitorBrandName;
        @SerializedName("post_arrange_target_faceup")
        @Expose
        private String postArrangeTargetFaceup;
        @SerializedName("post_arrange_actual_faceup")
        @Expose
        private String postArrangeActualFaceup;
        @SerializedName("post_arrange_photos")
        @Expose
        private String postArrangePhotos;

        /**
         * Every Labels getter returns checkResult of its field; none returns the raw string.
         */
        public String getOwnBrandName() {
            return PojoUtils.checkResult(ownBrandName);
        }

        public void setOwnBrandName(String ownBrandName) {
            this.ownBrandName = ownBrandName;
        }

        public String getCompetitorBrandName() {
            return PojoUtils.checkResult(competitorBrandName);
        }

        public void setCompetitorBrandName(String competitorBrandName) {
            this.competitorBrandName = competitorBrandName;
        }

        public String getTargetFaceup() {
            return PojoUtils.checkResult(targetFaceup);
        }

        public void setTargetFaceup(String targetFaceup) {
            this.targetFaceup = targetFaceup;
        }

        public String getActualFaceup() {
            return PojoUtils.checkResult(actualFaceup);
        }

        public void setActualFaceup(String actualFaceup) {
            this.actualFaceup = actualFaceup;
        }

        public String getCapturePhotos() {
            return PojoUtils.checkResult(capturePhotos);
        }

        public void setCapturePhotos(String capturePhotos) {
            this.capturePhotos = capturePhotos;
        }

        public String getPreArrangePhotos() {
            return PojoUtils.checkResult(preArrangePhotos);
        }

        public void setPreArrangePhotos(String preArrangePhotos) {
            this.preArrangePhotos = preArrangePhotos;
        }

        public String getPostArrangeOwnBrandName() {
            return PojoUtils.checkResult(postArrangeOwnBrandName);
        }

        public void setPostArrangeOwnBrandName(String postArrangeOwnBrandName) {
            this.postArrangeOwnBrandName = postArrangeOwnBrandName;
        }

        public String getPostArrangeCompetitorBrandName() {
            return PojoUtils.checkResult(postArrangeCompetitorBrandName);
        }

        public void setPostArrangeCompetitorBrandName(String postArrangeCompetitorBrandName) {
            this.postArrangeCompetitorBrandName = postArrangeCompetitorBrandName;
        }

        public String getPostArrangeTargetFaceup() {
            return PojoUtils.checkResult(postArrangeTargetFaceup);
        }

        public void setPostArrangeTargetFaceup(String postArrangeTargetFaceup) {
            this.postArrangeTargetFaceup = postArrangeTargetFaceup;
        }

        public String getPostArrangeActualFaceup() {
            return PojoUtils.checkResult(postArrangeActualFaceup);
        }

        public void setPostArrangeActualFaceup(String postArrangeActualFaceup) {
            this.postArrangeActualFaceup = postArrangeActualFaceup;
        }

        public String getPostArrangePhotos() {
            return PojoUtils.checkResult(postArrangePhotos);
        }

        public void setPostArrangePhotos(String postArrangePhotos) {
            this.postArrangePhotos = postArrangePhotos;
        }

    }
}
