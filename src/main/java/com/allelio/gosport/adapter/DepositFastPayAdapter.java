/*
 * Shows preset deposit amounts as chips and highlights the chip at selectIndex. The selection is
 * an adapter position, so it marks whatever item sits at that index.
 */
package com.allelio.gosport.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.SelectableAmount;
import com.allelio.gosport.util.ResUtil;

import java.util.List;

public class DepositFastPayAdapter extends BaseQuickAdapter<SelectableAmount, BaseViewHolder> {

    /**
     * -1 matches no position, so no chip is highlighted at first.
     */
    private int selectIndex = -1;

    /**
     * Redraws all rows so the chip that was highlighted before is reset too.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        this.notifyDataSetChanged();
    }

    public DepositFastPayAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositFastPayAdapter(int layoutResId, List<SelectableAmount> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectableAmount item) {
        TextView textView = (TextView) helper.getView(R.id.tv_selectable_amount);
        textView.setText(item.getAmount().toString());
        // For example, selectIndex 2 highlights the third chip. Both branches set text color and
        // background because rows are recycled.
        if (selectIndex == helper.getAdapterPosition()) {
            textView.setTextColor(ResUtil.getColor(R.color.color_white));
            textView.setBackgroundResource(R.drawable.bg_7699f7_r6);
        } else {
            textView.setTextColor(ResUtil.getColor(R.color.color_333333));
            textView.setBackgroundResource(R.drawable.bg_stroke_80cbced8_r6);
        }
    }
}
