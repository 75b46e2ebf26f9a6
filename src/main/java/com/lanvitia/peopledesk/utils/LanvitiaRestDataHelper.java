package com.lanvitia.peopledesk.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.dashboard.BotResponse;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallbackForHackathon;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 * Calls the company's server at the stored app domain (set by CompanyLoginActivity), e.g.
 * "https://demo.lanvitia.com" + "/" + "api/login", with the access token stored at login.
 * Bodies are sent and read as plain JSON (or multipart for uploads); the server's answer reaches
 * onSuccess for a 2xx status and onFailure(status code, message) otherwise, "0" when no answer came.
 * Callbacks run on the main thread; the progress dialog passed in is dismissed when the call ends.
 * */
public class LanvitiaRestDataHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String DISPERZ_URL = "https://skilltronapiindia.learntron.net/";
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;
    private boolean isCancel = false;

    public LanvitiaRestDataHelper(Context context) {
        this.context = context;
    }

    public void postEnData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> companyRequest(url).post(RequestBody.create(JSON, jsonObject.toString())), dialog, alerting(jsonObject, callback));
    }

    /*
     * Timeouts in seconds
     * */
    public void postEnData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback, int connectTimeout, int readTimeout, int writeTimeout) {
        OkHttpClient timeoutClient = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
        send(timeoutClient, () -> companyRequest(url).post(RequestBody.create(JSON, jsonObject.toString())), dialog, alerting(jsonObject, callback));
    }

    /*
     * url: endpoint and optional path parts ("" for none); the JSON fields go as query parameters
     * */
    public void getEnData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> {
            Request.Builder builder = companyRequest(url);
            return builder.url(withQuery(builder.build().url(), jsonObject)).get();
        }, dialog, alerting(jsonObject, callback));
    }

    public void putEnData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> companyRequest(url).put(RequestBody.create(JSON, jsonObject.toString())), dialog, alerting(jsonObject, callback));
    }

    public void deleteEnData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> companyRequest(url).delete(RequestBody.create(JSON, jsonObject.toString())), dialog, alerting(jsonObject, callback));
    }

    /*
     * Another host: url[0] is its base ("https://maps.googleapis.com/"), url[1] the path; the JSON
     * fields go as query parameters
     * */
    public void getData(String[] url, JSONObject jsonObject, LanvitiaDataCallback callback) {
        send(client, () -> new Request.Builder().url(withQuery(HttpUrl.get(url[0] + url[1]), jsonObject)).get(), null, callback);
    }

    /*
     * Multipart: each JSON field as a form field, and the file at filePath under the name mediaType
     * when both are given
     * */
    public void postEnUpload(String[] url, String mediaType, String filePath, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        RequestBody fileBody = hasFile(mediaType, filePath)
                ? RequestBody.create(MediaType.parse(contentType(filePath)), new File(filePath)) : null;
        send(client, () -> companyRequest(url).post(multipart(mediaType, filePath, fileBody, jsonObject)), dialog, alerting(jsonObject, callback));
    }

    public void postEnUploadVideo(String[] url, String mediaType, String filePath, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        RequestBody fileBody = hasFile(mediaType, filePath)
                ? new ProgressRequestBody(new File(filePath), contentType(filePath), uploadCallbacks) : null;
        send(client, () -> companyRequest(url).post(multipart(mediaType, filePath, fileBody, jsonObject)), dialog, callback);
    }

    /*
     * Learning portal: url[0] is its base, url[1] the path
     * */
    public void getDisperzData(String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> new Request.Builder().url(withQuery(HttpUrl.get(url[0] + url[1]), jsonObject)).get(), dialog, callback);
    }

    public void disperzPostData(String token, String[] url, JSONObject jsonObject, Dialog dialog, LanvitiaDataCallback callback) {
        send(client, () -> new Request.Builder().url(DISPERZ_URL + url[0])
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(JSON, jsonObject.toString())), dialog, callback);
    }

    /*
     * The bot: the body goes as it is and the answer reaches the callback as a BotResponse
     * */
    public void postWithOutEncryption(String[] url, JSONObject jsonObject, final LanvitiaDataCallbackForHackathon callback) {
        send(client, () -> companyRequest(url).post(RequestBody.create(JSON, jsonObject.toString())), null, new LanvitiaDataCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(new Gson().fromJson(result, BotResponse.class));
                } catch (Exception e) {
                    callback.onFailure("0", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /*
     * Cancels the call in flight; its answer is dropped
     * */
    public void setCancel() {
        isCancel = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean getCancelStatus() {
        return isCancel;
    }

    /*
     * A failed call to the company's server shows its message in the app's alert, unless the
     * request carries "NO_ALERT" (the screen shows its own) or the status is 409 (the base
     * activity's sign-out alert); "0" (no answer) shows the generic alert
     * */
    private LanvitiaDataCallback alerting(final JSONObject jsonObject, final LanvitiaDataCallback callback) {
        if (jsonObject != null && jsonObject.has("NO_ALERT")) {
            return callback;
        }
        return new LanvitiaDataCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (!"409".equals(errorCode)) {
                    NativeUtils.commonHepAlert(context, "0".equals(errorCode) || message.trim().equals("") ? context.getString(R.string.something_went_wrong) : message, true);
                }
                callback.onFailure(errorCode, message);
            }
        };
    }

    private Request.Builder companyRequest(String[] url) {
        StringBuilder path = new StringBuilder(url[0]);
        for (int i = 1; i < url.length; i++) {
            if (url[i] != null && !url[i].equals("")) {
                path.append("/").append(url[i]);
            }
        }
        String domain = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskapp_domain", "");
        Request.Builder builder = new Request.Builder()
                .url(domain.endsWith("/") ? domain + path : domain + "/" + path)
                .header("Accept", "application/json");
        String token = LanvitiaPreferenceManager.getString("com_lanvitia_people_deskaccess_token", "");
        if (!token.equals("")) {
            builder.header("Authorization", token);
        }
        return builder;
    }

    private static HttpUrl withQuery(HttpUrl url, JSONObject jsonObject) {
        HttpUrl.Builder builder = url.newBuilder();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addQueryParameter(key, String.valueOf(jsonObject.opt(key)));
        }
        return builder.build();
    }

    private static boolean hasFile(String mediaType, String filePath) {
        return mediaType != null && !mediaType.equals("") && filePath != null && !filePath.equals("");
    }

    private static String contentType(String filePath) {
        String type = URLConnection.guessContentTypeFromName(filePath);
        return type == null ? "application/octet-stream" : type;
    }

    private static RequestBody multipart(String mediaType, String filePath, RequestBody fileBody, JSONObject jsonObject) {
        if (fileBody == null && jsonObject.length() == 0) {
            return RequestBody.create(JSON, jsonObject.toString());
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addFormDataPart(key, String.valueOf(jsonObject.opt(key)));
        }
        if (fileBody != null) {
            builder.addFormDataPart(mediaType, new File(filePath).getName(), fileBody);
        }
        return builder.build();
    }

    private interface RequestMaker {
        Request.Builder make();
    }

    /*
     * A URL that does not parse (e.g. a company code with a space) fails like an unknown host
     * */
    private void send(OkHttpClient httpClient, RequestMaker maker, final Dialog dialog, final LanvitiaDataCallback callback) {
        isCancel = false;
        Request request;
        try {
            request = maker.make().build();
        } catch (IllegalArgumentException e) {
            deliver(null, dialog, callback, false, "0", String.valueOf(e.getMessage()));
            return;
        }
        final Call newCall = httpClient.newCall(request);
        call = newCall;
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                deliver(failedCall, dialog, callback, false, "0", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call answeredCall, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(answeredCall, dialog, callback, false, "0", String.valueOf(e.getMessage()));
                    return;
                }
                if (response.isSuccessful()) {
                    deliver(answeredCall, dialog, callback, true, null, body);
                } else {
                    deliver(answeredCall, dialog, callback, false, String.valueOf(response.code()), message(body));
                }
            }
        });
    }

    private void deliver(final Call doneCall, final Dialog dialog, final LanvitiaDataCallback callback, final boolean success, final String code, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (doneCall != null && doneCall.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure(code, text);
                }
            }
        });
    }

    /*
     * The "message" of a JSON error answer, else the answer itself
     * */
    private static String message(String body) {
        try {
            String message = new JSONObject(body).optString("message", "");
            if (!message.equals("")) {
                return message;
            }
        } catch (Exception e) {
            // not JSON
        }
        return body;
    }
}
