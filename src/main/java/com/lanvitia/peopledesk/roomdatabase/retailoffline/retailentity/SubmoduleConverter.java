/*
 * Room type-converter pair that stores a List<BeatRewampListResponse.SubModule> as JSON text and
 * rebuilds the list when a row is read.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitia.peopledesk.models.beatstab.BeatRewampListResponse;

import java.lang.reflect.Type;
import java.util.List;

public class SubmoduleConverter {

    @TypeConverter
    public static String convertMapArr(List<BeatRewampListResponse.SubModule> subModules) {
        Gson gson = new Gson();
        // A null list is written as the text null rather than as SQL NULL.
        return gson.toJson(subModules);
    }

    @TypeConverter
    public static List<BeatRewampListResponse.SubModule> toMappedItem(String string) {
        // The TypeToken carries the SubModule element type through erasure. A NULL column or the
        // text null yields null, which getSubModules later replaces with an empty list.
        Type type = new TypeToken<List<BeatRewampListResponse.SubModule>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(string, type);
    }
}
