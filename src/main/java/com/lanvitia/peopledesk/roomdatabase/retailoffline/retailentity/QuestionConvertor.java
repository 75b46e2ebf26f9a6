/*
 * Room type-converter pair that stores a List<SurveyClaimFields> as JSON text and turns it back
 * into that list, each call using a new Gson.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionConvertor {

    @TypeConverter
    public static String convertMapArr(List<SurveyClaimFields> questionsList) {
        Gson gson = new Gson();
        // A null list becomes the text null, which reads back as null.
        return gson.toJson(questionsList);
    }

    @TypeConverter
    public static List<SurveyClaimFields> toMappedItem(String string) {
        // The TypeToken subclass keeps the generic element type, so the result holds
        // SurveyClaimFields objects rather than maps.
        Type type = new TypeToken<List<SurveyClaimFields>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(string, type);
    }
}
