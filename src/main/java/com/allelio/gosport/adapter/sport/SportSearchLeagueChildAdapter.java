/*
 * Binds one match row inside a league search result: home and away names with the keyword's first
 * occurrence highlighted, a divider hidden on the last row, and a status line. When mmp is "0" the
 * status is the start time formatted from mgt as epoch milliseconds. Otherwise it is the score
 * from the first msc entry tagged S1. Parsing failures in either status path are caught and
 * ignored.
 */
package com.allelio.gosport.adapter.sport;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportSearchLeagueBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.ListUtil;

import java.util.Date;
import java.util.List;

/**
 * 搜索页面联赛列表二级列表适配器
 */
public class SportSearchLeagueChildAdapter extends BaseQuickAdapter<SportSearchLeagueBean.MatchListBean, BaseViewHolder> {

    /**
     * One span, created in the constructor, applied to both home and away names.
     */
    private ForegroundColorSpan colorSpan;
    /**
     * Set by the parent league adapter before this adapter's list is shown; an empty value turns
     * highlighting off.
     */
    private String mKeyword;

    public SportSearchLeagueChildAdapter(int layoutResId) {
        super(layoutResId);
        colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportSearchLeagueBean.MatchListBean t) {
        // Example: keyword "Real" and mhn "Real Madrid" give startIndex 0 and a span from 0 to 4.
        if (!TextUtils.isEmpty(mKeyword) && t.getMhn().contains(mKeyword)) {
            SpannableString builder = new SpannableString(t.getMhn());
            int startIndex = t.getMhn().indexOf(mKeyword);
            builder.setSpan(this.colorSpan, startIndex, startIndex + mKeyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tvHome, builder);
        } else {
            holder.setText(R.id.tvHome, t.getMhn());
        }
        if (!TextUtils.isEmpty(mKeyword) && t.getMan().contains(mKeyword)) {
            SpannableString builder = new SpannableString(t.getMan());
            int startIndex = t.getMan().indexOf(mKeyword);
            builder.setSpan(this.colorSpan, startIndex, startIndex + mKeyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tvOther, builder);
        } else {
            holder.setText(R.id.tvOther, t.getMan());
        }
        // The divider under the row is hidden only on the last item, so the nested list has no
        // trailing line.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.view, true);
        } else {
            holder.setGone(R.id.view, false);
        }
        // mgt is parsed with Long.valueOf; a missing or non-numeric value throws inside the try
        // and is swallowed, so no time text or colour is set.
        if (t.getMmp().equals("0")) {
            try {
                holder.setText(R.id.tvDes, DateFormatUtils.formatDateMMDDHHMM(new Date(Long.valueOf(t.getMgt()))));
                holder.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
            } catch (Exception ignored) {

            }
        } else {
            List<String> msc = t.getMsc();
            // Cleared first so a row with no S1 entry shows empty text instead of what the
            // recycled holder held before.
            holder.setText(R.id.tvDes, "");
            try {
                if (ListUtil.isNotEmpty(msc)) {
                    for (int i = 0; i < msc.size(); i++) {
                        // Each entry splits on '|' and its score part on ':'; "S1|2:1" shows
                        // "2-1", and the loop stops at that first S1 entry. An entry lacking these
                        // parts throws and is caught, leaving the cleared text.
                        String[] scoreItem = msc.get(i).split("\\|");
                        if (scoreItem[0].equals("S1")) {
                            String[] tempRes = scoreItem[1].split(":");
                            holder.setText(R.id.tvDes, tempRes[0] + "-" + tempRes[1]);
                            holder.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
}
