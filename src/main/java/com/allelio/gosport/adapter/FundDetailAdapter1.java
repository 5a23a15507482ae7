/*
 * Binds fund records like the other fund detail list, but negates each amount before the sign test
 * and display.
 */
package com.allelio.gosport.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.FundAmountData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class FundDetailAdapter1 extends BaseQuickAdapter<FundAmountData,BaseViewHolder> {
    public FundDetailAdapter1(int layoutResId, @Nullable List<FundAmountData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable FundAmountData item) {
        helper.setText(R.id.tv_finance_type,item.getRemark());
        helper.setText(R.id.tv_start_time,item.getCreateTime());
        TextView tv_currency_value = helper.getView(R.id.tv_currency_value);
        // Negation flips the display. A stored -20.0 becomes 20.0 and shows "+20.0" in the first
        // colour, while a stored 20.0 shows "-20.0" in the second. A stored 0.0 becomes -0.0,
        // fails price > 0, and prints as "-0.0".
        Double price = - item.getAmount();
        if (price > 0) {
            tv_currency_value.setTextColor(Color.parseColor("#D52828"));
            helper.setText(R.id.tv_currency_value,"+"+price);
        } else {
            tv_currency_value.setTextColor(Color.parseColor("#55C54B"));
            helper.setText(R.id.tv_currency_value,price+"");
        }
    }

}
