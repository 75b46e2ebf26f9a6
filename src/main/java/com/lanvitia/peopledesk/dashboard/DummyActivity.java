/*
 * Activity that only shows the activity_dummy layout, with no logic, state or result of its own.
 */
package com.lanvitia.peopledesk.dashboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitia.peopledesk.R;

public class DummyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);
    }
}
