/*
 * Shows a transparent confirmation dialog with an optional picture loaded from a URL and two
 * buttons. The constructor stores the URL and callback, and onCreate binds the views through
 * initViews when the dialog is first shown. "No" cancels the dialog, while "yes" only hands the
 * dialog to the callback, which then decides whether to close it.
 */
package com.lanvitia.peopledesk.mytab.seperation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.utils.ImageUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public class ApplySeperationDialog extends Dialog {

    private Context context;
    private SeperationFullAndFinalActivity activity;

    private CircleImageView iv_icon;
    private TextView tv_no;
    private TextView tv_yes;

    private String url;
    private DialogCallBackClickListener callback;

    public ApplySeperationDialog(Context context, SeperationFullAndFinalActivity activity, String url, DialogCallBackClickListener callback) {
        // The MyDialog_TRANSPARENT style is passed to Dialog as its theme.
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context=context;
        this.activity=activity;
        this.url=url;
        this.callback=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apply_seperation);
        setCancelable(true);
        // getWindow can return null, so the full-width, content-height layout is applied only when
        // a window exists.
        if(getWindow()!=null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private  void initViews(){
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_yes = (TextView) findViewById(R.id.tv_yes);
        // url must not be null; an empty string skips loading and leaves the layout's own image in
        // iv_icon.
        if(!url.equals("")){
            ImageUtils.loadImage(activity, iv_icon, url, false, false);
        }
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the callback gets this dialog with position 0
                // so it can close it.
                callback.onSelect(ApplySeperationDialog.this,0);
            }
        });
    }
}
