/*
 * Binds the top level of the champion list: a match header that collapses or expands its markets,
 * and a nested list of those markets. Before handing the markets to
 * SportChampionFirstChildAdapter, it stamps each market with the match mid and each option with
 * sport, match, market and tournament fields, so a tapped option carries its full context. Option
 * callbacks arrive from the child adapter and are forwarded with the match bean attached.
 * Collapsed state is kept per mid in mCollapsedMids, so it survives view recycling.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportChampionClickBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @功能描述 :冠军一级适配器
 */
public class SportChampionParentAdapter extends BaseQuickAdapter<SportMatchListBean, BaseViewHolder> {
    private OnSportChampionParentListener mListener;
    /**
     * Mids of the matches the user has collapsed. Convert reads this set to restore visibility,
     * because a recycled holder would otherwise keep the previous row's state. Lookups rely on the
     * equals and hashCode of whatever type getMid returns.
     */
    private final Set<Object> mCollapsedMids = new HashSet<>();

    public SportChampionParentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportChampionParentAdapter(int layoutResId, @Nullable List<SportMatchListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportMatchListBean sportMatchListBean) {
        helper.setText(R.id.tvParentName, sportMatchListBean.getOnTn());
        RecyclerView recChildFirst = helper.getView(R.id.recChildFirst);
        recChildFirst.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Visibility is set again on every bind from the set, so a collapsed match stays collapsed
        // after scrolling away and back.
        recChildFirst.setVisibility(mCollapsedMids.contains(sportMatchListBean.getMid()) ? View.GONE : View.VISIBLE);
        List<SportMatchListBean.HpsBean> hps = sportMatchListBean.getHps();
        // The stamping changes the beans in place. The same option objects later reach the
        // third-level adapter and are what a tap publishes. A null or empty hps list skips
        // stamping, but a child adapter is still attached with it.
        if (ListUtil.isNotEmpty(hps)) {
            for (int k = 0; k < hps.size(); k++) {
                SportMatchListBean.HpsBean hpsBean = hps.get(k);
                List<SportOlBean> optionList = hpsBean.getOl();
                hpsBean.setMid(sportMatchListBean.getMid());
                if (ListUtil.isNotEmpty(optionList)) {
                    for (int i = 0; i < optionList.size(); i++) {
                        SportOlBean sportOlBean = optionList.get(i);
                        sportOlBean.setSportId(sportMatchListBean.getCsid());
                        sportOlBean.setSportName(sportMatchListBean.getCsna());
                        sportOlBean.setMid(sportMatchListBean.getMid());
                        sportOlBean.setHn(hpsBean.getHn());
                        sportOlBean.setHid(hpsBean.getHid());
                        sportOlBean.setHpid(hpsBean.getHpid());
                        sportOlBean.setTournamentId(sportMatchListBean.getTid());
                        sportOlBean.setTournamentLevel(sportMatchListBean.getTlev());
                    }
                }
            }
        }

        SportChampionFirstChildAdapter childAdapter = new SportChampionFirstChildAdapter(R.layout.item_sport_champin_child_first, hps);
        childAdapter.setOnSportChampionFirstListener(new SportChampionFirstChildAdapter.OnSportChampionFirstChildListener() {
            @Override
            public void onSecond(SportChampionClickBean clickBean) {
                if (mListener != null) {
                    // The click bean already carries the market from the child level; the match is
                    // added here before it reaches mListener.
                    clickBean.setCurrentMatchBean(sportMatchListBean);
                    mListener.onSecond(clickBean);
                }
            }
        });
        recChildFirst.setAdapter(childAdapter);

        ConstraintLayout layout = helper.getView(R.id.clParent);
        // Each toggle updates both the view and the set, so the next bind of this mid shows the
        // same expanded or collapsed state.
        layout.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (recChildFirst.getVisibility() == View.VISIBLE) {
                    recChildFirst.setVisibility(View.GONE);
                    mCollapsedMids.add(sportMatchListBean.getMid());
                } else {
                    recChildFirst.setVisibility(View.VISIBLE);
                    mCollapsedMids.remove(sportMatchListBean.getMid());
                }
            }
        });
    }

    public void setOnSportChampionParentListener(OnSportChampionParentListener listener){
        this.mListener = listener;
    }

    public interface OnSportChampionParentListener {
        void onSecond(SportChampionClickBean clickBean);
    }

}
