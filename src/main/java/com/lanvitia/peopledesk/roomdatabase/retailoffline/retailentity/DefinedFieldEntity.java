/*
 * Room entity for defined_field_list, one flat row per configured question. It has no Gson
 * annotations, so a default Gson would map JSON keys by field name. Both insertDefinedFieldList
 * and insertPromoterDefinedFieldList write into this one table, because Room inserts by entity
 * type; forType is the column available to tell those rows apart.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanvitia.peopledesk.models.PojoUtils;

@Entity(tableName = "defined_field_list")
public class DefinedFieldEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String forType;


    private String title;

    /**
     * questionId has no unique constraint, so the same question inserted twice gives two rows
     * unless clearDefinedFieldTable runs first.
     */
    private Integer questionId;

    private String subTitle;

    private String type;

    private String placeholder;

    private String description;

    /**
     * mandatory and pdfFlag are nullable Integer columns whose getters pass them through
     * PojoUtils.checkResultAsInt.
     */
    private Integer mandatory;

    /**
     * values and answers are plain text to Room, and any structure inside them is for callers to
     * encode and decode.
     */
    private String values;

    private String answers;

    private Integer pdfFlag;

    public String getForType() {
        return PojoUtils.checkResult(forType);
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return PojoUtils.checkResult(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getQuestionId() {
        return PojoUtils.checkResultAsInt(questionId);
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getSubTitle() {
        return PojoUtils.checkResult(subTitle);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return PojoUtils.checkResult(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlaceholder() {
        return PojoUtils.checkResult(placeholder);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getDescription() {
        return PojoUtils.checkResult(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getMandatory() {
        return PojoUtils.checkResultAsInt(mandatory);
    }

    public void setMandatory(Integer mandatory) {
        this.mandatory = mandatory;
    }

    public String getValues() {
        return PojoUtils.checkResult(values);
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getAnswers() {
        return PojoUtils.checkResult(answers);
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public Integer getPdfFlag() {
        return PojoUtils.checkResultAsInt(pdfFlag);
    }

    public void setPdfFlag(Integer pdfFlag) {
        this.pdfFlag = pdfFlag;
    }
}
