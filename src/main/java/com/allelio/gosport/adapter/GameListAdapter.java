/*
 * Shows game entries as cover images with titles. Each image is loaded through GlideUtil with a
 * default placeholder, and taps on the item container go to the child-click listener.
 */
package com.allelio.gosport.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.GameListBean;
import com.allelio.gosport.util.GlideUtil;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<GameListBean.DataBean.ItemsBean, BaseViewHolder> {

    public GameListAdapter(int layoutResId, @Nullable List<GameListBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.clGameItem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameListBean.DataBean.ItemsBean itemsBean) {
        ImageView imageView = baseViewHolder.getView(R.id.ivGame);
        // The view's tag is set to the image URL before the load starts, so the view carries the
        // URL it was last bound to.
        imageView.setTag(itemsBean.getImgUrl());
        GlideUtil.loadGameImage(getContext(), itemsBean.getImgUrl(), R.mipmap.icon_game_default, imageView);

        // An empty game name leaves the title untouched, so a recycled row keeps whatever title
        // text it had before.
        if (!TextUtils.isEmpty(itemsBean.getGameCnName())){
            baseViewHolder.setText(R.id.tvGameTitle,itemsBean.getGameCnName());
        }
    }
}
