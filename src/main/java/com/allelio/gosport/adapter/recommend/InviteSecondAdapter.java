/*
 * Shows one row per second-level invite period: the period time, the number of accounts, the issue
 * time and the amount earned.
 */
package com.allelio.gosport.adapter.recommend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.recommend.InviteSecondBean;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class InviteSecondAdapter extends BaseQuickAdapter<InviteSecondBean.DataBean, BaseViewHolder> {

    public InviteSecondAdapter(int layoutResId, @Nullable List<InviteSecondBean.DataBean> data) {
        super(layoutResId, data);
        // Only this constructor registers llItemSecond for child clicks. An adapter built with the
        // one-argument constructor reports no clicks on that view.
        addChildClickViewIds(R.id.llItemSecond);
    }

    public InviteSecondAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteSecondBean.DataBean item) {
        helper.setText(R.id.tvTime, item.getTime());
        // Concatenating with an empty string passes the count as text, which selects the
        // CharSequence overload of setText.
        helper.setText(R.id.tvPersonNumber, item.getSumAccount() + "");
        helper.setText(R.id.tvSendTime, item.getIssueTime());
        helper.setText(R.id.tvGetMoney, StringUtils.formatNoKMoney(item.getAmount()));
    }
}
