/*
 * Lists sport categories with their counts. The label is looked up by sport id in
 * FBSportUtils.fbSportHashMap, and text colours switch with the checked flag. Row taps come
 * through the clProItem child-click id.
 */
package com.allelio.gosport.adapter.fbsport;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.fbsport.FBStatisticalBean;
import com.allelio.gosport.util.ResUtil;

import java.util.List;

public class FBSportHomeProAdapter extends BaseQuickAdapter<FBStatisticalBean.SlBean.SslBean, BaseViewHolder> {
    public FBSportHomeProAdapter(int layoutResId, @Nullable List<FBStatisticalBean.SlBean.SslBean> data) {
        super(layoutResId, data);
        // Only this constructor registers clProItem; the one-argument constructor leaves rows
        // without child clicks.
        addChildClickViewIds(R.id.clProItem);
    }

    public FBSportHomeProAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FBStatisticalBean.SlBean.SslBean sslBean) {
        // fbSportHashMap must contain every sid bound here. A missing key makes get return null,
        // and calling getDesc_cn on it throws.
        baseViewHolder.setText(R.id.tvItemPro, FBSportUtils.fbSportHashMap.get(sslBean.getSid()).getDesc_cn());
        // Appending "" makes a String. Passing the int itself would select BaseViewHolder's
        // string-resource overload.
        baseViewHolder.setText(R.id.tvItemNum, sslBean.getC() + "");
        ConstraintLayout collectCl = baseViewHolder.getView(R.id.clProItem);
        // Both branches set both text colours, so a recycled row never keeps the other state.
        if (sslBean.isCheck()) {
            baseViewHolder.setTextColor(R.id.tvItemPro, ResUtil.getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tvItemNum, ResUtil.getColor(R.color.white));
        } else {
            baseViewHolder.setTextColor(R.id.tvItemPro, ResUtil.getColor(R.color.color_6A7391));
            baseViewHolder.setTextColor(R.id.tvItemNum, ResUtil.getColor(R.color.color_8B9BAA));
        }
    }
}
