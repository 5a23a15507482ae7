/*
 * Supplies category titles for the top navigator of search results. getCount returns 0 for a null
 * or empty list, and each title is a SimplePagerTitleView with the menu name, using color_6A7391
 * when normal and color_333333 when selected. A tap reports the title's index to the listener
 * given to setOnClickTitleListener, and the indicator is a line as wide as the title. updateList
 * swaps the backing list and calls notifyDataSetChanged so the navigator refreshes.
 */
package com.allelio.gosport.adapter.sport;

import android.content.Context;
import android.view.View;

import com.allelio.gosport.R;
import com.allelio.gosport.adapter.WalletNavigatorAdapter;
import com.allelio.gosport.bean.sport.SportMenuBean;
import com.allelio.gosport.util.ResUtil;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.ListUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 搜索结果顶部类别导航适配器
 */
public class SportSearchNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Backing list; may be null, which getCount treats as empty.
     */
    private List<SportMenuBean.SubListBean> mList;
    /**
     * Tap callback; until it is set, taps are ignored.
     */
    private WalletNavigatorAdapter.OnClickTitleListener listener;

    public SportSearchNavigatorAdapter(List<SportMenuBean.SubListBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView tvTitle = new SimplePagerTitleView(context);
        tvTitle.setSelectedColor(ResUtil.getColor(R.color.color_333333));
        tvTitle.setNormalColor(ResUtil.getColor(R.color.color_6A7391));
        // index runs from 0 to getCount() - 1, so mList is non-null and non-empty whenever a title
        // is requested.
        tvTitle.setText(mList.get(index).getMenuName());
        tvTitle.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // Reports the index captured when this title view was created.
                    listener.click(index);
                }
            }
        });
        return tvTitle;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(ResUtil.getColor(R.color.color_6699CC));
        return indicator;
    }

    public void setOnClickTitleListener(WalletNavigatorAdapter.OnClickTitleListener listener) {
        this.listener = listener;
    }

    /**
     * 点击标题监听
     */
    public interface OnClickTitleListener {
        /**
         * Receives the index of the tapped title.
         */
        void click(int position);
    }

    /**
     * Stores the given list reference as is, without copying, then notifies so the navigator reads
     * counts and titles from it.
     */
    public void updateList(List<SportMenuBean.SubListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
