/*
 * Room entity for sku_sales_list, a local record of activities tagged by activity_for, such as the
 * sku_sales, gps-in, gps-out and promoter_attendence values that RetailDao filters on. Each row
 * carries a JSON text payload and an is_updated flag. Rows with is_updated 1 are pending, and
 * RetailDao lists them, counts them and later resets the flag to 0. Serializable lets a row travel
 * as one object through Java serialization.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;

@Entity(tableName = "sku_sales_list")
public class SkuSalesListEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * invoice_id is the key for getSkuSalesFromInvoice, but it has no unique constraint, so
     * duplicate invoices can be stored.
     */
    private String invoice_id;
    private String outletName;
    /**
     * json_field holds the activity data as text that Room stores without parsing.
     */
    private String json_field;
    private int total_products;
    /**
     * Primitive int, so the column is NOT NULL and a new object starts at 0. Set it to 1 before
     * insert for the row to count as pending.
     */
    private int is_updated;
    private String total;
    private String date;
    private String activityDate;
    /**
     * activity_for is the only renamed column; getSkuList and getPromoterList compare it exactly,
     * case included.
     */
    @ColumnInfo(name = "activity_for")
    private String activityFor;
    private String empRefID;

    public String getOutletName() {
        return PojoUtils.checkResult(outletName);
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getActivityDate() {
        return PojoUtils.checkResult(activityDate);
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityFor() {
        return PojoUtils.checkResult(activityFor);
    }

    public void setActivityFor(String activityFor) {
        this.activityFor = activityFor;
    }

    public String getEmpRefID() {
        return PojoUtils.checkResult(empRefID);
    }

    public void setEmpRefID(String empRefID) {
        this.empRefID = empRefID;
    }

    public int getIs_updated() {
        return PojoUtils.checkResultAsInt(is_updated);
    }

    public void setIs_updated(int is_updated) {
        this.is_updated = is_updated;
    }

    /**
     * From here down the getters return fields directly without PojoUtils, so the String getters
     * can return null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson_field() {
        return json_field;
    }

    public void setJson_field(String json_field) {
        this.json_field = json_field;
    }

    public int getTotal_products() {
        return total_products;
    }

    public void setTotal_products(int total_products) {
        this.total_products = total_products;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
