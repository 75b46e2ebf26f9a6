/*
 * Shows a dialog without a title bar that lists product specifications as title/value rows, one
 * per entry in the list given to the constructor. The list is read only when onCreate runs
 * initViews, which clears the container, inflates a row for each specification and makes the close
 * icon cancel the dialog.
 */
package com.lanvitia.peopledesk.beats.salesmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitia.peopledesk.R;
import com.lanvitia.peopledesk.models.beatstab.ProductDetails;

import java.util.List;

public class SpecificationDialog extends Dialog {
    private Activity context;
    LinearLayout ll_product_spec;
    ImageView iv_close;
    private List<ProductDetails.Specification> specifications;

    public SpecificationDialog(Activity context, List<ProductDetails.Specification> specification) {
        super(context);
        this.context = context;
        this.specifications = specification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_specification);
        if(getWindow()!=null){
            // Full screen width, with the height fitted to the rows.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setTitle("");

        initViews();

    }

    private void initViews() {
        ll_product_spec = findViewById(R.id.ll_product_spec);
        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs
                // before it closes.
                SpecificationDialog.this.cancel();
            }
        });

        // Clears old rows first, so the container holds exactly one row per specification.
        ll_product_spec.removeAllViews();
        ll_product_spec.removeAllViewsInLayout();

        // An empty list leaves the container empty; specifications must not be null.
        for (int i = 0; i < specifications.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row's XML layout params are not applied; addView
            // then gives it the container's default params.
            View addView = layoutInflater.inflate(R.layout.row_product_specs, null);

            final TextView tv_text_left = (TextView) addView.findViewById(R.id.tv_text_left);
            final TextView tv_text_right = (TextView) addView.findViewById(R.id.tv_text_right);

            tv_text_left.setText(specifications.get(i).getTitle());
            tv_text_right.setText(specifications.get(i).getValue());

            ll_product_spec.addView(addView);
        }

        ll_product_spec.requestLayout();
        ll_product_spec.invalidate();
    }


}
