/*
 * Lists the accounts behind one third-level invite entry, showing each account, its registration
 * date and its effective betting amount.
 */
package com.allelio.gosport.adapter.recommend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.recommend.InviteThirdDetailBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class InviteThirdDetailAdapter extends BaseQuickAdapter<InviteThirdDetailBean.DataBean.ReusltBean.ItemsBean, BaseViewHolder> {

    public InviteThirdDetailAdapter(int layoutResId, @Nullable List<InviteThirdDetailBean.DataBean.ReusltBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    public InviteThirdDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteThirdDetailBean.DataBean.ReusltBean.ItemsBean item) {
        helper.setText(R.id.tvUserId, item.getAccount());
        helper.setText(R.id.tvRegisterTime, DateFormatUtils.formatTDateYYMMDD(item.getRegistrationTime()));
        // This adapter formats the betting amount with formatNoPointMoney, whereas the other
        // invite adapters use formatNoKMoney.
        helper.setText(R.id.tvFirstDeposit, StringUtils.formatNoPointMoney(item.getEffectiveBettingAmount()));

    }
}
