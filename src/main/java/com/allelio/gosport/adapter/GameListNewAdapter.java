/*
 * Binds game items like the plain game list, but loads images through the venue-list loader and
 * shows a like icon that reflects each item's favourite flag.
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

public class GameListNewAdapter extends BaseQuickAdapter<GameListBean.DataBean.ItemsBean, BaseViewHolder> {

    public GameListNewAdapter(int layoutResId, @Nullable List<GameListBean.DataBean.ItemsBean> data) {
        super(layoutResId, data);
        // Both the item container and the like icon are child-click views, so the listener has to
        // tell them apart by view id.
        addChildClickViewIds(R.id.clGameItem, R.id.ivlike);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameListBean.DataBean.ItemsBean itemsBean) {
        ImageView imageView = baseViewHolder.getView(R.id.ivGame);
        imageView.setTag(itemsBean.getImgUrl());
        GlideUtil.loadGameListVenueImage(getContext(), itemsBean.getImgUrl(), R.mipmap.icon_game_default, imageView);
        // Both branches set the icon, so a recycled row never keeps another item's favourite
        // state.
        if (itemsBean.isFavorites()) {
            baseViewHolder.setImageResource(R.id.ivlike, R.mipmap.icon_game_like);
        } else {
            baseViewHolder.setImageResource(R.id.ivlike, R.mipmap.icon_game_unlike);
        }
        // With an empty name the title is not set, so a recycled row keeps its earlier title text.
        if (!TextUtils.isEmpty(itemsBean.getGameCnName())) {
            baseViewHolder.setText(R.id.tvGameTitle, itemsBean.getGameCnName());
        }
    }
}
