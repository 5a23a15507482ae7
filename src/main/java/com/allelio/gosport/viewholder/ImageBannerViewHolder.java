/*
 * Holds the image and title views of one banner page. They are looked up once, when the holder is
 * created, so binding a page can set them directly.
 */
package com.allelio.gosport.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.gosport.R;

/**
 * 首页轮播图的一页：图片和标题
 */
public class ImageBannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivBanner;

    public TextView tvBannerTitle;

    public ImageBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        ivBanner = itemView.findViewById(R.id.ivBanner);
        tvBannerTitle = itemView.findViewById(R.id.tvBannerTitle);
    }
}
