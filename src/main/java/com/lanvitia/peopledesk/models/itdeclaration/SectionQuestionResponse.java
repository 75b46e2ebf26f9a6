/*
 * Holds a parsed JSON reply carrying finance-year dates, section entries, question fields, and the
 * flags and texts that go with them. Gson fills fields by their @SerializedName keys. Scalar
 * getters pass values through PojoUtils.checkResult or checkResultAsInt, while getStatus returns
 * the raw Boolean. Each of the three list getters replaces a null field with a stored empty
 * ArrayList, so callers can iterate without a null check. FinanceYearDate also keeps an isSelected
 * mark that no JSON key is declared for.
 */
package com.lanvitia.peopledesk.models.itdeclaration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.util.ArrayList;
import java.util.List;

/**
 * Neither this class nor its inner classes implement Serializable, so writing one to an
 * ObjectOutputStream throws NotSerializableException.
 */
public class SectionQuestionResponse {

    /**
     * Returned unchanged, so it is null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("finance_year_id")
    @Expose
    private Integer financeYearId;
    @SerializedName("finance_year_date")
    @Expose
    private List<FinanceYearDate> financeYearDate = null;
    @SerializedName("it_declaration")
    @Expose
    private List<ItDeclaration> itDeclaration = null;
    /**
     * Shares its element type with employeeDetails in ITDeclarationResponse.
     */
    @SerializedName("section_questions")
    @Expose
    private List<SurveyClaimFields> sectionQuestions = null;
    @SerializedName("declaration_flag")
    @Expose
    private Integer declarationFlag;
    @SerializedName("actuals_flag")
    @Expose
    private Integer actualsFlag;
    @SerializedName("hra_flag")
    @Expose
    private Integer hraFlag;
    @SerializedName("already_submit_text")
    @Expose
    private String alreadySubmitText;
    /**
     * A single String rather than a list. This class does not split or parse it.
     */
    @SerializedName("submitted_questions")
    @Expose
    private String submittedQuestions;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getFinanceYearId() {
        return PojoUtils.checkResultAsInt(financeYearId);
    }

    public void setFinanceYearId(Integer financeYearId) {
        this.financeYearId = financeYearId;
    }

    /**
     * Returns the stored list itself. Selection marks set on its elements through setSelected stay
     * with this response for later reads.
     */
    public List<FinanceYearDate> getFinanceYearDate() {
        if (financeYearDate == null) {
            financeYearDate = new ArrayList<>();
        }
        return financeYearDate;
    }

    public void setFinanceYearDate(List<FinanceYearDate> financeYearDate) {
        this.financeYearDate = financeYearDate;
    }

    /**
     * Same lazy empty-list rule as getFinanceYearDate.
     */
    public List<ItDeclaration> getItDeclaration() {
        if (itDeclaration == null) {
            itDeclaration = new ArrayList<>();
        }
        return itDeclaration;
    }

    public void setItDeclaration(List<ItDeclaration> itDeclaration) {
        this.itDeclaration = itDeclaration;
    }

    /**
     * Same lazy empty-list rule. A null field yields an empty list that is kept for later calls.
     */
    public List<SurveyClaimFields> getSectionQuestions() {
        if (sectionQuestions == null) {
            sectionQuestions = new ArrayList<>();
        }
        return sectionQuestions;
    }

    /**
     * Stores the list without copying it. Null resets the field, and the next getter call creates
     * a new empty list.
     */
    public void setSectionQuestions(List<SurveyClaimFields> sectionQuestions) {
        this.sectionQuestions = sectionQuestions;
    }

    public Integer getDeclarationFlag() {
        return PojoUtils.checkResultAsInt(declarationFlag);
    }

    public void setDeclarationFlag(Integer declarationFlag) {
        this.declarationFlag = declarationFlag;
    }

    public Integer getActualsFlag() {
        return PojoUtils.checkResultAsInt(actualsFlag);
    }

    public void setActualsFlag(Integer actualsFlag) {
        this.actualsFlag = actualsFlag;
    }

    public Integer getHraFlag() {
        return PojoUtils.checkResultAsInt(hraFlag);
    }

    public void setHraFlag(Integer hraFlag) {
        this.hraFlag = hraFlag;
    }

    public String getAlreadySubmitText() {
        return PojoUtils.checkResult(alreadySubmitText);
    }

    public void setAlreadySubmitText(String alreadySubmitText) {
        this.alreadySubmitText = alreadySubmitText;
    }

    public String getSubmittedQuestions() {
        return PojoUtils.checkResult(submittedQuestions);
    }

    public void setSubmittedQuestions(String submittedQuestions) {
        this.submittedQuestions = submittedQuestions;
    }

    /**
     * A non-static inner class, so direct construction needs a response instance, as response.new
     * FinanceYearDate().
     */
    public class FinanceYearDate {

        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("filled_flag")
        @Expose
        private Integer filledFlag;
        /**
         * A second, separate text value alongside date. This class does not derive either one from
         * the other.
         */
        @SerializedName("format_date")
        @Expose
        private String formatdate;

        private boolean isSelected = false;

        public String getDate() {
            return PojoUtils.checkResult(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getFilledFlag() {
            return PojoUtils.checkResultAsInt(filledFlag);
        }

        public void setFilledFlag(Integer filledFlag) {
            this.filledFlag = filledFlag;
        }

        public String getFormatdate() {
            return PojoUtils.checkResult(formatdate);
        }

        public void setFormatdate(String formatdate) {
            this.formatdate = formatdate;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * The parameter is named selected, so it does not shadow the field and no this. is needed.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * Another non-static inner class, filled from it_declaration. Every getter goes through
     * PojoUtils.
     */
    public class ItDeclaration {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("section_name")
        @Expose
        private String sectionName;
        @SerializedName("hint_message")
        @Expose
        private String hintMessage;

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSectionName() {
            return PojoUtils.checkResult(sectionName);
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getHintMessage() {
            return PojoUtils.checkResult(hintMessage);
        }

        public void setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
        }
    }
}
