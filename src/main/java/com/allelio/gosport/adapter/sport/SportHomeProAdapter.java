/*
 * Binds sport menu entries, each showing its name and count. Both texts are white when the entry
 * is checked and two gray tones when it is not.
 */
package com.allelio.gosport.adapter.sport;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportMenuBean;
import com.allelio.gosport.util.ResUtil;

import java.util.List;

//体育首页功能按钮
public class SportHomeProAdapter extends BaseQuickAdapter<SportMenuBean.SubListBean, BaseViewHolder> {
    public SportHomeProAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only this constructor registers clProItem for child clicks; the one-argument constructor
     * leaves the row without a child click.
     */
    public SportHomeProAdapter(int layoutResId, @Nullable List<SportMenuBean.SubListBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.clProItem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportMenuBean.SubListBean item) {
        baseViewHolder.setText(R.id.tvItemPro, item.getMenuName());
        // The count is turned into a string because an int passed to setText would be read as a
        // resource id.
        baseViewHolder.setText(R.id.tvItemNum, item.getCount() + "");
        ConstraintLayout clProItem = baseViewHolder.getView(R.id.clProItem);
        // The colours are set on both branches because a recycled row may carry the other state's
        // colours.
        if (item.isCheck()) {
            baseViewHolder.setTextColor(R.id.tvItemPro, ResUtil.getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tvItemNum, ResUtil.getColor(R.color.white));
        } else {
            baseViewHolder.setTextColor(R.id.tvItemPro, ResUtil.getColor(R.color.color_6A7391));
            baseViewHolder.setTextColor(R.id.tvItemNum, ResUtil.getColor(R.color.color_8B9BAA));
        }
    }
}
