/*
 * Renders promotion cards with an image, a marquee title, and a date range built from a formatted
 * string resource. Spacing depends on position: the first card gets a top margin and the rest get
 * none. Taps on the card container reach the child-click listener.
 */
package com.allelio.gosport.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.DiscountParentBean;
import com.allelio.gosport.util.GlideUtil;
import com.allelio.gosport.view.SingleMarqueeTextView;
import com.allelio.library.utils.DisplayMetricsUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MainDiscountAdapter extends BaseQuickAdapter<DiscountParentBean.DataBean, BaseViewHolder> {
    public MainDiscountAdapter(int layoutResId, @Nullable List<DiscountParentBean.DataBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.clDiscountItem);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DiscountParentBean.DataBean dataBean) {
        ImageView ivDiscount = baseViewHolder.getView(R.id.ivDiscount);
        GlideUtil.loadImage(getContext(), dataBean.getPic(), R.mipmap.icon_banner_default, ivDiscount);

        SingleMarqueeTextView singleMarqueeTextView = baseViewHolder.getView(R.id.tvDiscountTitle);
        singleMarqueeTextView.setText(dataBean.getName());
        // The title view is marked selected, which a standard TextView marquee needs before it
        // scrolls.
        singleMarqueeTextView.setSelected(true);

        FrameLayout flDiscount =  baseViewHolder.getView(R.id.flDiscount);
        // New layout params are built on each bind with full width and wrapped height, replacing
        // whatever params flDiscount had before.
        FrameLayout.LayoutParams  layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At position 0 the top margin is 7dp converted to pixels, and every other position uses
        // zero. The left and right margins are 0dp passed through dip2px.
        if (baseViewHolder.getAdapterPosition() == 0){
            layoutParams.setMargins(DisplayMetricsUtil.dip2px(getContext(),0),DisplayMetricsUtil.dip2px(getContext(),7),DisplayMetricsUtil.dip2px(getContext(),0),0);
        }else {
            layoutParams.setMargins(DisplayMetricsUtil.dip2px(getContext(),0),0,DisplayMetricsUtil.dip2px(getContext(),0),0);
        }
        flDiscount.setLayoutParams(layoutParams);


        // The start and end dates fill the discount_time placeholders in that order.
        baseViewHolder.setText(R.id.tvDiscountContent,getContext().getResources().getString(R.string.discount_time,dataBean.getStartDate(),dataBean.getEndDate()));

    }
}
