/*
 * Supplies the pages of the team-leader home pager, taking fragments from one list and tab titles
 * from a parallel TlActivity list.
 */
package com.lanvitia.peopledesk.teamleader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvitia.peopledesk.models.tl_activitys.TLActivitiesResponce;

import java.util.ArrayList;
import java.util.List;

public class TLHomePagerAdapter extends FragmentStatePagerAdapter {
    List<TLActivitiesResponce.TlActivity> mTlActivityList = new ArrayList<>();
    List<Fragment> fragmentList;

    public TLHomePagerAdapter(FragmentManager fm,
                              List<TLActivitiesResponce.TlActivity> tlActivityList,
                              List<Fragment> fragmentList) {
        super(fm);
        this.mTlActivityList = tlActivityList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the activity list while getItem indexes fragmentList, so both
        // lists need the same length and order. A shorter fragment list throws
        // IndexOutOfBoundsException.
        return mTlActivityList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTlActivityList.get(position).getTitle();
    }

    /**
     * Treat every page as changed so the pager rebuilds it on data change
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
