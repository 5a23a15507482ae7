/*
 * Renders single bet records with platform, game type, win/loss and valid amounts, bet time and
 * order number. The sign of the win/loss amount picks both the text color and one of three state
 * icons. A copy control copies the order number shown in the same row.
 */
package com.allelio.gosport.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BetRecordThirdBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.StringUtils;

import java.util.List;

public class BetRecordSportCommonAdapter extends BaseQuickAdapter<BetRecordThirdBean.DataBean.BetRecordDataItemsBean, BaseViewHolder> {

    public BetRecordSportCommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BetRecordSportCommonAdapter(int layoutResId, List<BetRecordThirdBean.DataBean.BetRecordDataItemsBean> data) {
        super(layoutResId, data);
        // ivCopy is registered for child clicks, but a View holds only one click listener, so the
        // one set in convert is the one that runs for it.
        addChildClickViewIds(R.id.ivCopy);
    }

    @Override
    protected void convert(BaseViewHolder helper, BetRecordThirdBean.DataBean.BetRecordDataItemsBean item) {
        helper.setText(R.id.tvContentTop, "" + item.getPlatformCnName());
        helper.setText(R.id.tvBottomTag, "" + item.getGameTypeName());
        helper.setText(R.id.tvWinLostPrize, StringUtils.formatTwoPointMoney(item.getBetWinAmount()));
        helper.setText(R.id.tvValidBetValue, StringUtils.formatTwoPointMoney(item.getValidAmount()));
        helper.setText(R.id.tvDate, item.getBetTime());
        TextView tvWinLostPrize = (TextView) helper.getView(R.id.tvWinLostPrize);
        helper.setText(R.id.tvBetOrder, item.getBetOrdersn());
        // Each case sets both color and icon, e.g. 5.0 gives color_52B552 with icon_bet_record_win
        // and -3.0 gives color_CC3333 with icon_bet_record_lost.
        if (item.getBetWinAmount() > 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_52B552));
            helper.setImageResource(R.id.ivState, R.mipmap.icon_bet_record_win);
        } else if (item.getBetWinAmount() == 0) {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CCCCCC));
            helper.setImageResource(R.id.ivState, R.mipmap.icon_bet_record_ping);
        } else {
            tvWinLostPrize.setTextColor(ResUtil.getColor(R.color.color_CC3333));
            helper.setImageResource(R.id.ivState, R.mipmap.icon_bet_record_lost);
        }


        // ivCopy is cast to TextView, so the layout must declare it as a TextView or a subclass,
        // or the cast throws.
        TextView tvCopy = (TextView) helper.getView(R.id.ivCopy);
        TextView tvBetOrder = (TextView) helper.getView(R.id.tvBetOrder);
        // A new listener is made on each bind and captures this row's tvBetOrder, so after
        // recycling it always refers to the item currently bound.
        tvCopy.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Copies from the view rather than from item, so it copies the order number that
                // setText placed above.
                StringUtils.copy(getContext(), tvBetOrder);
            }
        });
    }

}
