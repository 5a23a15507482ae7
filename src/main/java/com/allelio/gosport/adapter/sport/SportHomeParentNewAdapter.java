/*
 * Shows collapsible groups, each a title row with an arrow over a nested vertical list of matches
 * served by its own SportNormalChildAdapter. A full bind builds a new child adapter from the
 * group's match list. A payload bind keeps the existing child adapter and forwards refreshes to
 * it: a SportOlBean refreshes the one child row with the same mid, and a SportMatchParentBean
 * whose title matches refreshes every row by index. The expanded flag lives on the bean, so open
 * and closed state survives rebinding. All nested lists draw from one shared RecycledViewPool.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.bean.sport.SportMatchParentBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.layoutmanager.CatchLinearLayoutManager;
import com.allelio.gosport.ui.home.OBSportFragment;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.List;

public class SportHomeParentNewAdapter extends BaseQuickAdapter<SportMatchParentBean, SportHomeParentNewAdapter.SportHomeParentNewHolder> {

    /**
     * Passed to each child adapter at full bind time, so it must be set before binding to reach
     * those child adapters.
     */
    private OBSportFragment.OBClickListener obClickListener;
    /**
     * Handed to every child adapter; it stays null when the one-argument constructor is used.
     */
    private LifecycleOwner mOwner;
    /**
     * Shared by all nested lists so child rows can be reused across groups; it stays null with the
     * one-argument constructor.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public SportHomeParentNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportHomeParentNewAdapter(int layoutResId, @Nullable List<SportMatchParentBean> data,
                                     RecyclerView.RecycledViewPool recycledViewPool,
                                     LifecycleOwner owner) {
        super(layoutResId, data);
        this.mOwner = owner;
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * Only the first payload is read and the rest are ignored. If the holder has no
     * SportNormalChildAdapter, such as after it was recycled, the payload is dropped. For example,
     * with child mids [A, B, C] and a SportOlBean of mid B, row 1 gets notifyItemChanged(1,
     * payload).
     */
    @Override
    protected void convert(SportHomeParentNewHolder holder, SportMatchParentBean item, @NonNull List<?> payloads) {
        if (ListUtil.isEmpty(payloads)) {
            convert(holder, item);
        } else {
            RecyclerView.Adapter adapter = holder.recMatchChild.getAdapter();
            if (adapter instanceof SportNormalChildAdapter) {
                Object payload = payloads.get(0);
                if (payload instanceof SportOlBean) {
                    List<SportMatchListBean> matchListBeans = item.getMatchListBeans();
                    for (int i = 0; i < matchListBeans.size(); i++) {
                        if ((matchListBeans.get(i).getMid()).equals(((SportOlBean) payload).getMid())) {
                            adapter.notifyItemChanged(i, payload);
                            break;
                        }
                    }
                } else if ((payload instanceof SportMatchParentBean)) {
                    SportMatchParentBean matchParentBean = (SportMatchParentBean) payload;
                    List<SportMatchListBean> matchListBeans = matchParentBean.getMatchListBeans();
                    // A parent payload for another group is ignored. Rows are refreshed by
                    // position in the payload's own list, each with its own bean as payload.
                    if ((item.getTitle()).equals(matchParentBean.getTitle())) {
                        for (int i = 0; i < matchListBeans.size(); i++) {
                            adapter.notifyItemChanged(i, matchListBeans.get(i));
                        }
                    }
                }

            }
        }
    }

    /**
     * A full bind always replaces the child adapter, so every row of the nested list is bound
     * again.
     */
    @Override
    protected void convert(SportHomeParentNewHolder baseViewHolder, SportMatchParentBean sportMatchParentBean) {
        baseViewHolder.tvTitle.setText(sportMatchParentBean.getTitle());
        // The click flips the view and the bean directly, without notifying the outer adapter. The
        // arrow turns 180 degrees when the group is open and back to 0 when it is closed.
        baseViewHolder.clItem.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (sportMatchParentBean.isExpanded()) {
                    baseViewHolder.recMatchChild.setVisibility(View.GONE);
                    sportMatchParentBean.setExpanded(false);
                    baseViewHolder.ivSportParentArrow.setRotation(0f);
                } else {
                    baseViewHolder.recMatchChild.setVisibility(View.VISIBLE);
                    sportMatchParentBean.setExpanded(true);
                    baseViewHolder.ivSportParentArrow.setRotation(180f);
                }
            }
        });
        // A reused holder may still show another group's state, so visibility and arrow are reset
        // from this bean.
        if (sportMatchParentBean.isExpanded()) {
            baseViewHolder.recMatchChild.setVisibility(View.VISIBLE);
            baseViewHolder.ivSportParentArrow.setRotation(180f);
        } else {
            baseViewHolder.recMatchChild.setVisibility(View.GONE);
            baseViewHolder.ivSportParentArrow.setRotation(0f);
        }
        SportNormalChildAdapter sportNormalChildAdapter =
                new SportNormalChildAdapter(R.layout.item_sport_series_child, sportMatchParentBean.getMatchListBeans(), mOwner);
        if (obClickListener != null) {
            sportNormalChildAdapter.setOBClickListener(obClickListener);
        }
        baseViewHolder.recMatchChild.setLayoutManager(new CatchLinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // Stable ids let the child adapter match rows across its notifyItemChanged calls.
        sportNormalChildAdapter.setHasStableIds(true);
        baseViewHolder.recMatchChild.setAdapter(sportNormalChildAdapter);
        // Scrolling is left to the outer list, which carries the nested list as part of its row.
        baseViewHolder.recMatchChild.setNestedScrollingEnabled(false);
        baseViewHolder.recMatchChild.setRecycledViewPool(recycledViewPool);

    }


    /**
     * Detaching the child adapter lets its rows go back to the shared pool. Until the next full
     * bind, payload binds find no adapter and do nothing.
     */
    @Override
    public void onViewRecycled(@NonNull SportHomeParentNewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.recMatchChild != null) {
            holder.recMatchChild.setAdapter(null);
        }
    }

    /**
     * Ids come from the title's hash, so two groups with the same title get the same id.
     */
    @Override
    public long getItemId(int position) {
        return (getData().get(position).getTitle()).hashCode();
    }

    /**
     * Every row uses the same layout, so all positions report a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class SportHomeParentNewHolder extends BaseViewHolder {
        private final TextView tvTitle;
        private final ConstraintLayout clItem;
        private final RecyclerView recMatchChild;
        private final ImageView ivSportParentArrow;

        public SportHomeParentNewHolder(@NonNull View view) {
            super(view);
            // The title id comes from the library module's resources, not this app's.
            tvTitle = view.findViewById(com.allelio.library.R.id.tvTitle);
            clItem = view.findViewById(R.id.clItem);
            recMatchChild = view.findViewById(R.id.recMatchChild);
            ivSportParentArrow = view.findViewById(R.id.ivSportParentArrow);
        }
    }

    public void setOBClickListener(OBSportFragment.OBClickListener obClickListener) {
        this.obClickListener = obClickListener;
    }
}
