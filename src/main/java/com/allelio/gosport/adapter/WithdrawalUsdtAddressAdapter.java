/*
 * Lists USDT withdrawal addresses plus an "add address" row. An address row shows the type and a
 * shortened address. The default flag switches the icon, background, shadow and text colours
 * between a selected and an unselected style. Taps on either row kind reach the host through
 * child-click ids.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.UsdtAddressBean;
import com.allelio.gosport.util.ResUtil;

import java.util.List;

public class WithdrawalUsdtAddressAdapter extends BaseMultiItemQuickAdapter<UsdtAddressBean.DataBean, BaseViewHolder> {

    public static final int ITEM_USDT = 0;
    public static final int ITEM_ADD_USDT = 1;

    public WithdrawalUsdtAddressAdapter(List<UsdtAddressBean.DataBean> data) {
        super(data);
        addItemType(ITEM_USDT,R.layout.item_withdrawal_usdt_address);
        addItemType(ITEM_ADD_USDT,R.layout.item_add_usdt_address);
        addChildClickViewIds(R.id.clUsdt,R.id.clAddAddress);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UsdtAddressBean.DataBean dataBean) {
        int itemViewType = baseViewHolder.getItemViewType();
        // ITEM_ADD_USDT rows bind nothing and keep their layout as is.
        if (itemViewType == ITEM_USDT){
            baseViewHolder.setText(R.id.tvCardName,dataBean.getUsdtType());
            // The >14 test keeps the first 8 and last 6 characters from overlapping. For example,
            // a 34-character address becomes 8 chars + "******" + 6 chars = 20 chars. Addresses of
            // 14 characters or fewer are shown whole.
            if (dataBean.getUsdtAddress().length() > 14){
                baseViewHolder.setText(R.id.tvAddresss,dataBean.getUsdtAddress().substring(0,8) + "******" + dataBean.getUsdtAddress().substring(dataBean.getUsdtAddress().length() - 6));
            }else {
                baseViewHolder.setText(R.id.tvAddresss,dataBean.getUsdtAddress());
            }

            // Each branch sets all five styles, so a recycled row never mixes selected and
            // unselected looks.
            if (dataBean.isIsDefault()){
                baseViewHolder.setImageResource(R.id.ivSelect,R.mipmap.icon_withdrawal_usdt_select);
                baseViewHolder.setBackgroundResource(R.id.clUsdt,R.drawable.shape_547be4_8fa7e7_r7);
                // setGone(false) shows the shadow only on the default row.
                baseViewHolder.setGone(R.id.ivShadow,false);
                baseViewHolder.setTextColor(R.id.tvCardName, ResUtil.getColor(R.color.color_white));
                baseViewHolder.setTextColor(R.id.tvAddresss,ResUtil.getColor(R.color.color_white));
            }else {
                baseViewHolder.setImageResource(R.id.ivSelect,R.mipmap.icon_withdrawal_usdt_unselect);
                baseViewHolder.setBackgroundResource(R.id.clUsdt,R.mipmap.icon_usdt_unselect_bg);
                baseViewHolder.setGone(R.id.ivShadow,true);
                baseViewHolder.setTextColor(R.id.tvCardName,ResUtil.getColor(R.color.color_424D76));
                baseViewHolder.setTextColor(R.id.tvAddresss,ResUtil.getColor(R.color.color_767F97));
            }

        }
    }
}
