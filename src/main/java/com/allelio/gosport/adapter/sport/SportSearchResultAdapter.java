/*
 * Lists team search results with the same row logic as the league match list. Home and away names
 * get the keyword highlighted, and the divider is hidden on the last row. The status shows a
 * formatted start time when mmp is "0" and the S1 score otherwise. Both constructors create the
 * highlight span; one also takes an initial list.
 */
package com.allelio.gosport.adapter.sport;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportSearchBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.ListUtil;

import java.util.Date;
import java.util.List;

/**
 * 搜索结果适配器
 */
public class SportSearchResultAdapter extends BaseQuickAdapter<SportSearchBean.DataBean.TeamH5Bean, BaseViewHolder> {

    /**
     * Created in both constructors and reused for every highlighted name.
     */
    private ForegroundColorSpan colorSpan;
    /**
     * Read only at bind time; setKeyword does not refresh rows.
     */
    private String mKeyword;

    public SportSearchResultAdapter(int layoutResId, @Nullable List<SportSearchBean.DataBean.TeamH5Bean> data) {
        super(layoutResId, data);
        colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));
    }

    public SportSearchResultAdapter(int layoutResId) {
        super(layoutResId);
        colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportSearchBean.DataBean.TeamH5Bean t) {

        // Only the first occurrence is coloured: keyword "City" in "Man City" gives startIndex 4
        // and a span from 4 to 8.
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
        // Hiding the divider on the last row leaves the list without a trailing line.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setGone(R.id.view, true);
        } else {
            holder.setGone(R.id.view, false);
        }
        // mmp "0" shows mgt as epoch milliseconds through formatDateMMDDHHMM; a non-numeric mgt
        // throws and is swallowed, so no time text is set.
        if (t.getMmp().equals("0")) {
            try {
                holder.setText(R.id.tvDes, DateFormatUtils.formatDateMMDDHHMM(new Date(Long.valueOf(t.getMgt()))));
                holder.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
            } catch (Exception ignored) {

            }
        } else {
            List<String> msc = t.getMsc();
            // Cleared first so a row with no S1 entry shows empty text rather than what the
            // recycled holder held before.
            holder.setText(R.id.tvDes, "");
            try {
                if (ListUtil.isNotEmpty(msc)) {
                    for (int i = 0; i < msc.size(); i++) {
                        // "S1|3:0" splits into "S1" and "3:0" and shows "3-0"; the loop stops at
                        // the first S1 entry, and a malformed entry is caught, leaving the cleared
                        // text.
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
