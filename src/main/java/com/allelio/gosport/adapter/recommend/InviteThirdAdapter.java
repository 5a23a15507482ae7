/*
 * Shows one row per third-level invite period: the period time, the account count, a second
 * money-formatted figure and the effective betting amount.
 */
package com.allelio.gosport.adapter.recommend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.recommend.InviteThirdBean;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class InviteThirdAdapter extends BaseQuickAdapter<InviteThirdBean.DataBean.ResultBean, BaseViewHolder> {

    public InviteThirdAdapter(int layoutResId, @Nullable List<InviteThirdBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
        // The child click on llItemThird is registered only here, not in the one-argument
        // constructor below.
        addChildClickViewIds(R.id.llItemThird);
    }

    public InviteThirdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteThirdBean.DataBean.ResultBean item) {
        helper.setText(R.id.tvTime, item.getTime());
        helper.setText(R.id.tvPersonNumber, item.getSumAccount() + "");
        helper.setText(R.id.tvDuiquanMoney, StringUtils.formatNoKMoney(item.getSumAccount()));
        helper.setText(R.id.tvGetMoney, StringUtils.formatNoKMoney(item.getEffectiveBettingAmount()));
    }
}
