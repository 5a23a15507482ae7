/*
 * Binds one match record per search result row. It shows the home and away names with the first
 * occurrence of the keyword coloured, hides the divider on the last row, and fills `tvDes` with
 * either the start time or a score.
 */
package com.allelio.gosport.adapter.fbsport;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.utils.ListUtil;

import java.util.Date;
import java.util.List;

public class FBSportSearchLeagueChildAdapter extends
    BaseQuickAdapter<FBHomeListBean.RecordsBean, BaseViewHolder> {

  private String mKeyword;
  private ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));
  public FBSportSearchLeagueChildAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(@NonNull final BaseViewHolder holder, FBHomeListBean.RecordsBean bean) {

    // `getTs()` needs at least two entries; index 0 fills `tvHome` and index 1 fills `tvOther`.
    FBHomeListBean.RecordsBean.TsBean tsBean0 = bean.getTs().get(0);
    FBHomeListBean.RecordsBean.TsBean tsBean1 = bean.getTs().get(1);

    // Only the first, case-sensitive occurrence is coloured, e.g. name "Real Madrid" with keyword
    // "Madrid" gives `indexStart` 5 and a span from 5 to 11.
    if (!TextUtils.isEmpty(mKeyword) && tsBean0.getNa().contains(mKeyword)){
      SpannableString spannableString = new SpannableString(tsBean0.getNa());
      int indexStart = tsBean0.getNa().indexOf(mKeyword);

      spannableString.setSpan(colorSpan, indexStart, indexStart + mKeyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      holder.setText(R.id.tvHome, spannableString);
    } else {
      holder.setText(R.id.tvHome, tsBean0.getNa());
    }

    if (!TextUtils.isEmpty(mKeyword) && tsBean1.getNa().contains(mKeyword)){
      SpannableString spannableString = new SpannableString(tsBean1.getNa());
      int indexStart = tsBean1.getNa().indexOf(mKeyword);

      spannableString.setSpan(colorSpan, indexStart, indexStart + mKeyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      holder.setText(R.id.tvOther, spannableString);
    } else {
      holder.setText(R.id.tvOther, tsBean1.getNa());
    }


    // Compares the bind-time position with the last index, so the divider is hidden only on the
    // final row.
    if (holder.getAdapterPosition() == getData().size() - 1) {
      holder.setGone(R.id.vLineHorizontal, true);
    } else {
      holder.setGone(R.id.vLineHorizontal, false);
    }

    // When ms is 4, the start time is shown instead of a score; bt is parsed as a long and a parse
    // failure leaves tvDes empty.
    holder.setText(R.id.tvDes, "");
    if (bean.getMs() == 4) {
      try {
        holder.setText(R.id.tvDes,
            DateFormatUtils.formatDateMMDDHHMM(new Date(Long.valueOf(bean.getBt()))));
        holder.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
      } catch (Exception e) {
      }

    } else {
      List<FBHomeListBean.RecordsBean.NsgBean> statGroups = bean.getNsg();
      try {
        if (ListUtil.isNotEmpty(statGroups)) {
          for (int i = 0; i < statGroups.size(); i++) {
            FBHomeListBean.RecordsBean.NsgBean nsgBean = statGroups.get(i);

            // The first group whose pe ends in the digit 1 supplies the score, e.g. pe 1001, and
            // needs two entries in getSc(). A missing entry is swallowed and leaves tvDes
            // empty.
            if (nsgBean.getPe() % 10 == 1) {
              // For `sc` [2, 1] this sets "2-1".
              holder.setText(R.id.tvDes,
                  Integer.toString( (nsgBean.getSc().get(0))) + "-" + String.valueOf(
                      nsgBean.getSc().get(1)));
              holder.setTextColor(R.id.tvDes, ResUtil.getColor(R.color.color_333333));
              break;
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Applies to rows bound after the call; a null or empty keyword turns highlighting off.
   */
  public void setKeyword(String keyword){
    mKeyword = keyword;
  }

}
