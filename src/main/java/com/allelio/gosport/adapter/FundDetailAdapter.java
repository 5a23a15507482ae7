/*
 * Lists fund movement records with their remark, creation time and signed amount, and colours the
 * amount by its sign.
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

public class FundDetailAdapter extends BaseQuickAdapter<FundAmountData,BaseViewHolder> {
    public FundDetailAdapter(int layoutResId, @Nullable List<FundAmountData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable FundAmountData item) {
        helper.setText(R.id.tv_finance_type,item.getRemark());
        helper.setText(R.id.tv_start_time,item.getCreateTime());
        TextView tv_currency_value = helper.getView(R.id.tv_currency_value);
        // Positive amounts get an explicit "+" and the first colour, so 5.0 shows "+5.0". Zero and
        // negative amounts take the else branch and print as they are, so -5.0 shows "-5.0" and
        // 0.0 shows "0.0". The colour is set on every bind because holders are recycled.
        if (item.getAmount() > 0) {
            tv_currency_value.setTextColor(Color.parseColor("#D52828"));
            helper.setText(R.id.tv_currency_value,"+"+item.getAmount());
        } else {
            tv_currency_value.setTextColor(Color.parseColor("#55C54B"));
            helper.setText(R.id.tv_currency_value,item.getAmount()+"");
        }
    }

}
