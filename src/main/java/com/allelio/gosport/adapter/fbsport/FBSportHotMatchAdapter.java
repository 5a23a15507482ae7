/*
 * Shows hot leagues as round icons. A selected league gets a different ring drawable, and each
 * icon is loaded from its URL through GlideUtil. Taps come through the clHotMatch child-click id.
 */
package com.allelio.gosport.adapter.fbsport;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.FBSportLegueBean;
import com.allelio.gosport.util.GlideUtil;
import com.allelio.gosport.util.ResUtil;

public class FBSportHotMatchAdapter extends BaseQuickAdapter<FBSportLegueBean, BaseViewHolder> {

    public FBSportHotMatchAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.clHotMatch);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FBSportLegueBean fbSportLegueBean) {
        ConstraintLayout hotBg = baseViewHolder.getView(R.id.clHotMatch);
        ImageView hotIcon = baseViewHolder.getView(R.id.ivHotMatch);
        // Both branches set the background, so recycling never carries over the selected ring.
        if (fbSportLegueBean.isSelected()) {
            hotBg.setBackground(ResUtil.getDrawable(R.drawable.shape_oval_s_cc33333_ffffff));
        } else {
            hotBg.setBackground(ResUtil.getDrawable(R.drawable.shape_oval_s_cfdeec_ffffff));
        }
        // Loads the league URL into the icon, also passing the unselected oval drawable to
        // GlideUtil.
        GlideUtil.loadImage(getContext(), fbSportLegueBean.getLurl(),
                R.drawable.shape_oval_s_cfdeec_ffffff, hotIcon);
    }
}
