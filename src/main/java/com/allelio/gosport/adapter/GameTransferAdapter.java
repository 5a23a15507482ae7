/*
 * Lists each game platform's name and balance, formats the balance to two decimals, and switches
 * the text colour when the balance is not positive.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.PlayBalanceBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class GameTransferAdapter extends BaseQuickAdapter<PlayBalanceBean.DataBean, BaseViewHolder> {

    public GameTransferAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GameTransferAdapter(int layoutResId, @Nullable List<PlayBalanceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable PlayBalanceBean.DataBean item) {
        helper.setText(R.id.tv_platform_name, item.getPlatformName());
        // The balance arrives as a string. StringUtils converts it to a double once, and that
        // value drives both the two-decimal text and the colour choice.
        double balance = StringUtils.formatStringToDouble(item.getBalance());
        helper.setText(R.id.tvBalance, StringUtils.formatTwoPointMoney(balance));
        // Zero and negative balances take the second colour; any positive amount, however small,
        // takes the first.
        if (balance > 0) {
            helper.setTextColor(R.id.tvBalance, ResUtil.getColor(R.color.color_333333));
        } else {
            helper.setTextColor(R.id.tvBalance, ResUtil.getColor(R.color.color_CCCCCC));
        }

    }
}
