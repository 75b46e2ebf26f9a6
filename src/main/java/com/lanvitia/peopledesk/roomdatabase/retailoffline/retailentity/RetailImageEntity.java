/*
 * Room entity for images_list. Each row holds an image name with its question and invoice
 * references and an is_uploaded flag. RetailDao uses the flag to list unsynced images, mark them
 * uploaded by name and delete them once uploaded.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanvitia.peopledesk.models.PojoUtils;

@Entity(tableName = "images_list")
public class RetailImageEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "image_name")
    private String imageName;
    private String quesionId;
    private String invoiceId;
    /**
     * Nullable Integer. The DAO treats 1 as uploaded and counts 0 as pending, and NULL passes
     * neither test.
     */
    @ColumnInfo(name = "is_uploaded")
    private Integer isUploaded;

    public Integer getIsUploaded() {
        return PojoUtils.checkResultAsInt(isUploaded);
    }

    public void setIsUploaded(Integer isUploaded) {
        this.isUploaded = isUploaded;
    }

    public int getId() {
        return PojoUtils.checkResultAsInt(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceId() {
        return PojoUtils.checkResult(invoiceId);
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getQuesionId() {
        return PojoUtils.checkResult(quesionId);
    }

    public void setQuesionId(String quesionId) {
        this.quesionId = quesionId;
    }

    public String getImageName() {
        return PojoUtils.checkResult(imageName);
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
