/*
 * Shows fund tasks as rows with a description and an action button. When the amount string parses
 * to a positive number, the text after certain marker phrases in the job name is coloured;
 * otherwise the name is shown plain. The status value picks the button text and the backgrounds of
 * both the button and a flag view. A null status hides the button but still applies the last
 * branch's look.
 */
package com.allelio.gosport.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.FundTaskDetailResponse;
import com.allelio.gosport.util.ResUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class FundTaskAdapter extends BaseQuickAdapter<FundTaskDetailResponse, BaseViewHolder> {
    public FundTaskAdapter(int layoutResId, @Nullable List<FundTaskDetailResponse> data) {
        super(layoutResId, data);
        // Taps on the task button reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_task_button);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FundTaskDetailResponse item) {
        TextView tv_task_des = holder.getView(R.id.tv_task_des);
        String addStr = item.getJobName();
        // Parsing is attempted only for a non-empty amount. A non-numeric string would make
        // Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getAmount())) {
            double amount = Double.parseDouble(item.getAmount());
            if (amount > 0.0) {
                SpannableString spannableString = new SpannableString(addStr);
                // The span starts just past the four-character marker and ends at the first
                // full-width comma, so in "X成功充值100元，Y" only "100元" is coloured. If the name has
                // no such comma, or the comma comes before the marker, the range is invalid and
                // setSpan throws.
                if (addStr.contains("成功充值")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D52828")), addStr.indexOf("成功充值") + 4, addStr.indexOf("，"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // This span and the next run from just past their marker to the end of the name,
                // so a name holding several markers gets overlapping coloured ranges.
                if (addStr.contains("可解锁")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D52828")), addStr.indexOf("可解锁") + 3, addStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (addStr.contains("领取金额")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D52828")), addStr.indexOf("领取金额") + 4, addStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_task_des.setText(spannableString);
            } else {
                tv_task_des.setText(addStr);
            }
        } else {
            tv_task_des.setText(addStr);
        }
        TextView tv_task_button = holder.getView(R.id.tv_task_button);
        View view_task_flag = holder.getView(R.id.view_task_flag);
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        if (item.getStatus() == null) {
            tv_task_button.setVisibility(View.INVISIBLE);
        } else {
            tv_task_button.setVisibility(View.VISIBLE);
        }
        // A null status is not unboxed here; it falls through to the last branch while the button
        // stays hidden.
        if (item.getStatus() != null && item.getStatus() == 0) {
            view_task_flag.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_go_flag));
            tv_task_button.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_go));
            tv_task_button.setText("去完成");
        } else if (item.getStatus() != null && item.getStatus() == 1) {
            view_task_flag.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_take_flag));
            tv_task_button.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_take));
            tv_task_button.setText("解锁");
        } else {
            view_task_flag.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_untake_flag));
            tv_task_button.setBackground(ResUtil.getDrawable(R.drawable.bg_fund_task_untake));
            tv_task_button.setText("已解锁");
        }
    }
}
