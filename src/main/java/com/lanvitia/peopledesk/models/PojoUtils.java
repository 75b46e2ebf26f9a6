package com.lanvitia.peopledesk.models;

/*
 * Null-safe values for the getters of the model classes: a value missing from the server's JSON
 * reads as an empty string, zero, a default colour or flag instead of null.
 * */
public class PojoUtils {

    public static String checkResult(String value) {
        return value == null ? "" : value;
    }

    public static int checkResultAsInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static Double checkResultAsDouble(Double value) {
        return value == null ? 0.0 : value;
    }

    /*
     * A colour code without its "#" (callers prepend it); black when missing
     * */
    public static String checkResultAsColor(String value) {
        if (value == null || value.trim().equals("")) {
            return "000000";
        }
        return value.startsWith("#") ? value.substring(1) : value;
    }

    /*
     * A Y/N flag; "N" when missing
     * */
    public static String checkResultFlag(String value) {
        return value == null || value.equals("") ? "N" : value;
    }

    public static Object checkObject(Object value) {
        return value == null ? "" : value;
    }
}
