/*
 * Static wrappers around Glide that load a URL into an ImageView. The wrappers differ only in
 * memory-cache use, placeholder and error drawables, target size and rounding. Loading is
 * asynchronous; each method only builds the request and hands it to into. The three-argument
 * loadImage and loadImageWithUrl build identical requests. The four-argument loadImage,
 * loadGameListVenueImage and loadGameImage also share the same settings, since the order of the
 * placeholder and error calls does not matter.
 */
package com.allelio.gosport.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * skipMemoryCache(true) bypasses Glide's memory cache, so each call decodes the image again
     * from the disk cache or the network.
     */
    public static void loadImage(Context context, String url, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(true);

        builder.into(imageView);
    }
    public static void loadImageWithUrl(Context context, String url, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(true);

        builder.into(imageView);
    }

    /**
     * The same resource id is shown while loading and on failure. skipMemoryCache(false) keeps
     * Glide's default memory caching, and dontAnimate removes the fade when the image arrives.
     */
    public static void loadImage(Context context, String url,int placeHolderResId, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .error(placeHolderResId)
                        .placeholder(placeHolderResId);

        builder.into(imageView);
    }

    public static void loadImageBanner(Context context, String url,int placeHolderResId, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .error(placeHolderResId)
                        .placeholder(placeHolderResId)
                        .placeholder(placeHolderResId);
        builder.into(imageView);
    }

    public static void loadNoticeImage(Context context, String url,int placeHolderResId, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .error(placeHolderResId)
                        .placeholder(placeHolderResId)
                        .override(348, 277);
        builder.into(imageView);
    }

    public static void loadGameListVenueImage(Context context, String url,int placeHolderResId, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .error(placeHolderResId)
                        .placeholder(placeHolderResId);
        builder.into(imageView);
    }

    public static void loadGameImage(Context context, String url,int placeHolderResId, ImageView imageView){
        RequestBuilder<Drawable> builder =
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(placeHolderResId)
                        .error(placeHolderResId);
        builder.into(imageView);
    }

    public static void loadImageRound(Context context, String url, ImageView imageView) {
        // With a 300 by 300 target, a 150-pixel corner radius is half of each side, so a square
        // result is drawn as a circle. This request keeps Glide's default caching and sets no
        // placeholder.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(150)).override(300, 300);
        Glide.with(context)
                .load(url)
                .apply(options).into(imageView);
    }

}
