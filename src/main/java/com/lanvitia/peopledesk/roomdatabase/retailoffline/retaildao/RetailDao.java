/*
 * Room data-access interface for the offline retail store, where each method is one SQL statement
 * that Room implements over the beat, product, outlet, defined-field, activity, sku sales, image
 * and question-cache tables. Tables are filled by list inserts, checked with count queries and
 * emptied with clear calls. The sku_sales_list and images_list tables carry sync flags
 * (is_updated, is_uploaded) that the queries use to find pending rows, then reset or delete them.
 * Room runs these calls synchronously and by default refuses them on the main thread.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityQuestionCacheEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.BeatListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.DefinedFieldEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.OutletListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;

import java.util.List;

@Dao
public interface RetailDao {

    /**
     * With IGNORE, a row whose key already exists is skipped and its slot in the returned list
     * holds -1. Objects with id 0 get a fresh generated id, so they never conflict and inserting
     * the same beats twice stores two copies.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertBeatList(List<BeatListEntity> outletListEntity);

    @Query("select * from beat_list")
    List<BeatListEntity> getBeatList();

    /**
     * COUNT never yields NULL, so an empty table returns 0.
     */
    @Query("select Count(id) from beat_list")
    int countOfBeatTable();

    @Query("Delete from beat_list")
    void clearBeatTable();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Long insertProduct(ProductDetails productDetails);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertProductList(List<ProductDetails> productDetails);

    @Query("select Count(id) from product_list")
    int countOfProductTable();

    @Query("Delete from product_list")
    void clearProductTable();

    @Query("select * from product_list")
    List<ProductDetails> getProductList();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Long insertSkuList(SkuSalesListEntity skuSalesListEntity);

    /**
     * Rows flagged is_updated = 1 are the pending ones; returnNoOfUnsyncedRow counts the same set.
     */
    @Query("select * from sku_sales_list where is_updated==1")
    List<SkuSalesListEntity> getUpdateSkuList();

    /**
     * Resets the flag on every row of sku_sales_list, not only the rows getUpdateSkuList returned,
     * and returns how many rows changed.
     */
    @Query("update sku_sales_list set is_updated=0  ")
    int updateSkuList();

    @Query("update sku_sales_list set is_updated=0  ")
    int updateActivityList();


    /**
     * == is an exact, case-sensitive match in SQLite, so only these three activity_for values are
     * returned, unlike the case-insensitive LIKE queries below.
     */
    @Query("select * from sku_sales_list where (activity_for=='sku_sales' OR activity_for=='gps-in' OR activity_for=='gps-out')")
    List<SkuSalesListEntity> getSkuList();

    @Query("select * from sku_sales_list where activity_for=='promoter_attendence'")
    List<SkuSalesListEntity> getPromoterList();

    @Query("select * from sku_sales_list")
    List<SkuSalesListEntity> getAllActivities();

    /**
     * LIKE '' has no wildcard and matches only the empty string, so this removes rows whose
     * image_name is NULL or exactly empty and returns the count deleted.
     */
    @Query("delete from images_list where (image_name IS NULL OR image_name like '')")
    int deleteEmptyImages();

    /**
     * LIKE is case-insensitive for ASCII, and _ and % in the argument act as wildcards, so marking
     * 'a_b.jpg' also marks 'axb.jpg' and 'A_B.JPG'.
     */
    @Query("update images_list set is_uploaded=1 where image_name like(:imagename) ")
    int updateImageSync(String imagename);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Long insertImage(RetailImageEntity imageEntity);

    /**
     * != 1 is not true for NULL, so rows with a NULL is_uploaded match neither this query nor
     * getCountOfUnsyncedImages. A row holding 2 appears here but is not counted there.
     */
    @Query("select * from images_list where  is_uploaded!=1")
    List<RetailImageEntity> getUnsyncedImageList();

    @Query("delete  from images_list where  is_uploaded==1")
    int deleteSyncedImages();

    @Query("delete  from images_list where  id==:id")
    int deleteCache(int id);

    @Query("select * from images_list")
    List<RetailImageEntity> getImageLists();

    @Query("select Count(id) from images_list where  is_uploaded==0")
    int getCountOfUnsyncedImages();

    /**
     * Returns null when no row has that invoice_id, and just one row when several do.
     */
    @Query("select * from sku_sales_list where invoice_id==:invoiceid")
    SkuSalesListEntity getSkuSalesFromInvoice(String invoiceid);

    @Query("select Count(id) from images_list")
    int countOfImages();

    @Query("update product_list set product_name=:productName, sku_code=:sku, product_type=:type, price=:price, active_flag=:activeFlag")
    int updateProductList(String productName, String sku, String type, Integer price, Integer activeFlag);

    /**
     * The same argument fills both placeholders, and callers must add % for partial matches. For
     * example, '%rice%' finds 'Brown Rice' by name or code, while 'rice' alone matches only the
     * whole value.
     */
    @Query("select * from product_list where (product_name like (:nameOrSkuCode) OR sku_code like(:nameOrSkuCode)) ")
    List<ProductDetails> getProductListByNameAndSkuCode(String nameOrSkuCode);

    @Query("select * from product_list where (product_code like(:barCode)) ")
    List<ProductDetails> getProductListFromBarCode(String barCode);

    @Query("select * from product_list where (category like(:categoryOrSubCategory) OR subCategory like(:categoryOrSubCategory)) ")
    List<ProductDetails> getProductListByCategoryOrSubCategory(String categoryOrSubCategory);

    /**
     * Unlike updateSkuList, this clears the flag only on promoter_attendence rows and leaves
     * pending sku_sales and gps rows as they are.
     */
    @Query("update sku_sales_list set is_updated=0 where activity_for=='promoter_attendence'")
    int updatePromoterList();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertOutletList(List<OutletListEntity> outletList);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertDefinedFieldList(List<DefinedFieldEntity> definedFieldList);

    @Query("select * from defined_field_list")
    List<DefinedFieldEntity> getDefinedFieldList();

    @Query("select Count(id) from defined_field_list")
    int countOfDefinedFieldTable();

    @Query("Delete from defined_field_list")
    void clearDefinedFieldTable();

    @Query("select * from outlet_list")
    List<OutletListEntity> getOutletList();

    @Query("select Count(id) from outlet_list")
    int countOfOutletTable();

    @Query("Delete from outlet_list")
    void clearoutletTable();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertActivityList(List<ActivityListEntity> activityListEntity);

    @Query("select * from activity_list")
    List<ActivityListEntity> getActivityList();

    @Query("select Count(id) from activity_list")
    int countOfActivityTable();

    @Query("Delete from activity_list")
    void clearActivityTable();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertPromoterDefinedFieldList(List<DefinedFieldEntity> promoterDefinedFields);

    /**
     * Parameters bind by name, so their order need not follow the query. Returns null when no
     * cache row matches both the activity and the employee reference.
     */
    @Query("select * from questions_cache where empRefID like :empRefID and activity_id=:activity_id")
    ActivityQuestionCacheEntity checkActivityIdAlreadyPresent(int activity_id, String empRefID);

    /**
     * Matches on activity_id alone, so every cached row with that activity id gets these
     * questions, whatever its empRefID. The list becomes a column value through a
     * List<SurveyClaimFields> converter such as QuestionConvertor's.
     */
    @Query("update questions_cache set questions=:question where activity_id =:activityId")
    int updateQuestionsCache(List<SurveyClaimFields> question, int activityId);

    /**
     * Returns the new row id, or -1 when IGNORE skips the row. An entity with id 0 always gets a
     * new row, so two inserts for one activity and employee leave two rows, of which
     * checkActivityIdAlreadyPresent returns one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertQuestionsCache(ActivityQuestionCacheEntity questionsCache);

    /**
     * is_updated is a primitive int field and therefore a NOT NULL column, so this count equals
     * the number of pending rows.
     */
    @Query("select COUNT( is_updated) from sku_sales_list where is_updated=1 " )
    int returnNoOfUnsyncedRow();
}
