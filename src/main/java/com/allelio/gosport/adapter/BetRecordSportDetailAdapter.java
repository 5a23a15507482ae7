/*
 * Renders bet records with the platform name, game type name, and win/loss and valid amounts, with
 * the win/loss amount colored by its sign. It has no time, order number, state icon or copy
 * control, and neither constructor registers child clicks.
 */
package com.allelio.gosport.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BetRecordThirdBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class BetRecordSportDetailAdapter extends BaseQuickAdapter<BetRecordThirdBean.DataBean.BetRecordDataItemsBean, BaseViewHolder> {

    public BetRecordSportDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BetRecordSportDetailAdapter(int layoutResId, List<BetRecordThirdBean.DataBean.BetRecordDataItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetRecordThirdBean.DataBean.BetRecordDataItemsBean item) {
        // The "" prefix makes a null name show as the text "null".
        helper.setText(R.id.tvContentTop, "" + item.getPlatformCnName());
        helper.setText(R.id.tvBottomTag, "" + item.getGameTypeName());
        helper.setText(R.id.tvWinLostPrize, StringUtils.formatTwoPointMoney(item.getBetWinAmount()));
        helper.setText(R.id.tvValidBetValue, StringUtils.formatTwoPointMoney(item.getValidAmount()));
        TextView tvWinLostPrize = (TextView) helper.getView(R.id.tvWinLostPrize);
        // For example, 8.0 gives color_52B552, 0 gives color_CCCCCC and -8.0 gives color_CC3333.
        // All three are set explicitly so recycled rows are recolored.
        if (item.getBetWinAmount() > 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_52B552));
        } else if (item.getBetWinAmount() == 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CCCCCC));
        } else {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CC3333));
        }
    }

}
