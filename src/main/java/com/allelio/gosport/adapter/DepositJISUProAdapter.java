/*
 * Lists a currency's protocol options and highlights the one at the selected position, which
 * setSelectIndex changes by redrawing every row.
 */
package com.allelio.gosport.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.DepositJisuUSDTBean;
import com.allelio.gosport.util.ResUtil;

import java.util.List;

public class DepositJISUProAdapter extends BaseQuickAdapter<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before setSelectIndex is ever called.
     */
    private int index;

    public DepositJISUProAdapter(int layoutResId, List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean> data) {
        super(layoutResId,  data);
    }

    public DepositJISUProAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Redraws every row because neither the old nor the new highlighted position is tracked
     * separately.
     */
    public void setSelectIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean item) {
        helper.setText(R.id.tvEthProtocol, item.getCurrencyProtocolName());
        TextView tvEthProtocol = helper.getView(R.id.tvEthProtocol);
        // Both branches set text color and background so a recycled row drops an earlier
        // highlight. For example, index 1 highlights the second protocol.
        if (index == helper.getAdapterPosition()) {
            tvEthProtocol.setTextColor(ResUtil.getColor(R.color.color_white));
            tvEthProtocol.setBackground(ResUtil.getDrawable(R.drawable.shape_769af7_r7));
        } else {
            tvEthProtocol.setTextColor(ResUtil.getColor(R.color.color_333333));
            tvEthProtocol.setBackground(ResUtil.getDrawable(R.drawable.shape_f8f8f8_r7));
        }
    }
}
