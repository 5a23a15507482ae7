/*
 * Pages a caller-supplied list of fragments in a ViewPager, returning list entries by position. It
 * reports zero pages when ListUtil.isEmpty says the list is empty.
 */
package com.allelio.gosport.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.library.fragmentation.SupportFragment;
import com.allelio.library.utils.ListUtil;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so later changes to the caller's list are seen here.
     */
    private List<SupportFragment> fragmentList;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<SupportFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance. FragmentPagerAdapter calls getItem only when no
        // fragment is already attached for that position.
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        return ListUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only delegates to the superclass.
        return super.instantiateItem(container, position);
    }
}
