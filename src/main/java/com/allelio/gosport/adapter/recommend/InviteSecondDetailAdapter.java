/*
 * Lists the accounts behind one second-level invite entry, with each account's registration date
 * and deposit. An icon marks whether the invite counts as effective.
 */
package com.allelio.gosport.adapter.recommend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.recommend.InviteSecondDetailBean;
import com.allelio.gosport.util.DateFormatUtils;

import java.util.List;

public class InviteSecondDetailAdapter extends BaseQuickAdapter<InviteSecondDetailBean.DataBean.ItemsBean, BaseViewHolder> {

    public InviteSecondDetailAdapter(int layoutResId, @Nullable List<InviteSecondDetailBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    public InviteSecondDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteSecondDetailBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tvUserId, item.getAccount());
        helper.setText(R.id.tvRegisterTime, DateFormatUtils.formatTDateYYMMDD(item.getRegistrationTime()));
        // The deposit is shown as plain concatenated text, without the money formatter the other
        // invite adapters use.
        helper.setText(R.id.tvFirstDeposit, item.getDepositAmount() + "");
        // Only the value 1 selects the effective icon; 0 or any other value shows the alternate
        // icon.
        if (item.getIsEffective() == 1) {
            helper.setImageResource(R.id.ivEffective, R.mipmap.icon_invite_second_n);
        } else {
            helper.setImageResource(R.id.ivEffective, R.mipmap.icon_invite_second_n1);
        }

    }
}
