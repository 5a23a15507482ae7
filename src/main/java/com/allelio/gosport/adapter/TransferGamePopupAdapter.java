/*
 * Feeds a wheel picker with the platform names from a balance list. It shows one wheel entry per
 * DataBean, and the count is 0 whenever ListUtil reports the list as empty.
 */
package com.allelio.gosport.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.library.utils.ListUtil;

import java.util.List;

public class TransferGamePopupAdapter implements WheelAdapter {

    public List<PlayBalanceBean.DataBean> mList;

    public TransferGamePopupAdapter(List<PlayBalanceBean.DataBean> list){
        mList = list;
    }

    @Override
    public int getItemsCount() {
        return ListUtil.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int index) {
        return mList.get(index).getPlatformName();
    }

    @Override
    public int indexOf(Object o) {
        return mList.indexOf(o);
    }
}
