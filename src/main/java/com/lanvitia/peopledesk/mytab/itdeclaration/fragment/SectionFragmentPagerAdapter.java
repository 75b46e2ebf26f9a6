/*
 * Serves a fixed pager of two pages: position 0 gives the DeclarationFragment passed in, and every
 * other position gives the Actualsfragment. Both fragments are created by the caller, and the same
 * instance is returned on every getItem call.
 */
package com.lanvitia.peopledesk.mytab.itdeclaration.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionFragmentPagerAdapter extends FragmentPagerAdapter {
    Context mContext;
    DeclarationFragment declarationFragment;
    Actualsfragment actualsfragment;


    public SectionFragmentPagerAdapter(Context mContext, FragmentManager fm,DeclarationFragment declarationFragment, Actualsfragment actualsfragment ) {
        super(fm);
        this.mContext = mContext;
        this.declarationFragment = declarationFragment;
        this.actualsfragment = actualsfragment;
    }

    @Override
    public Fragment getItem(int position) {
        // return fragment based upon position passed in argument
        if (position == 0) {
            return declarationFragment;
        } else{
            return actualsfragment;
        }
    }

    @Override
    public int getCount() {
        // Must match getItem, which maps only position 0 to the declaration page.
        return 2; // number of tabs

    }

}
