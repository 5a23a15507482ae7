/*
 * Renders collapsible groups of match records. Each parent row has a title, an arrow and a nested
 * RecyclerView driven by its own FBSportNormalChildAdapter. A full bind rebuilds the child list,
 * while a payload bind only notifies the matching child rows. swap() diffs the old and new groups
 * with FBHomeParentDiff, replaces the data, then dispatches the changes. Expanded state lives on
 * each FBSportMatchParentBean, so it survives rebinding. The shared view pool, the menu type and
 * the LifecycleOwner are handed to every child list created in convert.
 */
package com.allelio.gosport.adapter.fbsport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;
import com.allelio.gosport.layoutmanager.CatchLinearLayoutManager;
import com.allelio.gosport.util.FBHomeParentDiff;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.List;

public class FBSportHomeParentNewAdapter extends BaseQuickAdapter<FBSportMatchParentBean, FBSportHomeParentNewAdapter.FBSportHomeParentNewHolder> {

    /**
     * One pool is shared by every child list, so child row views can move between groups.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private int menuType;
    private LifecycleOwner mOwner;

    public FBSportHomeParentNewAdapter(int layoutResId,
                                       List<FBSportMatchParentBean> originList,
                                       RecyclerView.RecycledViewPool recycledViewPool,
                                       LifecycleOwner lifecycleOwner) {
        super(layoutResId, originList);
        mOwner = lifecycleOwner;
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * This constructor leaves the pool and LifecycleOwner null, so child lists get no shared pool
     * or owner.
     */
    public FBSportHomeParentNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every position reports type 1, so all rows use the same holder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onViewRecycled(FBSportHomeParentNewHolder holder) {
        super.onViewRecycled(holder);
        // Removing the child adapter on recycle lets the inner list give up its views. convert
        // installs a new adapter on the next full bind.
        if (holder.recMatchChild != null) {
            holder.recMatchChild.setAdapter(null);
        }
    }

    @Override
    protected void convert(FBSportHomeParentNewHolder holder, FBSportMatchParentBean item, @NonNull List<?> payloads) {
        // With no payload, the row gets a full bind, which rebuilds its child adapter.
        if (ListUtil.isEmpty(payloads)) {
            convert(holder, item);
        } else {
            // The payload path acts only when the child list holds an FBSportNormalChildAdapter;
            // otherwise the update is ignored.
            RecyclerView.Adapter adapter = holder.recMatchChild.getAdapter();
            if (adapter instanceof FBSportNormalChildAdapter) {
                // Only the first payload is examined; any others delivered in the same pass are
                // skipped.
                Object object = payloads.get(0);
                if (object instanceof FBBetMatchInfoBean) {
                    FBBetMatchInfoBean betMatchChangeBetBean = (FBBetMatchInfoBean) object;
                    List<FBHomeListBean.RecordsBean> betBeans = item.getMatchListBeans();
                    // A linear search by match id finds the row, and only the first match is
                    // notified, with the bean as payload. For example, match id 42 at index 3
                    // rebinds child row 3 only; no match means no update.
                    for (int i = 0; i < betBeans.size(); i++) {
                        if (betBeans.get(i).getId() == betMatchChangeBetBean.getMatchId()) {
                            adapter.notifyItemChanged(i, betMatchChangeBetBean);
                            break;
                        }
                    }
                } else if (object instanceof FBSportMatchParentBean) {
                    FBSportMatchParentBean fbSportMatchParentBean = (FBSportMatchParentBean) object;
                    List<FBHomeListBean.RecordsBean> betBeans = fbSportMatchParentBean.getMatchListBeans();
                    // A group payload applies only when the titles are equal. Then each index i of
                    // the new list notifies child row i with that record, so the index refers to
                    // the current child adapter's position.
                    if (item.getTitle().equals(fbSportMatchParentBean.getTitle())) {
                        for (int i = 0; i < betBeans.size(); i++) {
                            adapter.notifyItemChanged(i, betBeans.get(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the title's hash, so two groups with the same title get the same id.
        return getData().get(position).getTitle().hashCode();
    }

    public void swap(List<FBSportMatchParentBean> parentBeanList) {
        // The diff is calculated while the old contents are still in getData(). Updates are
        // dispatched only after the list holds the new groups, so the notifications match what is
        // displayed.
        FBHomeParentDiff diff = new FBHomeParentDiff(getData(), parentBeanList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
        getData().clear();
        getData().addAll(parentBeanList);
        result.dispatchUpdatesTo(this);
    }

    @Override
    protected void convert(FBSportHomeParentNewHolder baseViewHolder, FBSportMatchParentBean fbSportMatchParentBean) {
        baseViewHolder.tvTitle.setText(fbSportMatchParentBean.getTitle());
        // The tap flips the bean's flag and the views together without a notify. The flag is what
        // restores the state on the next bind.
        baseViewHolder.clItem.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (fbSportMatchParentBean.isExpanded()) {
                    // 父容器的收缩隐藏子布局
                    baseViewHolder.recMatchChild.setVisibility(View.GONE);
                    fbSportMatchParentBean.setExpanded(false);
                    baseViewHolder.ivSportParentArrow.setRotation(0);
                } else {
                    // 父容器的展开开启子布局
                    baseViewHolder.recMatchChild.setVisibility(View.VISIBLE);
                    fbSportMatchParentBean.setExpanded(true);
                    baseViewHolder.ivSportParentArrow.setRotation(180);
                }
            }
        });
        // 当父容器还处于展开的情况下,需要对图标进行处理
        if (fbSportMatchParentBean.isExpanded()) {
            baseViewHolder.recMatchChild.setVisibility(View.VISIBLE);
            baseViewHolder.ivSportParentArrow.setRotation(180);
        } else {
            baseViewHolder.recMatchChild.setVisibility(View.GONE);
            baseViewHolder.ivSportParentArrow.setRotation(0);
        }
        // Each full bind creates a new child adapter using the menuType at that moment. A later
        // setMenuType only affects rows bound after it.
        FBSportNormalChildAdapter childAdapter = new FBSportNormalChildAdapter(R.layout.item_fb_sport_series_child, fbSportMatchParentBean.getMatchListBeans(), menuType, mOwner);
        baseViewHolder.recMatchChild.setLayoutManager(new CatchLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        childAdapter.setHasStableIds(true);
        baseViewHolder.recMatchChild.setAdapter(childAdapter);
        // Nested scrolling is disabled so the inner list does not scroll separately inside the
        // outer list.
        baseViewHolder.recMatchChild.setNestedScrollingEnabled(false);
        baseViewHolder.recMatchChild.setRecycledViewPool(recycledViewPool);
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    /**
     * Caches the four views once per holder. tvTitle is found with the library module's R id, the
     * others with the app's R.
     */
    public class FBSportHomeParentNewHolder extends BaseViewHolder {
        private final TextView tvTitle;
        private final ConstraintLayout clItem;
        private final RecyclerView recMatchChild;
        private final ImageView ivSportParentArrow;

        public FBSportHomeParentNewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(com.allelio.library.R.id.tvTitle);
            clItem = itemView.findViewById(R.id.clItem);
            recMatchChild = itemView.findViewById(R.id.recMatchChild);
            ivSportParentArrow = itemView.findViewById(R.id.ivSportParentArrow);
        }
    }
}
