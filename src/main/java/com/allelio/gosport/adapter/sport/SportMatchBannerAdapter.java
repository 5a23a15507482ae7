/*
 * Feeds a banner with hot matches. It inflates one page layout per holder and fills in a date and
 * time header, both team names and both team logos. The Context given to the constructor is kept
 * for image loading.
 */
package com.allelio.gosport.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportHotMatchBean;
import com.allelio.gosport.constant.Constants;
import com.allelio.gosport.util.DateFormatUtils;
import com.allelio.gosport.util.GlideUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Date;
import java.util.List;

public class SportMatchBannerAdapter extends BannerAdapter<SportHotMatchBean,
        SportHotMatchViewHolder> {

    /**
     * Used for every Glide load in this adapter, not the holder's own context.
     */
    private Context mContext;

    public SportMatchBannerAdapter(Context mContext, List<SportHotMatchBean> listBeans) {
        super(listBeans);
        this.mContext = mContext;
    }

    @Override
    public SportHotMatchViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (attachToRoot is false) because the banner's list attaches
        // it itself.
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new SportHotMatchViewHolder(from.inflate(R.layout.item_match_viewpager,
                parent, false));
    }

    @Override
    public void onBindView(SportHotMatchViewHolder holder, SportHotMatchBean data, int position, int size) {
        // mgt is read as a millisecond epoch string; a null or non-numeric value throws
        // NumberFormatException.
        Date dtm = new Date(Long.parseLong(data.getMgt()));
        String mdtm = DateFormatUtils.formatDateYYMMDDPoint(dtm);
        String week = DateFormatUtils.getWeek(dtm);
        String hh_mm = DateFormatUtils.formatDateHHMM(dtm);
        // The date, weekday and time are joined with three spaces between each part.
        holder.tvTopTitle.setText(mdtm + "   " + week + "   " + hh_mm);
        holder.tvLeftName.setText(data.getMhn());
        holder.tvRightName.setText(data.getMan());
        // Only the first logo URL is used; an empty list throws here. The left icon reads mhlu
        // and the left name reads mhn.
        String leftIcon = Constants.IMAGE_SPORT_URL_SUB + data.getMhlu().get(0);
        GlideUtil.loadImage(mContext, leftIcon, holder.ivLeftTeam);
        // The right logo mirrors the left one, using only the first entry of malu.
        String rightIcon = Constants.IMAGE_SPORT_URL_SUB + data.getMalu().get(0);
        GlideUtil.loadImage(mContext, rightIcon, holder.ivRightTeam);

    }
}
