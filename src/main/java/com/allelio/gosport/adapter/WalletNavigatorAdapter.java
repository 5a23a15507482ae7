/*
 * Provides tab titles and an underline indicator for a MagicIndicator CommonNavigator, one tab per
 * sport category, labelled with its market name. A tap on a title does not switch pages by itself.
 * It passes the tab index to the listener registered through setOnClickTitleListener, and the host
 * does the switching. The tab count is 0 when ListUtil reports the list as empty.
 */
package com.allelio.gosport.adapter;

import android.content.Context;
import android.view.View;

import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportCategoryListBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WalletNavigatorAdapter extends CommonNavigatorAdapter {

    private List<SportCategoryListBean> mList;

    public WalletNavigatorAdapter(List<SportCategoryListBean> list){
        mList = list;
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // SimplePagerTitleView swaps between the selected and normal colours as the navigator
        // selects and deselects the tab.
        simplePagerTitleView.setSelectedColor(ResUtil.getColor(R.color.color_333333));
        simplePagerTitleView.setNormalColor(ResUtil.getColor(R.color.color_6A7391));
        simplePagerTitleView.setText(mList.get(index).getMarketName());
        // index is captured as final, so each title reports its own position when tapped.
        simplePagerTitleView.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is read at tap time. Setting it after the titles are built still
                // works, and taps before any listener is set are dropped.
                if (listener != null){
                    listener.click(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title text instead of the full tab width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        linePagerIndicator.setColors(ResUtil.getColor(R.color.color_6699CC));
        return linePagerIndicator;
    }

    private OnClickTitleListener listener;

    public interface OnClickTitleListener{
        void click(int position);
    }

    public void setOnClickTitleListener(OnClickTitleListener l){
        listener = l;
    }
}
