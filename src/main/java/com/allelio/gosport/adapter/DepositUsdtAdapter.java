/*
 * Renders USDT rate options as rows that show the type with a "USDT-" prefix, the exchange rate,
 * and a selected or unselected icon chosen by each item's select flag. Both constructors register
 * that icon for child clicks. The icon therefore reflects whatever select flag the data holds at
 * bind time, and the hosting screen receives taps on it.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.UsdtRateBean;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class DepositUsdtAdapter extends BaseQuickAdapter<UsdtRateBean.DataBean, BaseViewHolder> {


    public DepositUsdtAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.ivSelectBg);
    }

    public DepositUsdtAdapter(int layoutResId, @Nullable List<UsdtRateBean.DataBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivSelectBg);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UsdtRateBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tvUserType, "USDT-" + dataBean.getUsdtType());
        // Appending "" turns the rate into text, so the String overload of setText is used rather
        // than the overload that takes a string resource id.
        baseViewHolder.setText(R.id.tvRMBValue, dataBean.getExchangeRate()+"");
        // Both branches set the image because a recycled holder would otherwise keep the previous
        // row's icon.
        if (dataBean.isSelect()){
            baseViewHolder.setImageResource(R.id.ivSelectBg, R.mipmap.icon_usdt_select);
        }else {
            baseViewHolder.setImageResource(R.id.ivSelectBg, R.mipmap.icon_usdt_unselect);
        }
    }
}
