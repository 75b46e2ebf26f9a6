/*
 * Serves prebuilt tab fragments by index from mFragmentList and tab titles from tabsData; the page
 * count comes from tabsData, so both lists must have the same length and order.
 */
package com.lanvitia.peopledesk.mytab.myassets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitia.peopledesk.models.youtab.MyAssetsModel.AssetTabsResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAssetPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList ;
    List<AssetTabsResponse.TabsData> tabsData = new ArrayList<>();

    private int position;

    public MyAssetPagerAdapter(FragmentManager fm, List<AssetTabsResponse.TabsData> tabsData,List<Fragment> mFragmentList) {
        super(fm);
        this.tabsData = tabsData;
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        this.position = position;

        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return tabsData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabsData.get(position).getTitle();
    }

    @Override public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so it removes and re-adds each page.
        return POSITION_NONE;
    }
}
