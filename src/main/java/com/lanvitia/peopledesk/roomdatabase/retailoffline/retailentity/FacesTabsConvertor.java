/*
 * Room type-converter pair that stores a List<BeatRewampListResponse.Tabs> as JSON text and
 * rebuilds it on read, using a fresh Gson on each call.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;

import java.lang.reflect.Type;
import java.util.List;

public class FacesTabsConvertor {

    @TypeConverter
    public static String convertMapArr(List<BeatRewampListResponse.Tabs> tabsList){
        Gson gson= new Gson();
        // Gson writes a null list as the text null, not as SQL NULL.
        return gson.toJson(tabsList);
    }

    @TypeConverter
    public static List<BeatRewampListResponse.Tabs> toMappedItem(String string){
        // The anonymous TypeToken keeps the element type, so Gson builds Tabs objects rather than
        // maps. A NULL column or the text null comes back as null.
        Type type = new TypeToken<List<BeatRewampListResponse.Tabs>>() {}.getType();
        Gson gson = new Gson();
        return  gson.fromJson(string,type);
    }
}
