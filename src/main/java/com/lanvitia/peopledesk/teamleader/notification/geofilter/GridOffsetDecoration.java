/*
 * Gives every RecyclerView item the same spacing on all four sides, in pixels passed directly or
 * read from a dimension resource. Each neighbour adds its own offset, so the gap between two items
 * is twice the value, while the outer edges get it once.
 */
package com.lanvitia.peopledesk.teamleader.notification.geofilter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridOffsetDecoration extends RecyclerView.ItemDecoration {

	private int mItemOffset;

	public GridOffsetDecoration(int itemOffset) {
		mItemOffset = itemOffset;
	}

	public GridOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
		this(context.getResources().getDimensionPixelSize(itemOffsetId));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
	}
}
