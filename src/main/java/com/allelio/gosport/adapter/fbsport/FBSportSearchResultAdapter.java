/*
 * Binds match search results into list rows. Each bind highlights the current keyword in both team
 * names and fills tvDes with either a start time or a score. setKeyword only stores the keyword,
 * and convert reads it on every bind, so rows already on screen keep their old highlight until
 * they are bound again.
 */
package com.allelio.gosport.adapter.fbsport;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.ListUtil;

import java.util.Date;
import java.util.List;

public class FBSportSearchResultAdapter extends BaseQuickAdapter<FBHomeListBean.RecordsBean, BaseViewHolder> {
    private String mKeyword;

    /**
     * One span instance is reused for every highlighted team name, and its colour is read once
     * from resources when the adapter is created.
     */
    private ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));

    public FBSportSearchResultAdapter(int layoutResId, @Nullable List<FBHomeListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FBHomeListBean.RecordsBean item) {
        // The ts list must hold at least two entries (0 is shown as home, 1 as other). With fewer,
        // this throws outside the try block below.
        FBHomeListBean.RecordsBean.TsBean homeTeam = item.getTs().get(0);
        FBHomeListBean.RecordsBean.TsBean otherTeam = item.getTs().get(1);
        // The match is case-sensitive and only the first occurrence is coloured. For example,
        // keyword "dr" in "Madrid" gives start 2, so the span covers indexes 2 to 4.
        if (!TextUtils.isEmpty(mKeyword) && homeTeam.getNa().contains(mKeyword)) {
            SpannableString spanHTeam = new SpannableString(homeTeam.getNa());
            int start = homeTeam.getNa().indexOf(mKeyword);
            spanHTeam.setSpan(colorSpan, start, start + mKeyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tvHome,spanHTeam);
        } else {
            helper.setText(R.id.tvHome,homeTeam.getNa());
        }

        if (!TextUtils.isEmpty(mKeyword) && otherTeam.getNa().contains(mKeyword)) {
            SpannableString spanOTeam = new SpannableString(otherTeam.getNa());
            int start = otherTeam.getNa().indexOf(mKeyword);
            spanOTeam.setSpan(colorSpan, start, start + mKeyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tvOther,spanOTeam);
        } else {
            helper.setText(R.id.tvOther,otherTeam.getNa());
        }

        // The divider is hidden only on the row whose adapter position equals the last index of
        // the current data.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.viewBottomLine, true);
        } else {
            helper.setGone(R.id.viewBottomLine, false);
        }
        // A bad start time string or a short score list is swallowed here, leaving tvDes empty.
        helper.setText(R.id.tvDes, "");
        try {

            // Status 4 shows the start time, parsed from bt as epoch milliseconds. A non-numeric
            // bt throws NumberFormatException, which the catch absorbs.
            if (item.getMs() == 4) {
                helper.setText(R.id.tvDes, DateFormatUtils.formatDateMMDDHHMM(new Date(Long.valueOf(item.getBt()))));
                helper.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
            } else {
                List<FBHomeListBean.RecordsBean.NsgBean> statGroups = item.getNsg();
                if (ListUtil.isNotEmpty(statGroups)) {
                    for (int i = 0; i < statGroups.size(); i++) {
                        FBHomeListBean.RecordsBean.NsgBean mBean = statGroups.get(i);
                        // The first group whose pe ends in digit 1 wins (for example 1 or 11, but
                        // not 12). Its sc pair [2, 1] is shown as "2-1".
                        if (mBean.getPe() % 10 == 1) {
                            helper.setText(R.id.tvDes, Integer.toString(mBean.getSc().get(0)) + "-" + mBean.getSc().get(1));
                            helper.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // malformed match data leaves the description empty
        }
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
