package com.lanvitia.peopledesk.dashboard.autoscroller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvitia.peopledesk.utils.ImageUtils;

import java.util.List;

/**
 * Pages of the dashboard banner: one image a page, loaded from the slider's image urls.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final List<String> images;
    private final Activity context;

    public SlidingImage_Adapter(Activity context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(context, imageView, images.get(position), false, false);
        view.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
