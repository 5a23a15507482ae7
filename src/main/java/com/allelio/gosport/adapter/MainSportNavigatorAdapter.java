/*
 * Supplies tab titles and a line indicator to a MagicIndicator CommonNavigator from a list of
 * strings. Each title is white when selected and translucent white otherwise. A click forwards the
 * title's index to the listener set through setOnClickTitleListener; the listener is read at click
 * time, so it can be set after the titles are built.
 */
package com.allelio.gosport.adapter;

import android.content.Context;
import android.view.View;

import com.allelio.gosport.R;
import com.allelio.gosport.util.ResUtil;
import com.allelio.gosport.view.MainSportTitleView;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MainSportNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mList;
    /**
     * The field holds WalletNavigatorAdapter's listener type, not the interface nested below, so
     * setOnClickTitleListener accepts only that type.
     */
    private WalletNavigatorAdapter.OnClickTitleListener listener;

    public MainSportNavigatorAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero tabs, so the navigator builds no titles.
        return ListUtil.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each call creates a new title view for one index, so a title's colours and text are set
        // fresh every time titles are built.
        MainSportTitleView titleView = new MainSportTitleView(context);
        titleView.setSelectedColor(ResUtil.getColor(R.color.color_white));
        titleView.setNormalColor(ResUtil.getColor(R.color.color_white_alpha_70));
        titleView.setText(mList.get(index));
        // XSingleClickListener handles taps, and each title captures its own final index. A click
        // does nothing until a listener is set.
        titleView.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.click(index);
                }
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the whole tab.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(ResUtil.getColor(R.color.color_6699CC));
        return indicator;
    }

    public void setOnClickTitleListener(WalletNavigatorAdapter.OnClickTitleListener listener) {
        this.listener = listener;
    }

    /**
     * This callback has the same shape as the wallet adapter's, but this class's field and setter
     * take the wallet one.
     */
    public interface OnClickTitleListener {
        void click(int index);
    }
}
