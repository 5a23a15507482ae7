/*
 * Renders per-day bet summaries: the date, transaction count, win/loss amount and valid bet
 * amount. Both amounts are formatted by StringUtils.formatTwoPointMoney, and the win/loss text is
 * colored by the sign of the amount.
 */
package com.allelio.gosport.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BetRecordFirstBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class BetRecordFirstAdapter extends BaseQuickAdapter<BetRecordFirstBean.DataBean.BetRecordMemberByDayDataItemsBean, BaseViewHolder> {

    public BetRecordFirstAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BetRecordFirstAdapter(int layoutResId, List<BetRecordFirstBean.DataBean.BetRecordMemberByDayDataItemsBean> data) {
        super(layoutResId, data);
        // Only the list constructor registers cvItem for child clicks.
        addChildClickViewIds(R.id.cvItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetRecordFirstBean.DataBean.BetRecordMemberByDayDataItemsBean item) {
        helper.setText(R.id.tvDate, item.getBetTime());
        // Concatenating with "" turns the quantity into a String, so the text overload of setText
        // is used.
        helper.setText(R.id.tvNumberOfTransactionsValue, "" + item.getQuantity());
        helper.setText(R.id.tvWinLostPrize, StringUtils.formatTwoPointMoney(item.getBetWinAmount()));
        helper.setText(R.id.tvValidBetValue, StringUtils.formatTwoPointMoney(item.getValidAmount()));
        TextView tvWinLostPrize = (TextView) helper.getView(R.id.tvWinLostPrize);
        // Three cases: above zero uses color_52B552, exactly zero uses color_CCCCCC, below zero
        // uses color_CC3333. For example, -12.5 falls to the last branch. Setting the color on
        // every bind keeps recycled rows from showing the previous color.
        if (item.getBetWinAmount() > 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_52B552));
        } else if (item.getBetWinAmount() == 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CCCCCC));
        } else {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CC3333));
        }
    }

}
