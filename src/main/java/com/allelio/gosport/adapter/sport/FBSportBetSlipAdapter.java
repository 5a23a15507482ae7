/*
 * Binds one bet record per row of a bet-slip list: the placement time, a nested list of the bet's
 * selections, the stake, and a second figure and status text that depend on whether st equals 5.
 * It also shows a header that differs for parlays and the bet id with a copy button. Each bind
 * builds a fresh FBSportBetSlipChildAdapter for the nested list, so no adapter state carries over
 * between rows.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBBetRecordsBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;
import com.allelio.library.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Date;

public class FBSportBetSlipAdapter extends BaseQuickAdapter<FBBetRecordsBean.RecordsBean, BaseViewHolder> {
    public FBSportBetSlipAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FBSportBetSlipAdapter(int layoutResId, @Nullable ArrayList<FBBetRecordsBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBBetRecordsBean.RecordsBean recordsBean) {

        // getCte() is passed to Date(long), so it must be epoch milliseconds.
        baseViewHolder.setText(R.id.tvBetTime, DateFormatUtils.formatDateMMDDHHMM(new Date(recordsBean.getCte())));
        View vTop = baseViewHolder.getView(R.id.vTop);
        // A new child adapter and vertical LinearLayoutManager are set on every bind, so a
        // recycled holder never keeps the previous record's selections.
        FBSportBetSlipChildAdapter fbSportBetSlipChildAdapter = new FBSportBetSlipChildAdapter(R.layout.item_sport_bet_chlid, recordsBean.getOps());
        NoScrollRecyclerView recMatchChild = baseViewHolder.getView(R.id.recMatchChild);
        recMatchChild.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recMatchChild.setAdapter(fbSportBetSlipChildAdapter);
        baseViewHolder.setText(R.id.tvBetValue, "" + recordsBean.getSat());
        baseViewHolder.setGone(R.id.tvThirdValue, false);
        // Any st other than 5 shows mwa under the max-win label and the success text in colour
        // CC3333, with the third title hidden; st 5 shows the net result instead.
        if (recordsBean.getSt() != 5) {
            baseViewHolder.setText(R.id.tvSecondTitle, "最高可赢");
            baseViewHolder.setText(R.id.tvSecondValue, "" + recordsBean.getMwa());
            baseViewHolder.setText(R.id.tvThirdValue, "投注成功");
            baseViewHolder.setTextColor(R.id.tvThirdValue, ResUtil.getColor(R.color.color_CC3333));
            baseViewHolder.setVisible(R.id.tvThirdTitle, false);
        } else {
            baseViewHolder.setText(R.id.tvSecondTitle, "返还");
            baseViewHolder.setText(R.id.tvSecondValue, "" + recordsBean.getMwa());
            baseViewHolder.setVisible(R.id.tvThirdTitle, true);
            baseViewHolder.setTextColor(R.id.tvThirdValue, ResUtil.getColor(R.color.color_CC3333));
            // Net result is sa minus sat: sa 150 with sat 100 gives 50, shown as a win; sa 80
            // gives -20, a loss; equal values give 0 and the status text is hidden.
            double result = recordsBean.getSa() - recordsBean.getSat();
            if (result < 0) {
                baseViewHolder.setText(R.id.tvThirdValue, "输");
            } else if (result > 0) {
                baseViewHolder.setText(R.id.tvThirdValue, "赢");
            } else {
                // On a zero result the status text is hidden with setGone; it is made visible again
                // at the start of each bind for a later row reusing this holder.
                baseViewHolder.setGone(R.id.tvThirdValue, true);
            }
            // For st 5 the second value ends up as the net result from StringUtils.getRoundTwo,
            // replacing the mwa text.
            baseViewHolder.setText(R.id.tvSecondValue, StringUtils.getRoundTwo(result));
        }
        // sert 1 gives the orange parlay header followed by bt. Any other value titles the card
        // with the first selection's ln, so ops must then hold at least one entry or get(0)
        // throws.
        if (recordsBean.getSert() == 1) {
            vTop.setBackground(ResUtil.getDrawable(R.drawable.shape_ff6600_top_r7));
            baseViewHolder.setText(com.allelio.library.R.id.tvTitle, "串关 " + recordsBean.getBt());
            baseViewHolder.setTextColor(com.allelio.library.R.id.tvTitle, ResUtil.getColor(R.color.color_FF6600));
        } else {
            vTop.setBackground(ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7));
            baseViewHolder.setText(com.allelio.library.R.id.tvTitle, recordsBean.getOps().get(0).getLn());
            baseViewHolder.setTextColor(com.allelio.library.R.id.tvTitle, ResUtil.getColor(R.color.color_131313));
        }

        ListUtil.isNotEmpty(recordsBean.getOps());
        baseViewHolder.setText(R.id.tvBetNum, "" + recordsBean.getId());
        ImageView ivCopy = baseViewHolder.getView(R.id.ivCopy);
        // A new listener is set on each bind; on tap it copies whatever tvBetNum shows, which is
        // the id set above.
        ivCopy.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StringUtils.copy(getContext(), baseViewHolder.getView(R.id.tvBetNum));
            }
        });
    }

}
