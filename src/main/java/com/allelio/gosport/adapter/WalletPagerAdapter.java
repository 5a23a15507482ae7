/*
 * Feeds a view pager from a fragment list. getCount and getItem read the list, and getItemId gives
 * each fragment an id that stays stable. After notifyDataSetChanged, getItemPosition tells the
 * pager where each existing page went. A null list reads as zero pages, and updateList turns a
 * null into an empty list before it refreshes.
 */
package com.allelio.gosport.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.library.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a caller-owned list of fragments. The list is kept by reference, so callers add or
 * insert fragments into it and then call notifyDataSetChanged; updateList swaps in another list.
 * Each fragment keeps its page id wherever it moves in the list, so inserting a page in the middle
 * does not show an old fragment at the shifted position.
 */
public class WalletPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragmentList;

    public WalletPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * Replaces the pages with the given list (kept by reference) and refreshes the pager.
     */
    public void updateList(List<? extends Fragment> list) {
        this.fragmentList = list == null ? new ArrayList<Fragment>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(fragmentList) ? 0 : fragmentList.size();
    }

    /**
     * The fragment manager tags each page with this id; tying it to the fragment instance instead
     * of the position keeps pages right when the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    /**
     * A page still in the list moves to its new index; a page no longer in the list is removed
     * from the pager.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // FragmentPagerAdapter reports POSITION_UNCHANGED by default, so without this override
        // every page would keep its old index. indexOf finds the same fragment object, e.g. after
        // a page is inserted at index 1 the old page 1 reports 2.
        int index = fragmentList == null ? -1 : fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
