/*
 * Shows a dialog that cannot be cancelled, holding an audit score inside a coloured ring, a
 * matching message and one button. A click on the button is handed to the caller's listener along
 * with the dialog and 0. The constructor only stores the score and listener. onCreate inflates the
 * layout and finds the views before styling them, and setBackgroundColours needs those views to be
 * found first.
 */
package com.lanvitia.peopledesk.mytab.qualityaudit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.interfaces.DialogCallBackClickListener;

public class QualityScoreDialog extends Dialog {

    private TextView tv_score, tv_continue, tv_message;
    private DialogCallBackClickListener clickListener;
    private Context context;
    private int score;

    public QualityScoreDialog(Context context, int score, DialogCallBackClickListener clickListener) {
        super(context, R.style.MyDialog_TRANSPARENT);
        this.context = context;
        this.score = score;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quality_audit_score);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tv_score = findViewById(R.id.tv_score);
        tv_continue = findViewById(R.id.tv_continue);
        tv_message = findViewById(R.id.tv_message);

        setBackgroundColours();

        // The dialog does not dismiss itself. The listener receives it and decides what happens
        // next.
        tv_continue.setOnClickListener(view -> clickListener.onSelect(this, 0));

    }

    private void setBackgroundColours() {
        // A positive score means punch points remain, so it selects the first colour, the rectify
        // message and the continue label. A score of zero or below selects the second colour, the
        // congratulation message and the done label.
        int color = ContextCompat.getColor(context, score > 0 ? R.color.cf8543c : R.color.c68c167);
        String message = score > 0 ? "Please rectify the punchpoints" : "Congratulation for quality work. Keep good work going";
        String button = score > 0 ? context.getString(R.string.continue_next) : context.getString(R.string.done);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // Only an outline stroke 10 pixels wide is set and no fill colour is given, so the colour
        // appears as a ring around the score text.
        gradientDrawable.setStroke(10, color);
        tv_score.setBackground(gradientDrawable);
        tv_score.setText(String.valueOf(score));
        tv_message.setText(message);
        tv_continue.setText(button);
    }
}
