package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Outlets of one beat (api/retail/list_beat_outlet), as rows of the outlet list dialog.
 */
public class RetailOutletListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("outlet_list")
    @Expose
    private List<ListDialogResponse> outletList = null;

    public Boolean getStatus() {
        return status != null && status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public List<ListDialogResponse> getOutletList() {
        if (outletList == null)
            outletList = new ArrayList<>();
        return outletList;
    }
}
