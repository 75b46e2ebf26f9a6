package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the api/distributor_list response. Lists is also the row kept in a product's
 * "distributor_details" and passed between screens, so it is Serializable.
 */
public class BeatDistributorListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("list")
    @Expose
    private List<Lists> list = null;

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotal() {
        return PojoUtils.checkResultAsInt(total);
    }

    public List<Lists> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class Lists implements Serializable {
        @SerializedName("distributor_id")
        @Expose
        private Integer distributorId;
        @SerializedName("distributor_name")
        @Expose
        private String distributorName;
        /**
         * Stock the distributor holds; the required stock may go up to it.
         */
        @SerializedName("quantity")
        @Expose
        private Integer quantity;
        @SerializedName("required_stock")
        @Expose
        private Integer requiredStock;
        private boolean selected = false;

        public Integer getDistributorId() {
            return PojoUtils.checkResultAsInt(distributorId);
        }

        public String getDistributorName() {
            return PojoUtils.checkResult(distributorName);
        }

        public int getQuantity() {
            return PojoUtils.checkResultAsInt(quantity);
        }

        public int getRequiredStock() {
            return PojoUtils.checkResultAsInt(requiredStock);
        }

        public void setRequiredStock(int requiredStock) {
            this.requiredStock = requiredStock;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
