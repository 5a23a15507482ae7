/*
 * Binds one selection of a bet record inside the bet-slip card. It shows the match name and a
 * start time taken from bt as epoch milliseconds. It also builds a line from the sport
 * description, the market group name and an odds-format tag, and shows the chosen option with its
 * odds after " @".
 */
package com.allelio.gosport.adapter.sport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.adapter.fbsport.FBSportUtils;
import com.allelio.gosport.bean.fbsport.FBBetRecordsBean;
import com.allelio.gosport.util.DateFormatUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

public class FBSportBetSlipChildAdapter extends BaseQuickAdapter<FBBetRecordsBean.RecordsBean.OpsBean, BaseViewHolder> {
    public FBSportBetSlipChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FBSportBetSlipChildAdapter(int layoutResId, @Nullable List<FBBetRecordsBean.RecordsBean.OpsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBBetRecordsBean.RecordsBean.OpsBean availableOddListBean) {
        baseViewHolder.setText(R.id.tvMatchName, availableOddListBean.getMn());
        baseViewHolder.setText(R.id.tvMatchTime, DateFormatUtils.formatDateMMDDHHMM(new Date(availableOddListBean.getBt())));
        // An of equal to 1 appends the European-odds tag and any other value the Hong Kong tag.
        // The sport description is looked up by sid in FBSportUtils.fbSportHashMap, which must
        // hold that key, or get() returns null and the call throws.
        if (availableOddListBean.getOf() == 1) {
            baseViewHolder.setText(R.id.tvMatchInfo, FBSportUtils.fbSportHashMap.get(Integer.valueOf(availableOddListBean.getSid())).getDesc_cn() + " " + availableOddListBean.getMgn() + " [欧洲盘]");
        } else {
            baseViewHolder.setText(R.id.tvMatchInfo, FBSportUtils.fbSportHashMap.get(Integer.valueOf(availableOddListBean.getSid())).getDesc_cn() + " " + availableOddListBean.getMgn() + " [香港盘]");
        }
        baseViewHolder.setText(R.id.tvWinBet, availableOddListBean.getOnm());
        baseViewHolder.setText(R.id.tvOdd, " @" + availableOddListBean.getBo());

    }
}
