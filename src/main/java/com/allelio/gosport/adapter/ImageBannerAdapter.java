/*
 * Feeds banner items into a Banner carousel. Each page inflates the home banner layout into an
 * ImageBannerViewHolder, rounds the image corners, loads the item's value as an image through
 * GlideUtil, and shows its remarks as the title.
 */
package com.allelio.gosport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allelio.gosport.R;
import com.allelio.gosport.bean.BannerNewBean;
import com.allelio.gosport.util.GlideUtil;
import com.allelio.gosport.viewholder.ImageBannerViewHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerNewBean.DataBean.BannerBean, ImageBannerViewHolder> {

    /**
     * The context given at construction is the one used for image loading in onBindView.
     */
    private Context mContext;

    public ImageBannerAdapter(Context context, List<BannerNewBean.DataBean.BannerBean> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public ImageBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to the banner's RecyclerView to attach the
        // inflated view.
        return new ImageBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindView(ImageBannerViewHolder holder, BannerNewBean.DataBean.BannerBean data, int position, int size) {
        // Corner rounding is applied on every bind, using an 8dp radius converted to pixels.
        BannerUtils.setBannerRound(holder.ivBanner, BannerUtils.dp2px(8));
        GlideUtil.loadImageBanner(mContext, data.getValue(), R.mipmap.icon_banner_default, holder.ivBanner);
        holder.tvBannerTitle.setText(data.getRemarks());

    }
}
