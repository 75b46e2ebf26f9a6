/*
 * A dialog that lets the user pick one of two modes, "TRANSPORT" or "LTA", and report the choice.
 * Tapping either card records the mode and restyles both cards, so the chosen one turns blue and
 * the other grey, and the continue button turns blue. Pressing continue passes the dialog itself,
 * the mode and -1 to the callback. Nothing in this class dismisses the dialog.
 */
package com.lanvitia.peopledesk.dashboard.transport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.OTPDialogInterface;

public class DialogTransportLta extends Dialog {


    ImageView iv_transport,iv_lta;
    TextView tv_continue,tv_transport,tv_lta;
    LinearLayout ll_transport,ll_lta;
    Context context;
    OTPDialogInterface callBack;
    /**
     * isSelect and selectedMode are set together by either card, so before any tap the continue
     * button does nothing.
     */
    boolean isSelect=false;
    String selectedMode="";

    public DialogTransportLta(Context context, OTPDialogInterface _callBack) {
        // The dialog theme is applied here. The context is kept because the click handlers load
        // drawables and colours from it.
        super(context, R.style.MyDialog_TRANSPARENT);

        this.context = context;
        this.callBack = _callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_transport_claim);
        setCancelable(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Full width with content height, on a transparent window background, so only the
            // layout's own shapes show.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        initViews();

    }

    private void initViews() {


        ll_transport = findViewById(R.id.ll_transport);
        ll_lta = findViewById(R.id.ll_lta);
        tv_transport = findViewById(R.id.tv_transport);
        tv_lta = findViewById(R.id.tv_lta);
        tv_continue = findViewById(R.id.tv_continue);
        iv_transport = findViewById(R.id.iv_transport);
        iv_lta = findViewById(R.id.iv_lta);


        ll_transport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = true;
                selectedMode = "TRANSPORT";
                // Each card's handler restyles both cards, which keeps exactly one card
                // highlighted however often the user switches.
                ll_transport.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_stroke2_blue));
                ll_lta.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_stroke2_grey));
                iv_transport.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_transport_blue));
                iv_lta.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lta_gray));

                tv_transport.setTextColor(ContextCompat.getColor(context, R.color.color_blue)); // Set blue text color
                tv_lta.setTextColor(Color.parseColor("#D5D5D5")); // Set gray text color for LTA

                tv_continue.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_blue));

            }
        });

        ll_lta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = true;
                selectedMode = "LTA";
                ll_transport.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_stroke2_grey));
                ll_lta.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_stroke2_blue));
                iv_transport.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_transport_gray));
                iv_lta.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lta_blue));

                tv_lta.setTextColor(ContextCompat.getColor(context, R.color.color_blue)); // Set blue text color
                tv_transport.setTextColor(Color.parseColor("#D5D5D5")); // Set gray text color for transport

                tv_continue.setBackground(context.getResources().getDrawable(R.drawable.rectangle_corner_blue));
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue only reacts once a card has been tapped. For example, after tapping LTA
                // it calls onReceive(this, "LTA", -1).
                if (isSelect && !selectedMode.equals("")) {

                    callBack.onReceive(DialogTransportLta.this, selectedMode, -1);

                }

            }
        });


    }
}
