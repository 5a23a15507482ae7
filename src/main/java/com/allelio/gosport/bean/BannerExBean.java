/*
 * Supplies the pages of a ViewPager2 game panel and acts as a typed entry for a multi-item
 * adapter. getGameViewList inflates one view per game category, and getItemType reports the stored
 * type that the adapter uses to choose a layout.
 */
package com.allelio.gosport.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.allelio.gosport.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerExBean implements MultiItemEntity, Serializable {

    private int itemType;

    public BannerExBean() {

    }

    /**
     * Each call inflates fresh views; nothing is cached. Passing viewPager as the parent with
     * attachToRoot false gives layout params that match the pager without adding the views, so the
     * caller must put them in its adapter.
     */
    public static List<View> getGameViewList(ViewPager2 viewPager, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> views = new ArrayList<>();
        // List order is page order, with index 0 the sport layout through index 6 the fishing
        // layout; reordering these lines reorders the pages.
        views.add(inflater.inflate(R.layout.layout_main_home_sport, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_reality, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_lottery, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_chess, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_e_sports, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_electronic, viewPager, false));
        views.add(inflater.inflate(R.layout.layout_main_home_fishing, viewPager, false));
        return views;
    }

    private BannerExBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
