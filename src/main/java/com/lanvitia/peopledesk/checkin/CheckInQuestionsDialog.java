/*
 * Asks the single check-in question held by the application's session manager and requires one
 * answer before submit. Each answer becomes a radio button whose view id is its list index, so the
 * checked-change listener can map back to the answer and keep that answer's own id. Submit hands
 * the dialog and that id to the listener, or shows an alert when nothing is chosen; the dialog
 * does not dismiss itself, so the listener must.
 */
package com.lanvitia.peopledesk.checkin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.app.LanvitiaApplication;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;
import com.lanvitia.peopledesk.models.dashboard.DashboardResult;
import com.lanvitia.peopledesk.models.dashboard.ListDialogResponse;
import com.lanvitia.peopledesk.utils.NativeUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckInQuestionsDialog extends Dialog {

    Context context;
    TextView tv_question, tv_submit;
    RadioGroup rg_questions;
    DialogCallBackClickListener clickListener;
    /**
     * Starts at -1, meaning no choice. Submit accepts only values of 0 or above, so an answer
     * whose id is negative would also count as no choice.
     */
    int selected_id = -1;
    DashboardResult.CheckinQuestions questions;

    public CheckInQuestionsDialog(Context context, DialogCallBackClickListener clickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_checkin_question);
        if (getWindow() != null)
            getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        setTitle("");
        initViews();
    }

    private void initViews() {
        tv_question = findViewById(R.id.tv_question);
        tv_submit = findViewById(R.id.tv_submit);
        rg_questions = findViewById(R.id.rg_questions);
        questions = LanvitiaApplication.lanvitiaSessionManager.getQuestions();
        // A local copy that the checked-change listener below indexes by radio button id.
        final List<ListDialogResponse> answers = new ArrayList<>();
        answers.addAll(questions.getAnswers());
        tv_question.setText(questions.getQuestion());
        for (int i = 0; i < answers.size(); i++) {
            ListDialogResponse response = answers.get(i);
            AppCompatRadioButton rb = new AppCompatRadioButton(context);
            // The view id equals the list index, which is what lets answers.get(checkedId) find
            // the answer; ids start at 0.
            rb.setId(i);
            // The height is a raw 90 pixels and is not density scaled, unlike the padding below.
            rb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
            rb.setButtonDrawable(R.drawable.radio_button_selector);
            rb.setText("   " + response.getName());
            // Converts 10 dp and 5 dp to pixels. At density 2.0 that gives 20 px horizontal and 10
            // px vertical padding, truncated to whole pixels.
            float dpInPx = (int) (TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
            float dpInPy = (int) (TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
            rb.setPadding((int) dpInPx, (int) dpInPy, (int) dpInPx, (int) dpInPy);
            rb.setCompoundDrawablePadding(50);
            rg_questions.addView(rb);
        }

        rg_questions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radio_button = group.findViewById(checkedId);
                radio_button.setChecked(true);
                // Stores the answer's own id, not its position. With answers whose ids are 7 and
                // 9, checking the second button (view id 1) sets selected_id to 9.
                selected_id = answers.get(checkedId).getId();
            }
        });

        tv_submit.setOnClickListener(v -> {
            if (selected_id >= 0) {
                clickListener.onSelect(CheckInQuestionsDialog.this, selected_id);
            } else {
                NativeUtils.commonHepAlert(context, context.getString(R.string.act_checkin_question_alert), false);
            }
        });
    }
}
