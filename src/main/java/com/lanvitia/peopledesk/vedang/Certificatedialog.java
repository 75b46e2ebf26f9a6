/*
 * A dialog that shows a certificate name and three or four reason rows taken from a list, and
 * reports the chosen reason through CertificateDialogCallback. Each row passes a fixed code string
 * and the id of its list entry, together with the dialog itself; the dialog never dismisses itself
 * here.
 */
package com.lanvitia.peopledesk.vedang;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.CertificateDialogCallback;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;

import java.util.List;

public class Certificatedialog extends Dialog {
    private Context context;
    CertificateDialogCallback callBackClickListener;
    TextView testnotdone, tv_titlename, tv_notreceivedocument, tv_received_document, tv_not_applicable;
    String certificate_name;
    List<ListDialogResponse> mCertificatesreasons;
    private RelativeLayout rl_submit_eod, rl_testnot_done, rl_submit_outlet, rl_not_applicable;


    /**
     * The reasons list must hold at least three entries, because initViews reads indexes 0 to 2
     * without checking the size.
     */
    public Certificatedialog(Context context, String certificate_name, List<ListDialogResponse> mCertificatesreasons, CertificateDialogCallback callBackClickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.callBackClickListener = callBackClickListener;
        this.certificate_name = certificate_name;
        this.mCertificatesreasons = mCertificatesreasons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, as Android does not allow it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_row_certificate);
        if (getWindow() != null) {
            // Stretches the dialog to the full screen width while its height follows the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setTitle("");
        initViews();

    }

    private void initViews() {
        rl_submit_eod = findViewById(R.id.rl_submit_eod);
        rl_submit_outlet = findViewById(R.id.rl_submit_outlet);
        rl_testnot_done = findViewById(R.id.rl_testnot_done);
        rl_not_applicable = findViewById(R.id.rl_not_applicable);
        tv_not_applicable = findViewById(R.id.tv_not_applicable);
        tv_titlename = findViewById(R.id.tv_titlename);
        tv_notreceivedocument = findViewById(R.id.tv_notreceivedocument);
        tv_received_document = findViewById(R.id.tv_received_document);
        testnotdone = findViewById(R.id.testnotdone);
        tv_titlename.setText(certificate_name);
        // Entry order fixes the mapping: index 0 is the not-received row, 1 the received row, 2
        // the test-not-done row.
        tv_notreceivedocument.setText("" + mCertificatesreasons.get(0).getName());
        tv_received_document.setText("" + mCertificatesreasons.get(1).getName());
        testnotdone.setText("" + mCertificatesreasons.get(2).getName());
        // The fourth row is shown only when the list has four or more entries; any entries past
        // index 3 are ignored.
        if (mCertificatesreasons.size() >= 4) {
            tv_not_applicable.setText("" + mCertificatesreasons.get(3).getName());
            rl_not_applicable.setVisibility(View.VISIBLE);
        } else {
            rl_not_applicable.setVisibility(View.GONE);
        }
        // The outlet row reports entry 0 with the code DOCUMENT_NOT_GET.
        rl_submit_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(Certificatedialog.this, "DOCUMENT_NOT_GET", mCertificatesreasons.get(0).getId());
            }
        });
        rl_submit_eod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(Certificatedialog.this, "DONE_RECEIVE_DOCUMENT", mCertificatesreasons.get(1).getId());

            }
        });
        rl_testnot_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(Certificatedialog.this, "TEST_NOT_DONE", mCertificatesreasons.get(2).getId());

            }
        });

        // This row can be tapped only when it is visible, that is when a fourth entry exists, so
        // index 3 is read only then.
        rl_not_applicable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClickListener.onSelect(Certificatedialog.this, "NOT_APPLICABLE", mCertificatesreasons.get(3).getId());
            }
        });
    }
}
