/*
 * Binds one play group row: an optional heading from the title's osn and a nested vertical list of
 * its odds drawn by SportPlayOddsAdapter. A full bind builds a new odds adapter for the row. It
 * picks a three-column item layout when the group's size is 3. A partial bind with a
 * SportCategoryChildBean payload keeps the nested adapter and hands each odds bean to it by
 * position, so the odds adapter's own payload path can flash price changes without rebuilding the
 * row.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportCategoryChildBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.utils.ListUtil;

import java.util.List;

/**
 * 玩法二级适配器
 */
public class SportPlayChildAdapter extends BaseQuickAdapter<SportCategoryChildBean, BaseViewHolder> {

    public SportPlayChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Partial refresh reads only the first payload, and only when it is a SportCategoryChildBean;
     * any other payload leaves the row untouched, with no fallback to a full bind.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportCategoryChildBean data, @NonNull List<?> payloads) {
        if (ListUtil.isNotEmpty(payloads)) {
            Object payload = payloads.get(0);
            if (payload instanceof SportCategoryChildBean) {
                List<SportOlBean> list = ((SportCategoryChildBean) payload).getOlBeans();
                NoScrollRecyclerView recView = holder.getView(R.id.recOddItem);
                RecyclerView.Adapter adapter = recView.getAdapter();
                // With no nested adapter yet there is nothing to update. Otherwise nested item i
                // receives olBeans[i] as its payload, so the new list must keep the order bound
                // earlier; SportPlayOddsAdapter ignores a payload whose oid differs from the bound
                // row.
                if (adapter != null) {
                    for (int i = 0; i < list.size(); i++) {
                        adapter.notifyItemChanged(i, list.get(i));
                    }
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportCategoryChildBean t) {
        TextView tvTitle = holder.getView(com.allelio.library.R.id.tvTitle);
        NoScrollRecyclerView recOddItem = holder.getView(R.id.recOddItem);
        if (t.getTitle() != null) {
            tvTitle.setText(t.getTitle().getOsn());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // A fresh layout manager and adapter are set on each full bind, so a recycled holder drops
        // whatever nested adapter it had.
        recOddItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recOddItem.setNestedScrollingEnabled(false);
        SportPlayOddsAdapter oddsAdapter;
        // Size 3 selects the three-column item layout; every other value, including 0, uses the
        // default layout.
        if (t.getSize() == 3) {
            oddsAdapter = new SportPlayOddsAdapter(R.layout.item_sport_play_show_child_three);
        } else {
            oddsAdapter = new SportPlayOddsAdapter(R.layout.item_sport_play_show_child);
        }
        oddsAdapter.setList(t.getOlBeans());
        recOddItem.setAdapter(oddsAdapter);
    }
}
