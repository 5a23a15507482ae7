/*
 * Renders bet summaries per game type: count, win/loss and valid amounts, the game type name and
 * an icon. The amounts use two-decimal money formatting, the win/loss color follows the sign of
 * the amount, and the icon is picked from a string game-type code.
 */
package com.allelio.gosport.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BetRecordSecondBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class BetRecordSecondAdapter extends BaseQuickAdapter<BetRecordSecondBean.DataBean.BetRecordPlatformDataItemsBean, BaseViewHolder> {

    public BetRecordSecondAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BetRecordSecondAdapter(int layoutResId, List<BetRecordSecondBean.DataBean.BetRecordPlatformDataItemsBean> data) {
        super(layoutResId, data);
        // Only the list constructor registers cvItem for child clicks.
        addChildClickViewIds(R.id.cvItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetRecordSecondBean.DataBean.BetRecordPlatformDataItemsBean item) {
        helper.setText(R.id.tvNumberOfTransactionsValue, "" + item.getQuantity());
        helper.setText(R.id.tvWinLostPrize, StringUtils.formatTwoPointMoney(item.getBetWinAmount()));
        helper.setText(R.id.tvValidBetValue, StringUtils.formatTwoPointMoney(item.getValidAmount()));
        TextView tvWinLostPrize = (TextView) helper.getView(R.id.tvWinLostPrize);
        // Positive win/loss uses color_52B552, zero uses color_CCCCCC and negative uses
        // color_CC3333. For example, 0.0 takes the middle branch.
        if (item.getBetWinAmount() > 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_52B552));
        } else if (item.getBetWinAmount() == 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CCCCCC));
        } else {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CC3333));
        }

        // The name goes to a view given by a literal id. The "" prefix makes a null name show as
        // the text "null".
        helper.setText(2131232171, "" + item.getGameTypeName());
        // Codes are compared as strings: "2" live, "3" chess, "4" games, "5" ex and "7" fish; "1",
        // "6" and every other code use the sport icon.
        if (item.getGameType().equals("1")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_sport);
        } else if (item.getGameType().equals("2")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_live);
        } else if (item.getGameType().equals("3")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_chess);
        } else if (item.getGameType().equals("4")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_games);
        } else if (item.getGameType().equals("5")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_ex);
        } else if (item.getGameType().equals("6")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_sport);
        } else if (item.getGameType().equals("7")) {
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_fish);
        } else {
            // The fallback sets an icon for each bind, so a recycled row never keeps the previous
            // row's icon.
            helper.setImageResource(R.id.ivCellIcon, R.mipmap.icon_bet_record_sport);
        }
    }

}
