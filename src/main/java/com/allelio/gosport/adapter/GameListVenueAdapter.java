/*
 * Draws venue tabs whose icon, background and text colour depend on whether the item is selected
 * and whether it has a venue code. Items without a code use one pair of backgrounds and items with
 * a code use another. Items in the "like" category also show a divider view.
 */
package com.allelio.gosport.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.GameListVenue;
import com.allelio.gosport.util.ResUtil;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class GameListVenueAdapter extends BaseQuickAdapter<GameListVenue, BaseViewHolder> {

    public GameListVenueAdapter(int layoutResId, @Nullable List<GameListVenue> data) {
        super(layoutResId, data);
        // This constructor registers clGameVenue for child clicks; the layout-only constructor
        // below does not.
        addChildClickViewIds(R.id.clGameVenue);
    }

    public GameListVenueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameListVenue gameListVenue) {
        // The item supplies both icon resources, and the select flag picks which one is drawn.
        if (gameListVenue.isSelect()){
            baseViewHolder.setImageResource(R.id.ivVenue,gameListVenue.getItemIcon());
        }else {
            baseViewHolder.setImageResource(R.id.ivVenue,gameListVenue.getItemUnSelectIcon());
        }

        baseViewHolder.setText(R.id.tvVenue,gameListVenue.getVenueName());
        // A null or empty venue code picks the plain list backgrounds, and a present code picks
        // the venue ones. The selected text colour is the same in both cases, while the unselected
        // colours differ.
        if (TextUtils.isEmpty(gameListVenue.getVenueCode())){
            if (gameListVenue.isSelect()){
                baseViewHolder.setImageResource(R.id.ivSelectBg,R.mipmap.icon_game_list_select);
                baseViewHolder.setTextColor(R.id.tvVenue,ResUtil.getColor(R.color.color_424D76));
            }else {
                baseViewHolder.setImageResource(R.id.ivSelectBg,R.mipmap.icon_game_list_no_select);
                baseViewHolder.setTextColor(R.id.tvVenue,ResUtil.getColor(R.color.color_767F97));
            }
        }else {
            if (gameListVenue.isSelect()){
                baseViewHolder.setImageResource(R.id.ivSelectBg,R.mipmap.icon_game_list_venue_select);
                baseViewHolder.setTextColor(R.id.tvVenue,ResUtil.getColor(R.color.color_424D76));
            }else {
                baseViewHolder.setImageResource(R.id.ivSelectBg,R.mipmap.icon_game_list_venue_unselect);
                baseViewHolder.setTextColor(R.id.tvVenue,ResUtil.getColor(R.color.color_738394));
            }
        }

        // getCategory() must be non-null. The llDiv divider is visible only for the "like"
        // category and gone for every other category.
        if (gameListVenue.getCategory().equals("like")){
            baseViewHolder.setGone(R.id.llDiv,false);
        }else {
            baseViewHolder.setGone(R.id.llDiv,true);
        }
    }
}
