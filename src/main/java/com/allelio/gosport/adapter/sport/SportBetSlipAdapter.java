/*
 * Binds each bet record into a card showing the bet time, a nested list of its orders, a header
 * styled by bet kind, and status text chosen by settlement and outcome. A seriesType of "1" is a
 * single bet, titled with its first order's match and settle score on a grey header. Any other
 * value is a parlay, with an orange header and the series value in the title. An orderStatus of
 * "0" shows the maximum win and "投注成功"; any other value shows the returned amount and an outcome
 * label. The stake and order number close the card, and the copy icon copies the order number.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportBetSlipBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;

public class SportBetSlipAdapter extends BaseQuickAdapter<SportBetSlipBean.RecordsBean, BaseViewHolder> {
    public SportBetSlipAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportBetSlipAdapter(int layoutResId, ArrayList<SportBetSlipBean.RecordsBean> recordsBeans) {
        super(layoutResId,recordsBeans);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportBetSlipBean.RecordsBean recordsBean) {
        // betTime holds epoch milliseconds as text; Long.parseLong throws on null or non-digit
        // input.
        baseViewHolder.setText(R.id.tvBetTime, DateFormatUtils.formatDateMMDDHHMM(new Date(Long.parseLong(recordsBean.getBetTime()))));
        View vTop=baseViewHolder.getView(R.id.vTop);
        // Each bind builds a new child adapter over the record's orderVOS, plus a new vertical
        // layout manager for the nested list.
        SportBetSlipChildAdapter sportBetSlipChildAdapter=new SportBetSlipChildAdapter(R.layout.item_sport_bet_chlid,recordsBean.getOrderVOS());
        NoScrollRecyclerView recMatchChild=baseViewHolder.getView(R.id.recMatchChild);
        recMatchChild.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recMatchChild.setAdapter(sportBetSlipChildAdapter);

/**
 * seriesType
 * 1单关 其他为串关
 * marketType
 * EU  欧洲盘 其他为 香港盘
 *
 *
 * */
        //注单类型
        if(recordsBean.getSeriesType().equals("1")){
            //单子
            baseViewHolder.setText(com.allelio.library.R.id.tvTitle,recordsBean.getOrderVOS().get(0).getMatchName());
            baseViewHolder.setTextColor(com.allelio.library.R.id.tvTitle,ResUtil.getColor(R.color.color_131313));
            vTop.setBackground(ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7));
            // Single bets take both the title and the settle score from the first order, so
            // orderVOS must hold at least one order here.
            baseViewHolder.setText(R.id.tvThirdTitle,recordsBean.getOrderVOS().get(0).getSettleScore());
        }else {
            //串子
            double getRound=recordsBean.getMaxWinAmount()/recordsBean.getOrderAmountTotal();
            // marketType must be non-null, as equals is called on it, just as seriesType and
            // orderStatus are; an "EU" market adds one to the ratio.
            if(recordsBean.getMarketType().equals("EU")){
                getRound=getRound+1;
            }
            String avgRound=StringUtils.getRoundTwo(getRound);
            baseViewHolder.setTextColor(com.allelio.library.R.id.tvTitle,ResUtil.getColor(R.color.color_FF6600));
            vTop.setBackground(ResUtil.getDrawable(R.drawable.shape_ff6600_top_r7));
            // Parlays show the series value in the title but not a settle score, so tvThirdTitle
            // is cleared.
            baseViewHolder.setText(com.allelio.library.R.id.tvTitle,"串关 "+recordsBean.getSeriesValue());
            baseViewHolder.setText(R.id.tvThirdTitle,"");
        }
        //订单状态
        if(recordsBean.getOrderStatus().equals("0")){
            //未结算
            baseViewHolder.setText(R.id.tvSecondTitle,"最高可赢");
            // Unsettled cards hide the third title, which holds a single's settle score, and print
            // maxWinAmount as is through string concatenation.
            baseViewHolder.setText(R.id.tvSecondValue,""+(recordsBean.getMaxWinAmount()));
            baseViewHolder.setVisible(R.id.tvThirdTitle,false);
            baseViewHolder.setText(R.id.tvThirdValue,"投注成功");
            baseViewHolder.setTextColor(R.id.tvThirdValue,ResUtil.getColor(R.color.color_CC3333));
        }else {
            //已结算
            baseViewHolder.setText(R.id.tvSecondTitle,"返还");
            baseViewHolder.setText(R.id.tvSecondValue,""+(recordsBean.getBackAmount()));
            // Settled cards show the third title again: the settle score for singles, or empty
            // text for parlays.
            baseViewHolder.setVisible(R.id.tvThirdTitle,true);
            // Red is set first as the default, and only a loss overrides it, with color_131313. An
            // outcome outside 2 to 8 sets no label, so the text from the last record bound to this
            // holder stays.
            baseViewHolder.setTextColor(R.id.tvThirdValue,ResUtil.getColor(R.color.color_CC3333));
            if(recordsBean.getOutcome()==2){
                //走水
                baseViewHolder.setText(R.id.tvThirdValue,"走水");
            }else if(recordsBean.getOutcome()==3){
                //输
                baseViewHolder.setText(R.id.tvThirdValue,"输");
                baseViewHolder.setTextColor(R.id.tvThirdValue,ResUtil.getColor(R.color.color_131313));
            }else if(recordsBean.getOutcome()==4){
                //赢
                baseViewHolder.setText(R.id.tvThirdValue,"赢");
                baseViewHolder.setTextColor(R.id.tvThirdValue,ResUtil.getColor(R.color.color_CC3333));
            }else if(recordsBean.getOutcome()==5){
                //半赢
                baseViewHolder.setText(R.id.tvThirdValue,"半赢");
            }else if(recordsBean.getOutcome()==6){
                //半输
                baseViewHolder.setText(R.id.tvThirdValue,"半输");
            }else if(recordsBean.getOutcome()==7){
                //赛事取消
                baseViewHolder.setText(R.id.tvThirdValue,"赛事取消");
            }else if(recordsBean.getOutcome()==8){
                //赛事延期
                baseViewHolder.setText(R.id.tvThirdValue,"赛事延期");
            }
        }
        baseViewHolder.setText(R.id.tvBetValue,""+recordsBean.getOrderAmountTotal());
        // orderNo is shown raw; the copy icon below copies this view's text.
        baseViewHolder.setText(R.id.tvBetNum,""+recordsBean.getOrderNo());

        ImageView ivCopy=baseViewHolder.getView(R.id.ivCopy);
        ivCopy.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //复制
                StringUtils.copy(getContext(),(TextView) baseViewHolder.getView(R.id.tvBetNum));
            }
        });

    }
}
