/*
 * Shows each fish-game item as a single image cell. Each bound row passes the item's image URL to
 * GlideUtil, which loads it into that row's icon view.
 */
package com.allelio.gosport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.AgFishBean;
import com.allelio.gosport.util.GlideUtil;

public class AGFishAdapter extends BaseQuickAdapter<AgFishBean.DataBean.ItemsBean, BaseViewHolder> {
    public AGFishAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AgFishBean.DataBean.ItemsBean itemsBean) {
        ImageView ivIcon = holder.getView(R.id.ivGameFish);
        // The adapter's context and the icon_game_default mipmap are passed along with the URL.
        // The row is set only through GlideUtil, with no text views.
        GlideUtil.loadGameImage(getContext(), itemsBean.getImgUrl(), R.mipmap.icon_game_default, ivIcon);
    }
}
