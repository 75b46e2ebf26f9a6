/*
 * Declares the helper contract for retail offline work. It covers converting images between a
 * path, a String and a Bitmap, and access to the RetailDao. It also covers date and time checks,
 * paired getters and setters for the selected beat and outlet, customer-information settings and
 * sync state, JSON-to-list converters, and two sync entry points that take a Context and an
 * Intent. Only types are fixed here, so several getters return Integer while their setters take
 * String, and each implementation handles the conversion.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanvitia.peopledesk.models.beatstab.BeatOutletListResponse;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao;

import java.util.List;

public interface RetailUtilsMethods {
    String encodeImage(String imagePath);

    Bitmap decodeImage(String encodedString);

    RetailDao getRetailDao(Context context);

    String getCurrentDate();

    boolean isTodayTimeAfterEight();

    /**
     * The hour and minute are passed in by the caller, while isTodayTimeAfterEight takes no
     * arguments.
     */
    boolean isTodayTimeAfterHour(int hour, int minit);

    String getFacesFlag();

    void setFacesFlag(String facesFlag);

    String getFacesColorCode();

    void setFacesColorCode(String facesColorCode);

    String getSelectedBeat();

    /**
     * Takes both an id and a name, but getSelectedBeat returns a single String, so how the pair is
     * stored and what the getter returns is up to the implementation; the outlet pair below has
     * the same shape.
     */
    void setSelectedBeat(String beatId, String beatName);

    String getSelectedOutlet();

    void setSelectedOutlet(String outletId, String outletName);

    Integer getCustomerDefaultFlag();

    void setCustomerDefaultFlag(String customerDefaultFlag);

    Integer getCustomerActivityId();

    void setCustomerActivityId(String customerActivityId);

    boolean isTodaySynced();

    String getCustomerInformationFields();

    void setCustomerInformationFields(String customerInformationFields);

    String getCustomerInfoActivityName();

    void setCustomerInfoActivityName(String customerInfoActivityName);

    String getPromoterCustomerInformation();

    void setPromoterCustomerInformation(String promoterCustomerInformation);

    String getSkuCustomerInformation();

    void setSkuCustomerInformation(String skuCustomerInformation);

    /**
     * Integer views of the String values set above; the parsing, and the result for text that is
     * not a number, belong to the implementation.
     */
    Integer getSkuCustomerInformationAsInt();

    Integer getPromoterCustomerInformationAsInt();

    void deleteFile(String filename);

    void syncImagesToOnline(Context context, Intent intent);

    String convertObjectToString(Object object);

    List<SurveyClaimFields> jsonToFlexiList(String json);

    List<BeatOutletListResponse.OutletList> jsonToOutletList(String json);

    List<BeatRewampListResponse.SubModule> jsonToSubmoduleList(String json);

    void syncToOnline(Context context, Intent intent);

    String getSynced();

    void setSyncked(String synced);

    String getLastSyncedDate();

    void setLastSyncedDate(String lastSyncedDate);

    String getLastUploadedDate();

    void setLastUploadedDate(String lastUploadedDate);

    void setAllOfflinePreferrences();

    boolean isOfflineMode();

    /**
     * Overload that takes a mode value as an argument; the no-argument form answers without one.
     */
    boolean isOfflineMode(String mode);
}
