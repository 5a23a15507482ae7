/*
 * Lists USDT deposit addresses in one layout. Long addresses are shortened, and the divider under
 * the last row is hidden.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.UsdtAddressBean;

public class XDepositUsdtAddressAdapter extends BaseQuickAdapter<UsdtAddressBean.DataBean, BaseViewHolder> {
    public XDepositUsdtAddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UsdtAddressBean.DataBean item) {
        // Addresses over 14 characters keep the first 8 and last 6 with "......" between them. For
        // example, 42 characters become 20; shorter ones are shown whole.
        if (item.getUsdtAddress().length() > 14) {
            baseViewHolder.setText(R.id.tvAddress,item.getUsdtAddress().substring(0,8) + "......" + item.getUsdtAddress().substring(item.getUsdtAddress().length() - 6));
        }else {
            baseViewHolder.setText(R.id.tvAddress,item.getUsdtAddress());
        }
        // Only the last item hides its bottom line; recycled holders must get it back
        baseViewHolder.setGone(R.id.viewBottomLine, baseViewHolder.getAdapterPosition() == getData().size() - 1);
    }
}
