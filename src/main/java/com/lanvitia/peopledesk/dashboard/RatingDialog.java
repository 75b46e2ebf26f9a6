/*
 * Shows a star rating and an optional review, and refuses to submit until a rating above zero is
 * chosen. On submit it posts the rating, cut down to a whole number and sent as a string, together
 * with the review text, to the feedback endpoint while a loader is shown. When the server answers
 * with a success status, the dialog clears a stored preference and closes. It then compares the
 * rating with a stored integer: a higher rating brings up a prompt to review the app in the
 * market, and any other rating brings up a thank-you alert. Any other reply goes to
 * NativeUtils.successNoAlert.
 */
package com.lanvitia.peopledesk.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.LanvitiaDataCallback;
import com.lanvitia.peopledesk.interfaces.NativeDialogClickListener;
import com.lanvitia.peopledesk.models.SuccessResult;
import com.lanvitia.peopledesk.utils.LanvitiaPreferenceManager;
import com.lanvitia.peopledesk.utils.LanvitiaProgressDialog;
import com.lanvitia.peopledesk.utils.LanvitiaRestDataHelper;
import com.lanvitia.peopledesk.utils.NativeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingDialog extends Dialog {
    private Activity context;
    TextView tv_submit;
    RatingBar ratingbar;
    EditText edt_review;
    /**
     * Loader created in callRating and handed to the REST helper; this class never dismisses it
     * itself.
     */
    Dialog lanvitiaProgressDialog;
    LanvitiaRestDataHelper lanvitiaDataHelper;
    /**
     * Needs an Activity rather than a plain Context because toasts, string lookups and the
     * follow-up alerts all run through it.
     */
    public RatingDialog(Activity context){
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        // Stretches the window to full width and lets its height wrap the layout; it runs after
        // setContentView so the window already exists.
        if(getWindow()!=null)getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_submit = findViewById(R.id.tv_submit);
        ratingbar = findViewById(R.id.ratingbar);
        edt_review = findViewById(R.id.edt_review);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RatingBar returns 0 while no star is picked, so only a positive rating reaches
                // callRating; otherwise a toast asks the user to rate.
                if(ratingbar.getRating()>0){
                    callRating();
                }else Toast.makeText(context, context.getText(R.string.pls_rate_alert), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callRating() {
        lanvitiaProgressDialog= LanvitiaProgressDialog.showLoader(context, false);
        JSONObject data = new JSONObject();
        try {
            // The int cast truncates, so a rating of 3.5 is sent as "3" and 0.5 as "0".
            data.put("rating", String.valueOf((int)ratingbar.getRating()));
            data.put("comments", NativeUtils.getText(edt_review));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new helper is made for each submit, and the callback reads the cancel status from this
        // same instance.
        lanvitiaDataHelper=new LanvitiaRestDataHelper(context);
        try {
            lanvitiaDataHelper.postEnData(new String[]{"api/add_user_feedback"}, data, lanvitiaProgressDialog, new LanvitiaDataCallback() {
                @Override
                public void onSuccess(String result) {

                    // Once the helper reports the request as cancelled, the reply is dropped and
                    // no alert or dismiss follows.
                    if (!lanvitiaDataHelper.getCancelStatus()) {
                        SuccessResult successResult = NativeUtils.jsonToPojoParser(result, SuccessResult.class);
                        if (successResult != null) {
                            if (successResult.getStatus()) {
                                LanvitiaPreferenceManager.setString("com_lanvitia_people_deskrating_show", "");
                                // Dismissing does not clear the view references, so the rating bar
                                // can still be read on the next line.
                                dismiss();
                                // The threshold defaults to 0. With a stored value of 3, a rating
                                // of 4 opens the review prompt and a rating of 3 opens the
                                // thank-you alert. With nothing stored, a rating of 0.5 truncates
                                // to 0 and also gets the thank-you.
                                if((int)ratingbar.getRating()> LanvitiaPreferenceManager.getInteger("com_lanvitia_people_deskrating_value",0)) {
                                    callSuccessRating();
                                }
                                else {
                                    callNegativeRating();
                                }
                            } else {
                                NativeUtils.successNoAlert(context);
                            }
                        } else {
                            NativeUtils.successNoAlert(context);
                        }
                    }
                }

                @Override
                public void onFailure(String msg, String code) {

                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void callNegativeRating() {
        // Shows a single OK button; the empty negative label leaves no second action.
        NativeUtils.callNativeAlert(context, null,context.getString(R.string.rate_thanks_title),
                context.getString(R.string.rate_thanks),
                true, context.getString(R.string.alert_dialog_ok),"", new NativeDialogClickListener() {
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

    private void callSuccessRating() {
        NativeUtils.callNativeAlert(context, null, context.getString(R.string.play_store_review),
                context.getString(R.string.play_store_review_desc),
                true, context.getString(R.string.rate_now),context.getString(R.string.alert_dialog_cancel), new NativeDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        // Opens the market listing for the fixed package name written here, after
                        // the alert has closed.
                        NativeUtils.launchMarketByPackageName(context, "com.quess.qdesk");
                    }
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
