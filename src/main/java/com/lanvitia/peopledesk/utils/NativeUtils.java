/*
 * Shared static helpers for the app's screens, with no instance state. They cover login and domain
 * lookups, JSON and Gson conversion, address and date text formatting, and dialogs: a map pop-up,
 * date pickers and alerts. They also handle network and Play services checks, runtime permissions
 * and view tinting. Most alert helpers funnel into callNativeAlert, which builds every AlertDialog
 * here. commonHepAlert and commonHepAlertCallBack first build a custom body with
 * getAlertDialogView. Several helpers read values saved by LanvitiaPreferenceManager, and
 * checkNetwork and setAttachmentType write results into LanvitiaSessionManager for other screens
 * to read.
 */
package com.lanvitia.peopledesk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.WebViewForAUrl;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.interfaces.LanvitiaPermissionChecker;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.interfaces.NetworkSpeedCallback;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.model.RetailOfflineResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Used to access common features
 * */
public class NativeUtils {

    /**
     * Request code passed to the Play services error dialog in checkPlayServices, so the hosting
     * activity can recognise the result of that dialog in its activity-result handling.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    /*
     * Used to check whether user is logged in or not
     * */
    public static boolean isLogin() {
        // A user counts as logged in whenever the stored user id is anything other than the empty
        // string, so clearing the id to "" is what logs the user out.
        return !LanvitiaPreferenceManager.getUserId().equals("");
    }

    public static String getAppDomain() {
        return LanvitiaConstant.APP_DOMAIN_PROD;
    }

    public static String getAppDomainProtocol() {
        // Paired with getAppDomain to form a full base address; getDomainURL below splits the same
        // domain string into a suffix.
        return "https://";
    }

