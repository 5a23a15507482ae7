/*
 * Lists league search results. Each row shows the league name with the search keyword highlighted
 * and a nested list of its matches drawn by SportSearchLeagueChildAdapter. The keyword held here
 * is handed to every nested adapter built during a bind, so both levels highlight the same text. A
 * tap on a nested match is passed to the OnChildListener with the match bean from that league's
 * own match list.
 */
package com.allelio.gosport.adapter.sport;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportSearchLeagueBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleItemClickListener;

/**
 * 搜索页面联赛列表适配器
 */
public class SportSearchLeagueAdapter extends BaseQuickAdapter<SportSearchLeagueBean, BaseViewHolder> {

    /**
     * Receives taps on nested matches; while null, taps are ignored.
     */
    private OnChildListener listener;
    /**
     * Created once in the constructor and reused for every highlighted league name.
     */
    private ForegroundColorSpan colorSpan;
    /**
     * Read only at bind time; setKeyword does not refresh rows, so a new value shows on rows bound
     * afterwards.
     */
    private String mKeyword;

    public SportSearchLeagueAdapter(int layoutResId) {
        super(layoutResId);
        colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.color_CC3333));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportSearchLeagueBean t) {
        // Only the first occurrence is coloured: keyword "Cup" in "World Cup" gives indexOf 6 and
        // a span from 6 to 9.
        if (!TextUtils.isEmpty(mKeyword) && t.getLeagueName().contains(mKeyword)) {
            SpannableString builder = new SpannableString(t.getLeagueName());
            int startIndex = t.getLeagueName().indexOf(mKeyword);
            builder.setSpan(this.colorSpan, startIndex, startIndex + mKeyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tvLeagueName, builder);
        } else {
            holder.setText(R.id.tvLeagueName, t.getLeagueName());
        }
        RecyclerView recAttentionMatch = holder.getView(R.id.recAttentionMatch);
        // A new child adapter is made on every bind, so the nested list shows this league's
        // matches and the keyword current at bind time.
        SportSearchLeagueChildAdapter mAdapter = new SportSearchLeagueChildAdapter(R.layout.item_sport_search_child);
        mAdapter.setList(t.getMatchList());
        mAdapter.setHasStableIds(true);
        mAdapter.setKeyword(mKeyword);
        mAdapter.setOnItemClickListener(new XSingleItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener != null) {
                    // position indexes t.getMatchList(), the same list given to the child adapter,
                    // so the two stay aligned while that list is unchanged.
                    listener.itemClick(t.getMatchList().get(position));
                }
            }
        });
        recAttentionMatch.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recAttentionMatch.setHasFixedSize(true);
        recAttentionMatch.setAdapter(mAdapter);
    }

    public void setOnChildListener(OnChildListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public interface OnChildListener {
        /**
         * 点击子item
         */
        void itemClick(SportSearchLeagueBean.MatchListBean bean);
    }
}
