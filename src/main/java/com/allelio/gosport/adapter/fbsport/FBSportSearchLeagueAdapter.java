/*
 * Binds each search result group, a list of match records, into a nested vertical `RecyclerView`.
 * Each bind builds a new `FBSportSearchLeagueChildAdapter` carrying the current keyword. Taps on a
 * child row are forwarded to `OnChildListener` with the tapped record.
 */
package com.allelio.gosport.adapter.fbsport;

import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleItemClickListener;

import java.util.ArrayList;

public class FBSportSearchLeagueAdapter extends
    BaseQuickAdapter<ArrayList<FBHomeListBean.RecordsBean>, BaseViewHolder> {

  private OnChildListener listener;
  private String mKeyword;
  private ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));

  public FBSportSearchLeagueAdapter(int layoutResId) {
    super(layoutResId);
  }

  /**
   * A new child adapter is made on every bind, so the inner list always matches this group's
   * records.
   */
  @Override
  protected void convert(@NonNull BaseViewHolder holder, ArrayList<FBHomeListBean.RecordsBean> matchList) {
    RecyclerView rv = holder.getView(R.id.rv);

    FBSportSearchLeagueChildAdapter childAdapter = new FBSportSearchLeagueChildAdapter(R.layout.item_sport_search_child);
    childAdapter.setList(matchList);
    childAdapter.setHasStableIds(true);
    childAdapter.setKeyword(mKeyword);
    childAdapter.setOnItemClickListener(new XSingleItemClickListener() {
      @Override
      public void onSingleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (listener != null) {
          // `position` indexes `matchList`, the same list given to the child adapter.
          listener.itemClick(matchList.get(position));
        }
      }
    });
    rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rv.setHasFixedSize(true);
    rv.setAdapter(childAdapter);
  }

  /**
   * With no listener set, child taps are ignored.
   */
  public void setOnChildListener(OnChildListener listener) {
    this.listener = listener;
  }

  /**
   * Affects only groups bound after the call; groups already on screen keep the old keyword until
   * rebound.
   */
  public void setKeyword(String keyword){
    mKeyword = keyword;
  }

  public interface OnChildListener {
    void itemClick(FBHomeListBean.RecordsBean item);
  }
}