    /*
     * Used to view mapView
     * */
    public static void popUpMapView(Activity activity, final double lat, final double lng) {

        // The map is shown inside a plain Dialog rather than an activity, so the MapView lifecycle
        // calls below are driven by hand.
        Dialog mapDialog = new Dialog(activity, R.style.Theme_CustomDialog);
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mapDialog.setContentView(R.layout.dialog_mapview);

        MapView mapView = mapDialog.findViewById(R.id.mapView);
        // Initialises the Maps SDK before the MapView first touches it; skipping this can leave
        // map factory classes such as CameraUpdateFactory unusable.
        MapsInitializer.initialize(activity);
        // MapView requires onCreate before any other call; the dialog's own saved-state bundle is
        // passed as its initial state.
        mapView.onCreate(mapDialog.onSaveInstanceState());
        mapView.onResume();// needed to get the map to display immediately

        mapView.getMapAsync(new OnMapReadyCallback() {


            @Override
            public void onMapReady(GoogleMap googleMap) {

                // Runs asynchronously once the map is loaded, after show() has already returned,
                // so the marker and camera are set on a map that may briefly appear empty.
                LatLng latLng = new LatLng(lat, lng);
                googleMap.addMarker(new MarkerOptions().position(latLng).title("Here"));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                googleMap.getUiSettings().setZoomControlsEnabled(true);

                // First centres on the point without animation, then zooms to street level (15)
                // over 2000 ms; the null callback means nothing runs when the animation ends.
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

            }
        });

        // The close icon is the only dismiss action wired here; back press and outside taps follow
        // the dialog theme's defaults.
        ImageView closeBtn = mapDialog.findViewById(R.id.iv_dialogmap_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapDialog.dismiss();
            }
        });

        mapDialog.show();

    }

    public static JsonReader getJsonReader(String json) {
        JsonReader reader = new JsonReader(new StringReader(json));
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, that strict parsing would reject.
        reader.setLenient(true);
        return reader;
    }

    /*
     * Used for Address Management
     * */
    public static void checkAddressJson(JSONObject jsonObject) {

        // Adds every missing address key with an empty string value and leaves keys that are
        // already present untouched, so later readers can call getString on all seven keys without
        // a missing-key exception. A null object is ignored.
        if (jsonObject != null) {

            if (!jsonObject.has("street")) {
                try {
                    jsonObject.put("street", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("route")) {
                try {
                    jsonObject.put("route", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("locality")) {
                try {
                    jsonObject.put("locality", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("city")) {
                try {
                    jsonObject.put("city", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("state")) {
                try {
                    jsonObject.put("state", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("postal_code")) {
                try {
                    jsonObject.put("postal_code", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!jsonObject.has("country")) {
                try {
                    jsonObject.put("country", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /*
     * Used to get address from json
     * */
    public static String getAddressFromJson(String string) {

        // Builds a single comma-separated line from up to seven address keys in a fixed order:
        // street, route, locality, city, state, postal_code, country. For example
        // {"street":"12","city":"Pune"} gives "12, Pune".
        String store = "";
        JSONObject jsonObject = new JSONObject();
        // The input must not be null, since equals is called on it. An empty string, or text that
        // fails to parse, leaves an empty object, so the result is "".
        if (!string.equals("")) {
            try {
                jsonObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("street")) {
            try {
                store = store + jsonObject.get("street");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("route")) {
            try {
                // A separator is added only once something has been collected, so the first
                // present key never gets a leading ", ".
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("route");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("locality")) {
            try {
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("locality");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("city")) {
            try {
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("city");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("state")) {
            try {
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("state");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("postal_code")) {
            try {
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("postal_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("country")) {
            try {
                store = store + (store.equals("") ? "" : ", ") + jsonObject.get("country");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return store;
    }

    // region date time methods

    /*
     * Used to get time in AM/PM Format
     * For Eg 12 : 15 PM
     * */
    public static String setTimeFormatAMPM(int hour, int minutes) {

        // Converts a 24-hour hour into 12-hour form: hour 0 becomes 12 AM, hour 12 stays 12 PM, 13
        // to 23 drop by 12 with PM, and 1 to 11 keep AM.
        String StartTime;
        if (hour == 0) {
            hour += 12;
            StartTime = "AM";
        } else if (hour == 12) {
            StartTime = "PM";
        } else if (hour > 12) {
            hour -= 12;
            StartTime = "PM";
        } else {
            StartTime = "AM";
        }

        // Neither part is zero-padded, so hour 9 with minutes 5 gives "9 : 5 AM" and hour 13 with
        // minutes 30 gives "1 : 30 PM".
        return (hour + " : " + minutes + " " + StartTime);
    }

    /*
     * Used to get ordinal suffix for a day of month
     * For Eg st/nd/rd/th
     * */
    public static String getDateSuperScript(String date) {

        String superScript;
        // Only the listed day strings get st, nd or rd; everything else, including "11", "12" and
        // "13", falls to "th", which is the correct suffix for those days.
        switch (date) {
            case "1":
            case "01":
            case "21":
            case "31":
                superScript = "st";
                break;
            case "2":
            case "02":
            case "22":
                superScript = "nd";
                break;
            case "3":
            case "03":
            case "23":
                superScript = "rd";
                break;
            default:
                superScript = "th";
                break;
        }
        return superScript;
    }

    /*
     * Used to get time from date time
     * For Eg 12:15 PM
     * */
    public static String getTimeFromDateTime(String date) {

        DateFormat inputFormat;
        DateFormat outputFormat;
        String result = "";

        // The input must match "yyyy-MM-dd HH:mm:ss". DateFormat.parse ignores text after the
        // matched part, so a trailing fraction such as ".0" is accepted. A null input throws a
        // NullPointerException, which is not caught here.
        inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        outputFormat = new SimpleDateFormat(
                "hh:mm aaa", Locale.ENGLISH);

        try {
            // Formats to a 12-hour clock with AM/PM, so "... 14:05:00" becomes "02:05 PM". On a
            // ParseException the stack trace is printed and "" is returned.
            result = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * Used to get date from date time
     * For Eg 21-07-2015
     * */
    public static String getDateFromDateTime(String date) {

        DateFormat inputFormat;
        DateFormat outputFormat;
        String result = "";

        inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Same input pattern as getTimeFromDateTime, but only the date is kept, reordered from
        // year-month-day into day-month-year with dashes. Unparseable input gives "".
        outputFormat = new SimpleDateFormat("dd-MM-yyyy",
                Locale.ENGLISH);

        try {
            result = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * Used to get time from time
     * For Eg 02:03 PM
     * */
    public static String getTimeFromTime(String time) {

        DateFormat inputFormat;
        DateFormat outputFormat;
        String result = "";

        // Takes a bare "HH:mm:ss" time with no date part; "14:03:00" becomes "02:03 PM", and
        // malformed input yields "".
        inputFormat = new SimpleDateFormat(
                "HH:mm:ss", Locale.ENGLISH);
        outputFormat = new SimpleDateFormat(
                "hh:mm aaa", Locale.ENGLISH);

        try {
            result = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * Used to get date time from date time
     * For Eg 09-07-2015 10:20 AM
     * */
    public static String getDateTimeFromDateTime(String date) {

        DateFormat inputFormat;
        DateFormat outputFormat;
        String result = "";

        inputFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Keeps both parts, so the date is reordered into day-month-year and the time is shown on
        // a 12-hour clock with AM/PM. Unparseable input yields "".
        outputFormat = new SimpleDateFormat(
                "dd-MM-yyyy hh:mm a", Locale.ENGLISH);

        try {
            result = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getTimeDifference(long from, long to) {
        // Plain subtraction in whatever unit the caller passes; the result is negative when to is
        // earlier than from.
        return (to - from);
    }
    // endregion

    /*
     * Used to get distance between two locations
     * */
    public static double locationDistance(double lat1, double lon1, String lat2, String lon2) {
        // The first point comes as doubles, the second as strings; a non-numeric lat2 or lon2
        // throws NumberFormatException from parseDouble, which is not caught.
        Location locationA = new Location("point A");
        locationA.setLatitude(lat1);
        locationA.setLongitude(lon1);
        Location locationB = new Location("point B");
        locationB.setLatitude(Double.parseDouble(lat2));
        locationB.setLongitude(Double.parseDouble(lon2));

        // Location.distanceTo returns the distance in metres as a float, which is widened to
        // double here.
        return locationA.distanceTo(locationB);
    }

    /*
     * Used to get current Date from given Format
     * For Eg 21/07/2015
     * */
    public static String getCurrentDateFromFormat(DateFormat dateFormat) {
        try {
            // Passing through a Timestamp keeps the same millisecond value, so this formats the
            // current time; any exception from the supplied format yields "".
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            return dateFormat.format(new Date(timestamp.getTime()));
        } catch (Exception e) {
            return "";
        }
    }

    /*
     * Used to get compare dates with given format
     * For Eg 21-07-2015
     * */
    public static int compareDatesWithGivenFormat(String date1, String date2, DateFormat dateFormat) {
        // Returns -2 when date2 is null or empty, without parsing anything. Any failure to parse
        // either date, including an empty or malformed date1, returns -1.
        if (date2 != null && !date2.equals("")) {
            try {
                Date result1 = dateFormat.parse(date1);
                Date result2 = dateFormat.parse(date2);
                // Date.compareTo returns a negative value, 0 or a positive value, so -1 here can
                // mean either that date1 is earlier or that parsing failed.
                return result1.compareTo(result2);
            } catch (Exception e) {
                return -1;
            }
        } else {
            return -2;
        }
    }

    /*
     * Used to validate with given pattern
     * */
    public static boolean checkPatternValidate(String pattern, String input) {
        // Pattern.matches requires the whole input to match, not a substring: pattern "\\d{4}"
        // accepts "2024" but rejects "12345". The pattern is recompiled on every call.
        return Pattern.matches(pattern, input);
    }

    /*
     * Used to get text from editText
     * */
    public static String getText(EditText editText) {
        // Leading and trailing whitespace is trimmed, so a field holding only spaces returns "".
        return editText.getText().toString().trim();
    }

    /*
     * Used to check whether given EditText contains empty value or not
     * */
    public static boolean isEmptyText(EditText editText) {
        return (editText.getText().toString().trim().isEmpty());
    }

    /*
     * Used to check whether given Text contains empty value or not
     * */
    public static boolean isEmptyText(String text) {
        // Null counts as empty here, unlike the EditText overload, which always has text to read.
        if (text == null) {
            return true;
        }
        return (text.trim().isEmpty());
    }

    /*
     * Used to get time string from calendar
     * For Eg 12:20 AM
     * */
    public static String getTimeFromCalendar(Calendar hepStartCalendar) {
        // Formats only the clock part of the calendar on a 12-hour clock with AM/PM, so 00:20
        // becomes "12:20 AM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
        return simpleDateFormat.format(hepStartCalendar.getTime());
    }

    /*
     * Used to get a string value from json, empty when missing or "null"
     * */
    public static String getStringFromJson(JSONObject jsonObject, String key) {
        try {
            // org.json's getString turns a JSON null into the text "null", so that text is treated
            // like a missing key. Any exception, such as a null jsonObject, also gives "".
            if (jsonObject.has(key) && jsonObject.getString(key) != null && !jsonObject.getString(key).equals("null")) {
                return jsonObject.getString(key);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /*
     * Used to load bitmap from url
     * */
    public static Bitmap getBitmapFromUrl(String url) {
        try {
            // Opens and reads the URL on the calling thread, so this must run off the main thread;
            // Android rejects main-thread networking with a runtime exception that the IOException
            // catch does not handle. decodeStream returns null when the bytes are not an image.
            try (InputStream is = (InputStream) new URL(url).getContent()) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * Used to get double with 2 decimal values
     * */
    public static String doubleRound(Object... value) {

        // The varargs array becomes the format's argument list, so doubleRound(3.14159) gives
        // "3.14" and doubleRound(2.5) gives "2.50". The decimal separator follows the device's
        // default locale, and extra arguments are ignored.
        return String.format("%1.2f", value);

    }

    /*
     * Used to create DatePicker
     * */
    public static void showDatePicker(Activity context, boolean isLimited, String maxDate, String minDate, final boolean isSetText, final TextView textView, final ShowCalendarCallBack showCalendarCallBack) {

        // Bounds are read as year-month-day strings, while the chosen date is written to the
        // TextView as "dd / MM / yyyy".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd / MM / yyyy");
        // The picker opens on today's date; c supplies those starting fields, and selectedCal is
        // reused only to format the date the user picks.
        final Calendar c = Calendar.getInstance();
        final Calendar selectedCal = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

// date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The month is zero-based, so day 5 with monthOfYear 2 is shown as "05 /
                        // 03 / <year>". When isSetText is false, textView is never touched and may
                        // be null.
                        if (isSetText) {
                            selectedCal.set(year, monthOfYear, dayOfMonth);

                            textView.setText(outputFormat.format(selectedCal.getTime()));
                        }

                        // The callback fires for every confirmed date, whether or not the text was
                        // set, so it must not be null.
                        showCalendarCallBack.onDataSet(view, year, monthOfYear, dayOfMonth);


                    }
                }, mYear, mMonth, mDay);
        // Bounds apply only when isLimited is true. A bound string that fails to parse is logged
        // and left unset, but a null string throws a NullPointerException that the ParseException
        // catches do not handle.
        if (isLimited) {
            try {
                datePickerDialog.getDatePicker().setMinDate(dateFormat.parse(minDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                datePickerDialog.getDatePicker().setMaxDate(dateFormat.parse(maxDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        datePickerDialog.show();
    }


    /**
     * Behaves exactly like showDatePicker, including bounds, text formatting and callback rules,
     * but hands back the dialog that is already showing so the caller can dismiss or adjust it
     * later.
     */
    public static DatePickerDialog showDatePickerWithReturn(Activity context, boolean isLimited, String maxDate, String minDate, final boolean isSetText, final TextView textView, final ShowCalendarCallBack showCalendarCallBack) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd / MM / yyyy");
        final Calendar c = Calendar.getInstance();
        final Calendar selectedCal = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

// date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (isSetText) {
                            selectedCal.set(year, monthOfYear, dayOfMonth);

                            textView.setText(outputFormat.format(selectedCal.getTime()));
                        }

                        showCalendarCallBack.onDataSet(view, year, monthOfYear, dayOfMonth);


                    }
                }, mYear, mMonth, mDay);
        if (isLimited) {
            try {
                datePickerDialog.getDatePicker().setMinDate(dateFormat.parse(minDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                datePickerDialog.getDatePicker().setMaxDate(dateFormat.parse(maxDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        datePickerDialog.show();
        return datePickerDialog;
    }

    /*
     * Used to get companyColor from shared preference
     * */
    public static int getCompanyColor() {
        // The company color is stored as hex digits without a leading "#". A missing value, or one
        // Color.parseColor rejects, falls back to a fixed default color.
        String color = LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details",
                "com_lanvitia_people_deskcompany_color");
        int companyColor;
        try {
            if (!color.equals("")) {

                // For example, a stored "1A73E8" becomes "#1A73E8". Color.parseColor accepts six
                // or eight hex digits, and any other length throws and takes the fallback.
                companyColor = Color.parseColor("#" + color);
            } else {
                companyColor = Color.parseColor("#FFFF7448");
            }
        } catch (Exception e) {
            e.printStackTrace();
            companyColor = Color.parseColor("#FFFF7448");
        }

        return companyColor;

    }

    /*
     * Used to view webView for a url
     * */
    public static void openUrlInWebView(Activity activity, String url, String title, boolean isDownload) {

        // The WebViewForAUrl activity reads the page address and toolbar title from these "URL"
        // and "Title" extras.
        Intent intent = new Intent(activity, WebViewForAUrl.class)
                .putExtra("URL", url)
                .putExtra("Title", title);
        if (isDownload) {
            // The download flag is added only when true, so a false request leaves the extra
            // absent rather than present as false.
            intent.putExtra("DOWNLOAD_FLAG", isDownload);
        }
        activity.startActivity(intent);

    }

    /*
     * Used to convert dp to px
     * */
    public static int convertDpToPx(Context context, int dp) {
        // The converted value is truncated toward zero: 10 dp at a density of 2.625 gives 26.25,
        // which becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /*
     * Used to check whether app is installed in device or not
     * */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // The uri argument is a package name. getApplicationInfo throws NameNotFoundException
            // for packages that are absent or not visible to this app, and that exception is what
            // yields false.
            pm.getApplicationInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /*
     * Used to open the app page in play store
     * */
    public static void launchMarketByPackageName(Activity activity, String appPackageName) {
        // The market: scheme is handled only by a store app; when no activity can handle it, the
        // user gets a plain alert instead of a crash.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Passing false uses the simple alert body, without the diagnostic details block.
            commonHepAlert(activity, activity.getString(R.string.play_store_not_available), false);

        }
    }

    /*
     * Used to manage alert for no internet
     * */
    public static void noInternetAlert(Activity activity) {
        // Shown with the plain alert body, so no employee or company details are attached.
        commonHepAlert(activity, activity.getString(R.string.no_internet_alert), false);
    }

    /*
     * Used to return alert for no Success
     * */
    public static void successNoAlert(Context context) {
        // true switches getAlertDialogView to the diagnostic layout, which adds stored employee
        // and company details, the date and the version row under the message.
        commonHepAlert(context, context.getString(R.string.something_went_wrong), true);
    }

    /*
     * Used to check  whether play service is installed or not
     * */
    public static boolean checkPlayServices(final Activity activity) {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS makes this return false, whether or not a fix is offered
        // to the user.
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {

                // Posted to the UI thread so the check can be called from a background thread; the
                // dialog therefore appears after this method has already returned false.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        googleAPI.getErrorDialog(activity, result,
                                PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    }
                });
            }
            // Callers must treat false as "not usable now", even while the resolution dialog may
            // still lead the user to install or update Play services.
            return false;
        }
        return true;
    }

    /*
     * Used to convert json to pojo class
     * */
    public static <T> T jsonToPojoParser(String json, Class<T> tClass) {
        // Goes through the lenient reader, so loosely formed JSON still parses; a field missing
        // from the JSON keeps the default value Gson gives it.
        return new Gson().fromJson(getJsonReader(json), tClass);
    }

    /**
     * Serialises a dashboard object into a JSON string with default Gson settings, so fields whose
     * value is null are left out.
     */
    public static <T> String pojoToJsonStringParser(DashboardResult.Dashboard object) {
        return new Gson().toJson(object);
    }

    /*
     * Used to convert json to list class
     * */
    public static <T> List<T> jsonToListParser(String json, Class<T[]> tClass) {
        // Parses strictly, unlike jsonToPojoParser. Arrays.asList returns a fixed-size list backed
        // by the parsed array, so add or remove throws UnsupportedOperationException.
        return Arrays.asList(new Gson().fromJson(json, tClass));
    }

    public static <T> String listToJsonParser(List<T> data) {
        // Works for any list, but generic element types are read at runtime, so nested generic
        // fields are serialised by their actual classes.
        return new Gson().toJson(data);
    }

    /*
     * Used to get generate invoice Id
     * */
    public static String generateInvoiceId(Context context) {

        String salt = "";
        // Taking substring(5) and then the last five characters leaves the last five characters of
        // the Android ID. An ID shorter than 10 characters throws StringIndexOutOfBoundsException.
        salt = salt + DeviceUtils.getAndroidID(context).substring(5);
        salt = salt.substring((salt.length() - 5));
        // The current epoch milliseconds are appended, so two calls on one device differ as long
        // as they fall in different milliseconds.
        salt = salt + System.currentTimeMillis();
        return salt;
    }

    public static String getJsonArrayFromList(List<RetailOfflineResponse.OutletList> values) {

        try {
            Gson gson = new Gson();
            // The TypeToken gives Gson the full generic list type, so each element is serialised
            // as an OutletList rather than by its raw runtime class.
            JsonElement element = gson.toJsonTree(values, new TypeToken<List<RetailOfflineResponse.OutletList>>() {
            }.getType());

            // A null list serialises to a JSON null rather than an array, so it returns "[]" here;
            // any exception while building the tree also returns "[]".
            if (!element.isJsonArray()) {
                // fail appropriately
                return "[]";
            }

            JsonArray jsonArray = element.getAsJsonArray();

            return jsonArray.toString();
        } catch (Exception ex) {
            return "[]";
        }

    }

    /*
     * To get superscript type with string
     * Eg : Emp Name*
     * */
    public static void setSuperscriptTextForValidation(TextView textView, String name, String mandatory) {

        // An empty label hides the TextView completely instead of showing an empty line; a null
        // name throws, since equals is called on it.
        if (name.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString spannableStringEmail = new SpannableString(name);
            spannableStringBuilder.append(spannableStringEmail);

            // Only the string "1" marks the field as mandatory, which appends a red, raised "*"
            // after the name, as in "Emp Name*"; any other value shows the name alone.
            if (mandatory.equals("1")) {
                SpannableString superScript = new SpannableString("*");
                superScript.setSpan(new SuperscriptSpan(), 0, superScript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                superScript.setSpan(new ForegroundColorSpan(Color.RED), 0, superScript.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(superScript);
            }
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }

    }

    /*
     * Used to check whether file exists or not
     * */
    public static String  isFileAvailable(String fileName) {

        // Returns the path itself when the file exists and "" otherwise, so callers can use the
        // result directly as a path or test it for emptiness.
        if(fileName != null) {

            if (fileName.equals("")) {
                return "";
            } else {
                ErrorLog("fileName", "fileName " + fileName);
                File file = new File(fileName);
                if (!file.exists()) {
                    return "";
                } else {
                    // ErrorLog has an empty body, but its message argument is still built, so the
                    // file length is still read on each call.
                    ErrorLog("Size", "size " + ImageUtils.getFileLengthInKb(file));
                    return fileName;
                }
            }

        }
        return "";

    }

    /*
     * Used to check whether active internet connection  available or not
     * */
    public static boolean isServerReachable(Context context, int timeout) {
        // Blocks on the calling thread, so it must not run on the main thread. It returns false
        // straight away when no network is active and connected, without opening a connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                URL url = new URL("https://www.google.com/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                try {
                    // The timeout, in milliseconds, bounds only the connect phase; reading the
                    // response code uses the connection's default read timeout.
                    urlc.setConnectTimeout(timeout);
                    urlc.connect();
                    // Only HTTP 200 counts as reachable; any other status, or an IOException such
                    // as a connect timeout, gives false, and finally disconnects in every case.
                    if ((urlc.getResponseCode() == 200)) {
                        return true;
                    } else return false;
                } finally {
                    urlc.disconnect();
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /*
     * Used to check whether email is valid or not
     * */
    public static boolean isValidEmail(String target) {
        // Null or empty input fails before the Android email pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /*
     * Used to check whether fileType is excel or csv type
     * */
    public static boolean isExcelCsv(String type) {

        // Matching ignores case, and "text/plain" also counts, so plain-text files are treated as
        // CSV. A null type throws.
        return type.equalsIgnoreCase("application/excel") ||
                type.equalsIgnoreCase("application/vnd.ms-excel") ||
                type.equalsIgnoreCase("application/x-excel") ||
                type.equalsIgnoreCase("application/x-msexcel") ||
                type.equalsIgnoreCase("text/plain") ||
                type.equalsIgnoreCase("text/csv") ||
                type.equalsIgnoreCase("text/comma-separated-values") ||
                type.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    }

    /*
     * Used to redirect to app overall settings page
     * */
    public static void redirectToAppSettingPage(Activity activity) {

        // A null activity makes this a no-op rather than throwing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // These flags open the app's system details page as a separate task that is not kept in
        // history or shown in recents, so leaving it does not return to a lingering settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);

    }

    /*
     * Used to return common Dialog
     * */
    public static void commonHepAlert(Context context, String message, boolean isSuccessNo) {

        try {

            // The context must be an Activity. Any other context throws ClassCastException, which
            // the catch below prints, so no alert appears. Alerts are skipped for destroyed
            // activities, where showing a window would fail.
            if(!((Activity) context).isDestroyed()) {
                if (message != null && !message.equals("")) {
                    // Because a custom view is passed, callNativeAlert ignores the title and
                    // message arguments, and the text appears only through that view. The dialog
                    // is cancelable.
                    callNativeAlert(context, getAlertDialogView(context, isSuccessNo, message), "", message, true, context.getString(R.string.alert_dialog_ok), "",
                            new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /*
     * Used to return common Dialog
     * */
    public static void commonHepAlertCallBack(Context context, String message, boolean isSuccessNo, final NativeDialogClickListener nativeDialogClickListener) {

        try {

            // If the activity is destroyed, nothing is shown and the caller's listener is never
            // called.
            if(!((Activity) context).isDestroyed()) {

                if (message != null && !message.equals("")) {
                    // Not cancelable, so the user must press OK; that is what guarantees the
                    // caller's listener runs once a message is shown.
                    callNativeAlert(context, getAlertDialogView(context, isSuccessNo, message), "", "", false, context.getString(R.string.alert_dialog_ok), "",
                            new NativeDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                    nativeDialogClickListener.onPositive(dialog);
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                    nativeDialogClickListener.onNegative(dialog);
                                }
                            });
                } else {
                    // With no message there is nothing to show, so the caller's flow continues
                    // straight away, and onPositive receives a null dialog that the listener must
                    // allow.
                    nativeDialogClickListener.onPositive(null);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /*
     * Manage no internet/something went wrong in alert
     * */
    private static View getAlertDialogView(Context context, boolean isSuccessNo, String message) {

        // Inflates the alert body. A plain alert shows only the message; the diagnostic variant
        // adds date, employee, company, customer and version rows drawn from stored preferences.
        Calendar calendar = Calendar.getInstance();

        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, since the AlertDialog becomes its parent once passed to
        // setView.
        View view = layoutInflater.inflate(R.layout.dialog_alert_details, null);

        LinearLayout llError = view.findViewById(R.id.ll_error);
        LinearLayout llCompanyCode = view.findViewById(R.id.ll_company_code);
        LinearLayout llEmpCode = view.findViewById(R.id.ll_emp_code);
        LinearLayout llVersionName = view.findViewById(R.id.ll_version_name);

        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvCompanyCode = view.findViewById(R.id.tv_company_code);
        TextView tvEmpCode = view.findViewById(R.id.tv_emp_code);
        TextView tvAlertText = view.findViewById(R.id.tv_alert_text);
        TextView tvVersionName = view.findViewById(R.id.tv_version_name);
        TextView tvCustomerName = view.findViewById(R.id.tv_customer_name);
        TextView tvCompanyUrl = view.findViewById(R.id.tv_company_url);
        LinearLayout llCustomerName = view.findViewById(R.id.ll_customer_name);
        LinearLayout llCompanyUrl = view.findViewById(R.id.ll_company_url);



        tvAlertText.setText(message);

        // isSuccessNo selects the diagnostic layout: message in a highlight color, then a details
        // block whose rows appear only when their stored value is non-empty.
        if (isSuccessNo) {

            // The details container becomes visible when at least one of employee id or company
            // code is stored; with neither, it keeps its layout default.
            if (!LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id").equals("")
                    || !LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_company_code").equals("")) {
                llError.setVisibility(View.VISIBLE);
            }

            tvAlertText.setTextColor(getColor(context, R.color.cff5300));
            tvDate.setText(" - " + LanvitiaConstant.commonDateFormat.format(calendar.getTime()));

            if (!LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id").equals("")) {
                llEmpCode.setVisibility(View.VISIBLE);
                tvEmpCode.setText(" - " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_emp_id"));
            }

            if (!LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_company_code").equals("")) {
                llCompanyCode.setVisibility(View.VISIBLE);
                tvCompanyCode.setText(" - " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskemp_details", "com_lanvitia_people_deskemp_company_code"));
            }

            if (!LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_name").equals("")) {
                llCustomerName.setVisibility(View.VISIBLE);
                tvCustomerName.setText(" - " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcustomer_name"));
            }

            if (!LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_url").equals("")) {
                llCompanyUrl.setVisibility(View.VISIBLE);
                tvCompanyUrl.setText(" - " + LanvitiaPreferenceManager.getJson("com_lanvitia_people_deskcompany_details", "com_lanvitia_people_deskcompany_url"));
            }

            // The version row is always shown in this branch, unlike the other rows, which depend
            // on stored values.
            llVersionName.setVisibility(View.VISIBLE);
            tvVersionName.setText(" - v1.3.3 (51)");

        }else {

            // Plain alerts use black text with 0.5 dp of extra line spacing, measured with the
            // application context's display metrics.
            tvAlertText.setTextColor(getColor(context, R.color.black));
            tvAlertText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                    LanvitiaApplication.getContext().getResources().getDisplayMetrics()), 1);
        }
        return view;
    }

    private static int getColor(Context context, int id) {
        // Resolves a color resource through ContextCompat, which handles the API-level differences
        // in color lookup.
        return ContextCompat.getColor(context, id);
    }

    /*
     * Used to open a url in chrome custom tabs
     * */
    public static void openUrlInCustomTabs(Context context, String url) {
        // The toolbar uses the app's primary color resource rather than the company color from
        // preferences.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // modify toolbar color:
        int colorInt = ContextCompat.getColor(context, R.color.colorPrimary);
        builder.setToolbarColor(colorInt);

        // add share functionality to chrome custom tabs:
        builder.addDefaultShareMenuItem();
        // show website title on the toolbar:
        builder.setShowTitle(true);

        CustomTabsIntent customTabsIntent = builder.build();

        // Custom tabs are pinned to the Chrome package only when it is installed; otherwise a
        // plain view intent lets any browser open the link, without the tab styling.
        if (isAppInstalled(context, "com.android.chrome")) {
            //Means chrome app is installed
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            //Means chrome app not found so show in other browsers
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }


    /**
     * Receives the date the user confirmed, with monthOfYear zero-based as DatePicker reports it,
     * after any TextView has already been updated.
     */
    public interface ShowCalendarCallBack {
        void onDataSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Called by animateListView with the position just animated, so the caller can store it as the
     * next previousPosition.
     */
    public interface AnimateCallBack {
        void onCallBack(int position);
    }

    /**
     * Assumes the first child of the TabLayout is the tab strip and that its children use
     * LinearLayout.LayoutParams; any other structure throws ClassCastException.
     */
    public static void allotEachTabWithEqualWidth(TabLayout tabLayout) {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        // Giving each tab a weight of 1 splits the strip's width equally; tabs added after this
        // call keep their default weight.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }

    }


    /**
     * Returns "" when the context is null, no network is connected, the network is neither Wi-Fi
     * nor mobile, the mobile subtype is not listed, or any exception occurs. Otherwise it returns
     * "WIFI" or a fixed speed range for the mobile subtype.
     */
    public static String getApproxBandWidth(Context context) {

        String bandWidth;
        if (context == null) {
            return "";
        }

        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A network that exists but is not connected is treated the same as having no network.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "";
            }

            // getType only distinguishes broad transports, so any Wi-Fi network reports "WIFI"
            // regardless of its real speed.
            int connectionType = networkInfo.getType();

            //Check WIFI Connection
            if (connectionType == ConnectivityManager.TYPE_WIFI) {
                ErrorLog("Connection", "CONNECTED VIA WIFI");
                bandWidth = "WIFI";

            } else if (connectionType == ConnectivityManager.TYPE_MOBILE) {   //Check MOBILE Connection
                int connectionSubType = networkInfo.getSubtype();

                // Each cellular subtype maps to a fixed, descriptive speed label; nothing is
                // measured, so the text is only a rough guide.
                switch (connectionSubType) {

                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        bandWidth = "50-100 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        bandWidth = "14-64 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        bandWidth = "50-100 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        bandWidth = "400-1000 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        bandWidth = "600-1400 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        bandWidth = "100 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        bandWidth = "2-14 Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        bandWidth = "700-1700 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        bandWidth = "1-23 Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        bandWidth = "25 kbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        bandWidth = "1-2 Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        bandWidth = "5 Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        bandWidth = "10-20 Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        bandWidth = "10+ Mbps";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        bandWidth = "400-7000 kbps";
                        break;

                    // Unknown
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        bandWidth = "UNKNOWN";
                        break;

                    // Subtypes not listed above, such as newer radio types, give "", which callers
                    // cannot tell apart from having no connection.
                    default:
                        bandWidth = "";
                        break;

                }
            } else {
                bandWidth = "";
            }

        } catch (Exception e) {
            // Any failure, such as a missing ConnectivityManager, returns "" rather than throwing
            // to the caller.
            e.printStackTrace();
            bandWidth = "";
        }

        return bandWidth;
    }


    /**
     * Estimates download speed by timing the fetch of one fixed remote image. The result is stored
     * in the session and passed to the callback, but only when the download completes.
     */
    public static void checkNetwork(final Context context,final NetworkSpeedCallback networkSpeedCallback) {
        String url = "https://files.example/profile_pic_23_1545813061.png";
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();

        final long startTime = System.currentTimeMillis();
        // enqueue runs the request on OkHttp's background threads, so onResponse, and with it the
        // speed callback, never runs on the main thread; UI work in the callback must be posted
        // back to it.
        client.newCall(request).enqueue(new Callback() {

            // State kept per call: fileSize holds the number of buffered bytes and is only logged,
            // while kilobytePerSec is what the callback receives.
            long fileSize;
            int kilobytePerSec = 0;

            // On a network failure the error is only printed; neither the session value nor the
            // callback is updated.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status closes the response and throws, so OkHttp stops handling it
                // and the callback is not invoked.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                InputStream is = response.body().byteStream();

                try {

                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                    byte[] data = new byte[1024];

                    // Reads the body to the end so the measured time covers the whole download,
                    // not just the response headers.
                    while (is.read(data) != -1) {
                        buffer.write(data);
                    }

                    fileSize = buffer.size();

                } catch (Exception e) {
                    e.printStackTrace();
                    kilobytePerSec = 0;
                } finally {
                    is.close();
                }


                // The duration runs from enqueue to the end of the read, so it includes connection
                // setup and server latency as well as transfer time.
                long endTime = System.currentTimeMillis();

                long duration = (endTime - startTime);  // in milliseconds

                double durationFl = (double) duration;

                durationFl = Math.floor(durationFl);

                // The value is 1024 divided by the elapsed seconds, independent of the file's
                // actual size; 2000 ms gives round(1024 / 2.0) = 512.
                kilobytePerSec = (int) (Math.round(1024 / (durationFl / 1000)));

                ErrorLog("speed",""+(fileSize/durationFl));
                ErrorLog("kilobytePerSec",""+kilobytePerSec);

                // Saved as text in the session before the callback fires, so other screens can
                // read the latest estimate without running the test again.
                LanvitiaSessionManager.setNetSpeed(String.valueOf(kilobytePerSec));
                networkSpeedCallback.onSpeedCheck(kilobytePerSec);

            }
        });


    }

    /**
     * AUTO_TIME is 1 when the device takes its time from the network; a missing setting defaults
     * to 0 and counts as manual time.
     */
    public static boolean isTimeAutomatic(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        }
    }

    public static boolean isGreaterThanAndroid10Api29() {
        // The check is strictly greater than Q, so it is true only from API 30 on and false on
        // API 29 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    /**
     * A null activity is ignored. When the device clock is set by hand, a non-cancelable dialog is
     * shown that asks the user to turn on network time.
     */
    public static void checkIsTimeAutomatic(final Activity activity) {

        if (activity != null) {
            if (!isTimeAutomatic(activity)) {

                // A null view makes callNativeAlert use the title and HTML message, and an empty
                // negative label means only the Enable button appears.
                callNativeAlert(activity, null, activity.getString(R.string.use_network_provided_time), activity.getString(R.string.time_error_text), false, activity.getString(R.string.enable), "",
                        new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                try {
                                    dialog.dismiss();
                                    activity.finish();
                                    // The current activity finishes first, and date settings are
                                    // then started with request code 321; failures are only
                                    // printed.
                                    activity.startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 321);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        });


            }
        }


    }

    // region Alert
    public static void comingSoonDialog(Activity activity) {

        try {

            if(!activity.isDestroyed()) {
                // Uses the title and message layout with an empty title, so only the HTML-rendered
                // text and an OK button appear; the dialog is cancelable.
                NativeUtils.callNativeAlert(activity, null, "", activity.getString(R.string.coming_soon_alert), true, activity.getString(R.string.alert_dialog_ok), "",
                        new NativeDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /*
     * Used to manage common alert
     * */
    public static void callNativeAlert(Context context, View view, String title, String message, boolean isCancelAble, String positiveText, String negativeText, final NativeDialogClickListener nativeDialogClickListener) {

        // Builds and shows a dialog at once, so it must be called on the UI thread with a context
        // that can host a window. The listener and negativeText must not be null.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (view != null) {
            dialogBuilder.setView(view);
        } else {
            // Used only when no custom view is given. The message is parsed as HTML, so tags such
            // as <b> are rendered, and a null message throws.
            dialogBuilder.setTitle(title)

                    .setMessage(
                            Html.fromHtml(message)
                    );
        }


        dialogBuilder.setCancelable(isCancelAble)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nativeDialogClickListener.onPositive(dialog);
                    }
                });

        // An empty negative label omits the second button, so onNegative can then only be
        // triggered by other code paths, never by this dialog.
        if (!negativeText.equals("")) {
            dialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    nativeDialogClickListener.onNegative(dialog);

                }
            });
        }

        AlertDialog alertDialog = dialogBuilder.create();
        // The dialog is not returned, so callers can only close it through the DialogInterface
        // handed to their listener.
        alertDialog.show();
    }


    // endregion

    /*
     * Used to enable runtime permission
     * */
    public static void enableHepPermission(Activity activity, String[] permissionArray, int requestCode, LanvitiaPermissionChecker lanvitiaPermissionChecker) {

        // Collects just the permissions not yet granted and requests them together. The outcome
        // arrives later in the activity's permission result handler, under requestCode.
        List<String> permissionsList = new ArrayList<>();

        for (String permission : permissionArray) {
            addPermission(permissionsList, activity, permission);
        }

        // onPermissionSuccess runs only when every permission was already granted; after a request
        // it is not called here, and the activity's result handler must take over.
        if (permissionsList.size() > 0) {
            // Initial. Request for permission.
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
                    requestCode);

        } else {
            lanvitiaPermissionChecker.onPermissionSuccess();
        }
    }

    /*
     * Used to enable and manage runtime permission
     * */
    private static void addPermission(List<String> permissionsList, Activity activity, String HepPermission) {
        // A permission is queued only when it is not yet granted, so duplicates in the input array
        // are each added if still pending.
        if (ContextCompat.checkSelfPermission(activity, HepPermission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(HepPermission);
            // Check for Rationale Option
            ActivityCompat.shouldShowRequestPermissionRationale(activity, HepPermission);
        }
    }

    /**
     * Same flow as enableHepPermission: pending permissions are requested under requestCode, and
     * the success callback runs only when none are pending.
     */
    public static void enableHelprPermission(final Activity context, String[] permissionArray, int requestCode, LanvitiaPermissionChecker lanvitiaPermissionChecker) {

        List<String> permissionsList = new ArrayList<>();
        for (String afPermission : permissionArray) {
            addPermission(permissionsList, context, afPermission);
        }

        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(context, permissionsList.toArray(new String[permissionsList.size()]),
                    requestCode);
        } else {
            lanvitiaPermissionChecker.onPermissionSuccess();
        }

    }

    /*
     * Logging hook; does nothing in this build
     * */
    public static void ErrorLog(String tag, String message) {
    }


    /**
     * Splits the app domain on dots and keeps the second and third parts with a leading dot:
     * "one.two.three" gives ".two.three". Parts after the third are dropped, and a domain with
     * fewer than three parts gives "".
     */
    public static String getDomainURL() {
        String[] arr = NativeUtils.getAppDomain().split("\\.");

        if(arr.length > 2) {
            return "." + arr[1] + "." + arr[2];
        } else {
            return "";
        }
    }

    /**
     * The view's background must be a StateListDrawable, or the cast throws. SRC_ATOP tints every
     * state with the company color while keeping each state's shape and alpha.
     */
    public static void setDrawableColor(View view) {
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        stateListDrawable.setColorFilter(getCompanyColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Same as the single-argument form, but uses the caller's color instead of the stored company
     * color.
     */
    public static void setDrawableColor(View view,int color) {
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        stateListDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Loads a layer-list resource, finds the layer with id_ring, which must be a GradientDrawable,
     * and sets it as the view's background. Any cast or lookup failure is printed and the
     * background is left unchanged.
     */
    public static void setGradientColor(View view, Context context, int drawable, int id_ring, int color, String type ) {

        try {

            LayerDrawable lDrawableFormSize = (LayerDrawable) context.getResources()
                    .getDrawable(drawable);

            GradientDrawable buttonRing = (GradientDrawable) lDrawableFormSize.findDrawableByLayerId(id_ring);

            // A 1.5 dp stroke, truncated to whole pixels: at a density of 3 it is 4.5 px, which
            // becomes 4.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1.5f , context.getResources().getDisplayMetrics());
            // You can also use setSolidColor() on particular item of the layerdrawable.
             if(type.equals("STROKE_AND_SOLID")){
                 // color fills the ring only when type is "STROKE_AND_SOLID"; for any other type
                 // the layer keeps its fill from the resource.
                 buttonRing.setColor(color);
             }
            // The stroke always uses the stored company color, whatever color was passed in.
            buttonRing.setStroke(pixels, getCompanyColor());
            view.setBackground(lDrawableFormSize);

        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Like the overload above, but only the stroke changes, using the caller's strokeColor; the
     * layer's fill is left as defined in the resource.
     */
    public static void setGradientColor(View view, Context context, int drawable, int id_ring, String type,int strokeColor ) {

        try {

            LayerDrawable lDrawableFormSize = (LayerDrawable) context.getResources()
                    .getDrawable(drawable);

            GradientDrawable buttonRing = (GradientDrawable) lDrawableFormSize.findDrawableByLayerId(id_ring);

            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.getResources().getDisplayMetrics());

            // The stroke is 1.5 dp truncated to whole pixels, as in the other overload.
            buttonRing.setStroke(pixels, strokeColor);
            view.setBackground(lDrawableFormSize);

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public static void setAttachmentType(String mimeType){

        // All three session flags are recomputed on every call, so a value from a previous call
        // never lingers. An unrecognised type, such as "doc", sets all three to false.
        LanvitiaSessionManager.TYPE_ATTACHMENT_CAMERA_ONLY =
                (mimeType.equals("multiple_image_with_camera") || mimeType.equals("image_with_camera"));

        LanvitiaSessionManager.TYPE_ATTACHMENT_GALLERY_ONLY =
                (mimeType.equals("multiple_image_with_gallery") || mimeType.equals("image_with_gallery"));

        LanvitiaSessionManager.TYPE_ATTACHMENT_PDF_ONLY = mimeType.equals("pdf");
    }

    /**
     * Skips empty entries, joins the rest with ", " and always ends with a period: ["a", "", "b"]
     * gives "a, b.", and an empty list gives just ".". A null entry throws.
     */
    public static String getArrayToString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("")) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(list.get(i));
            }
        }
        sb.append(".");
        return sb.toString();

    }

    /**
     * Picks the animation by scroll direction: a position past the previous one slides up from the
     * bottom, and anything else, including an equal position, drops from the top.
     */
    public static void animateListView(Activity activity,View view,int position,int previousPosition,AnimateCallBack animateCallBack){

        view.startAnimation(AnimationUtils.loadAnimation(activity,
                (position > previousPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));
        // The callback runs as soon as the animation starts, not when it ends, which lets the
        // caller record position as the next previousPosition.
        animateCallBack.onCallBack(position);
    }

}
