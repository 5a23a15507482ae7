/*
 * Binds one champion market: its closing time, its name and a 2-column grid of its ol options.
 * Each bind creates a new SportChampionSecondChildAdapter over hpsBean.getOl() and wires its
 * listener so option callbacks are relayed upward through mListener with this market attached.
 */
package com.allelio.gosport.adapter.sport;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportChampionClickBean;
import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.view.NoScrollRecyclerView;
import com.allelio.library.utils.DateFormatUtils;
import com.allelio.library.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * @功能描述 : 冠军子适配器第二层
 */
public class SportChampionFirstChildAdapter extends BaseQuickAdapter<SportMatchListBean.HpsBean, BaseViewHolder> {

    /**
     * Read when a callback fires rather than at bind time, so a listener set after binding still
     * receives callbacks; while it is null, callbacks are dropped.
     */
    private OnSportChampionFirstChildListener mListener;

    public SportChampionFirstChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportChampionFirstChildAdapter(int layoutResId, @Nullable List<SportMatchListBean.HpsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportMatchListBean.HpsBean hpsBean) {
        // hmgt is a numeric string parsed to epoch milliseconds, then formatted and suffixed with
        // 截止.
        helper.setText(R.id.tvTime, DateFormatUtils.formatDateYYMMDDHHMM(new Date(StringUtils.formatStringToLong(hpsBean.getHmgt()))) + " 截止");
        helper.setText(R.id.tvChildName, hpsBean.getHps());
        NoScrollRecyclerView recChildSecond = helper.getView(R.id.recChildSecond);
        recChildSecond.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recChildSecond.setHasFixedSize(true);
        final SportChampionSecondChildAdapter childAdapter = new SportChampionSecondChildAdapter(R.layout.item_champion_child_second, hpsBean.getOl());
        childAdapter.setOnSportChampionSecondListener(new SportChampionSecondChildAdapter.OnSportChampionSecondChildListener() {
            @Override
            public void onSecond(SportChampionClickBean clickBean) {
                if(mListener != null){
                    // The market bean is set on the click bean before forwarding, and the parent
                    // adapter then adds the match to the same object.
                    clickBean.setCurrentHpsBean(hpsBean);
                    mListener.onSecond(clickBean);
                }
            }
        });
        recChildSecond.setAdapter(childAdapter);



    }

    public void setOnSportChampionFirstListener(OnSportChampionFirstChildListener listener){
        this.mListener = listener;

    }

    public interface OnSportChampionFirstChildListener {
        void onSecond(SportChampionClickBean clickBean);
    }
}
