/*
 * Fills each row of the first-level invite list from one item: the account, its registration date,
 * the first deposit and the reward amount.
 */
package com.allelio.gosport.adapter.recommend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.recommend.InviteFirstBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class InviteFirstAdapter extends BaseQuickAdapter<InviteFirstBean.DataBean.ItemsBean, BaseViewHolder> {

    public InviteFirstAdapter(int layoutResId, @Nullable List<InviteFirstBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFirstBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tvUserId, item.getAccount());
        // The registration time string is converted by DateFormatUtils.formatTDateYYMMDD before
        // display.
        helper.setText(R.id.tvRegisterTime, DateFormatUtils.formatTDateYYMMDD(item.getRegistrationTime()));
        // The deposit and reward amounts go through the same StringUtils formatter, so both
        // columns share one money format.
        helper.setText(R.id.tvFirstDeposit, StringUtils.formatNoKMoney(item.getFirstDepositAmount()));
        helper.setText(R.id.tvGetMoney, StringUtils.formatNoKMoney(item.getJackpot()));
    }
}
