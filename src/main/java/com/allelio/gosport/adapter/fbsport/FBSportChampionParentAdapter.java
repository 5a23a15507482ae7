/*
 * Shows one row per match record, setting tvParentName from the record's getLg().getNa(). No
 * child-click ids are registered.
 */
package com.allelio.gosport.adapter.fbsport;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBHomeListBean;

import java.util.List;

public class FBSportChampionParentAdapter extends BaseQuickAdapter<FBHomeListBean.RecordsBean, BaseViewHolder> {
    public FBSportChampionParentAdapter(int layoutResId, @Nullable List<FBHomeListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public FBSportChampionParentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FBHomeListBean.RecordsBean listBean) {
        baseViewHolder.setText(R.id.tvParentName,listBean.getLg().getNa());
    }
}
