/*
 * Binds one order of a bet record inside the slip card's nested list: the match with its score
 * benchmark in brackets, the start time, the sport and play names tagged with the market kind, the
 * chosen market value, the final odds after " @", and the settle score.
 */
package com.allelio.gosport.adapter.sport;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportBetSlipBean;
import com.allelio.gosport.util.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class SportBetSlipChildAdapter extends BaseQuickAdapter<SportBetSlipBean.RecordsBean.OrderVOSBean, BaseViewHolder> {
    public SportBetSlipChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportBetSlipChildAdapter(int layoutResId, List<SportBetSlipBean.RecordsBean.OrderVOSBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportBetSlipBean.RecordsBean.OrderVOSBean recordsBean) {
        baseViewHolder.setText(R.id.tvMatchName,""+recordsBean.getMatchInfo()+"["+recordsBean.getScoreBenchmark() +"]");
        // beginTime is epoch milliseconds as text; Long.parseLong throws on null or non-digit
        // input.
        baseViewHolder.setText(R.id.tvMatchTime,DateFormatUtils.formatDateMMDDHHMM(new Date(Long.parseLong(recordsBean.getBeginTime()))));
        // Only an exact "EU" gets the 欧洲盘 tag; every other value, such as "eu", is tagged 香港盘.
        if(recordsBean.getMarketType().equals("EU")){
            baseViewHolder.setText(R.id.tvMatchInfo,recordsBean.getSportName()+" "+recordsBean.getPlayName()+" [欧洲盘]");
        }else {
            baseViewHolder.setText(R.id.tvMatchInfo,recordsBean.getSportName()+" "+recordsBean.getPlayName()+" [香港盘]");
        }

        baseViewHolder.setText(R.id.tvWinBet,recordsBean.getMarketValue());
        baseViewHolder.setText(R.id.tvOdd," @"+recordsBean.getOddFinally());
        baseViewHolder.setText(R.id.tvScore,recordsBean.getSettleScore());

    }
}
