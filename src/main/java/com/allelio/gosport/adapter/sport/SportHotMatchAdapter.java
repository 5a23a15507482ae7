/*
 * Shows tournaments as round icons. Each icon's oval background depends on whether it is selected,
 * and its thumbnail is loaded from the sport image base URL.
 */
package com.allelio.gosport.adapter.sport;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportScreenBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.util.GlideUtil;
import com.allelio.gosport.util.ResUtil;

public class SportHotMatchAdapter extends BaseQuickAdapter<SportScreenBean.SportVOsBean.TournamentListBean, BaseViewHolder> {

    public SportHotMatchAdapter(int layoutResId) {
        super(layoutResId);
        // Taps on clHotMatch are delivered through the child click listener, not the item click.
        addChildClickViewIds(R.id.clHotMatch);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SportScreenBean.SportVOsBean.TournamentListBean item) {
        ConstraintLayout mConstraintLayout = baseViewHolder.getView(R.id.clHotMatch);
        ImageView ivHotMatch = baseViewHolder.getView(R.id.ivHotMatch);
        // Both branches set a background so that a recycled row never keeps the previous item's
        // selection frame.
        if (item.isSelected()) {
            mConstraintLayout.setBackground(ResUtil.getDrawable(R.drawable.shape_oval_s_cc33333_ffffff));
        } else {

            mConstraintLayout.setBackground(ResUtil.getDrawable(R.drawable.shape_oval_s_cfdeec_ffffff));
        }
        // The thumbnail path is appended to the base URL, and the unselected oval drawable is
        // shown as the placeholder while it loads.
        GlideUtil.loadImage(getContext(), Constants.IMAGE_SPORT_URL_SUB + item.getPicUrlthumb(), R.drawable.shape_oval_s_cfdeec_ffffff, ivHotMatch);
    }
}
