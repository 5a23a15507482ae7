/*
 * Shows each market group of a match detail as a titled row whose markets sit side by side in a
 * grid, one column per ViewBean, each column bound by FBSportPlayChildAdapter. A full bind
 * rebuilds the grid and its adapter. A payload bind instead forwards new data to the existing
 * child adapter, so odds update in place.
 */
package com.allelio.gosport.adapter.sport;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.FBMatchDetailBean;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.utils.ListUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class FBSportCategoryAdapter extends BaseQuickAdapter<FBMatchDetailBean.MgBean, BaseViewHolder> {

    /**
     * Passed to every FBSportPlayChildAdapter this creates; the list constructor leaves it at 0.
     */
    private int menuType;
    public FBSportCategoryAdapter(int layoutResId,int menuType) {
        super(layoutResId);
        this.menuType = menuType;
    }

    public FBSportCategoryAdapter(int layoutResId, @Nullable List<FBMatchDetailBean.MgBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBMatchDetailBean.MgBean mgBean, @NonNull @NotNull List<?> payloads) {
        if(ListUtil.isNotEmpty(payloads)){
            if(payloads.get(0) instanceof FBMatchDetailBean.MgBean){
                FBMatchDetailBean.MgBean  gnBean =(FBMatchDetailBean.MgBean)payloads.get(0);
                // A payload is applied only when it is an MgBean with the same mty as the bound
                // item; otherwise nothing is rebound. Each ViewBean is then sent by index to the
                // child adapter as its payload, and FBSportPlayChildAdapter passes it on to its
                // odds list.
                if(gnBean.getMty()==mgBean.getMty()){
                    NoScrollRecyclerView platPlayChild = baseViewHolder.getView(R.id.recPlayChild);
                    List<FBMatchDetailBean.MgBean.ViewBean> gnMarketsBeans = gnBean.getViewBeans();
                    RecyclerView.Adapter adapterChild =  platPlayChild.getAdapter();
                    if(adapterChild != null){
                        for (int i = 0; i < gnMarketsBeans.size(); i++) {
                            adapterChild.notifyItemChanged(i, gnMarketsBeans.get(i));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, FBMatchDetailBean.MgBean mgBean) {
        baseViewHolder.setText(R.id.tvAllWin, mgBean.getNm()); //玩法as title


        NoScrollRecyclerView platPlayChild = baseViewHolder.getView(R.id.recPlayChild);
        NoScrollRecyclerView otherPlayChild = baseViewHolder.getView(R.id.recOtherOl);
        otherPlayChild.setVisibility(View.GONE);
        List<FBMatchDetailBean.MgBean.ViewBean> gnMarketsBeans = mgBean.getViewBeans();
        // The span count equals the number of ViewBeans, so 3 markets give 3 columns.
        // GridLayoutManager rejects a span count below 1, so the list must not be empty.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(),gnMarketsBeans.size());
        platPlayChild.setLayoutManager(mLayoutManager);
        FBSportPlayChildAdapter mAdapter = new FBSportPlayChildAdapter(R.layout.item_sport_play_title,menuType);
        mAdapter.setList(gnMarketsBeans);
        platPlayChild.setAdapter(mAdapter);

    }


}
