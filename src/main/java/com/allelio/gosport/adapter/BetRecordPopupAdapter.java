/*
 * Serves a fixed list of strings to a wheel picker. The count, the item lookup and the index
 * lookup all read the same list object, which the final field keeps for the adapter's whole life.
 */
package com.allelio.gosport.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.allelio.library.utils.ListUtil;

import java.util.List;

/**
 * Wheel picker source for the bet record time filter: each entry is shown as its own text. An
 * empty or null list yields zero items.
 */
public class BetRecordPopupAdapter implements WheelAdapter {

    private final List<String> mList;

    public BetRecordPopupAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getItemsCount() {
        return ListUtil.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int index) {
        return mList.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // -1 is also what List.indexOf gives for an absent item, so the wheel sees a single
        // not-found value.
        return ListUtil.isEmpty(mList) ? -1 : mList.indexOf(o);
    }
}
