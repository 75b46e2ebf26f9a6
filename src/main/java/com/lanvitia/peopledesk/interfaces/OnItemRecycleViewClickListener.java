package com.lanvitia.peopledesk.interfaces;

import android.view.View;

/*
 * Click on a row of a RecyclerView
 * */
public interface OnItemRecycleViewClickListener {

    void onItemClick(View view, int position);
}
