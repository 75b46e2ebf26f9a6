/*
 * Models a reply with a status flag and a list of year entries, each made of a year string and an
 * integer signature flag. Gson fills the fields from the keys named in @SerializedName. The
 * getters wrap values with PojoUtils checks, and the list getter substitutes an empty list when no
 * list was received.
 */
package com.lanvitia.peopledesk.models.youtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentYearsResponse implements Serializable{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Creates and stores an empty list on the first call when none was received, so a reply
     * without "response" gives size 0 instead of null, and later calls return that same mutable
     * list.
     */
    public List<Response> getResponse() {
        if(response == null){
            response = new ArrayList<Response>();
        }
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to its enclosing
     * DocumentYearsResponse. Because both are Serializable, serializing a single element also
     * writes the outer object and its whole list.
     */
    public class Response implements Serializable{

        @SerializedName("year")
        @Expose
        private String year;
        @SerializedName("signature_flag")
        @Expose
        private Integer signatureFlag;

        public String getYear() {
            return PojoUtils.checkResult(year);
        }

        public void setYear(String year) {
            this.year = year;
        }

        public Integer getSignatureFlag() {
            return PojoUtils.checkResultAsInt(signatureFlag);
        }

        public void setSignatureFlag(Integer signatureFlag) {
            this.signatureFlag = signatureFlag;
        }

    }

}
