/*
 * Lists upgrade tiers. Each row shows a title, a level suffixed "级", a weekly fund suffixed "元/周",
 * and two amounts suffixed "元".
 */
package com.allelio.gosport.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.model.UpdrageModelItemBean;

import java.util.List;

public class UpgradeModelAdapter extends BaseQuickAdapter<UpdrageModelItemBean, BaseViewHolder> {
    public UpgradeModelAdapter(int layoutResId) {
        super(layoutResId);
    }

    public UpgradeModelAdapter(int layoutResId, @Nullable List<UpdrageModelItemBean> data) {
        super(layoutResId, data);
        // Only this constructor registers clItem for child clicks; an adapter built with the
        // one-argument constructor reports none.
        addChildClickViewIds(R.id.clItem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UpdrageModelItemBean updrageModelItemBean) {
        baseViewHolder.setText(R.id.tvTypeName,updrageModelItemBean.getTitle());
        baseViewHolder.setText(R.id.tvLevel,updrageModelItemBean.getVipLevel()+"级");
        baseViewHolder.setText(R.id.tvObtained,updrageModelItemBean.getLevelFund()+"元/周");
        // tvNextAmounts shows the next bonus level and tvObtainedAmounts the next bet amount. For
        // example, 500 becomes "500元".
        baseViewHolder.setText(R.id.tvNextAmounts,updrageModelItemBean.getNextBonusLevel()+"元");
        baseViewHolder.setText(R.id.tvObtainedAmounts,updrageModelItemBean.getNextBetAmount()+"元");

    }
}
