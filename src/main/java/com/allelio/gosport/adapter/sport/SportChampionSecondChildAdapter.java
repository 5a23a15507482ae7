/*
 * Binds the innermost champion options: each cell shows an option name and its odds, and a tap
 * publishes the option bean under the "normal_bet" key of LiveDataBus. Publishing happens only
 * after a listener has been registered through setOnSportChampionSecondListener.
 */
package com.allelio.gosport.adapter.sport;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.sport.SportChampionClickBean;
import com.allelio.gosport.bean.sport.SportOlBean;
import com.allelio.gosport.util.LiveDataBus;
import com.allelio.library.clickListener.XSingleClickListener;
import com.allelio.library.utils.StringUtils;

import java.util.List;

/**
 * @功能描述 : 冠军子适配器第三层
 */
public class SportChampionSecondChildAdapter extends BaseQuickAdapter<SportOlBean, BaseViewHolder> {

    private OnSportChampionSecondChildListener mListener;

    public SportChampionSecondChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SportChampionSecondChildAdapter(int layoutResId, @Nullable List<SportOlBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SportOlBean olBean) {
        helper.setText(R.id.tvOddsChildName, olBean.getOn());
        // ov must be null, empty or an integer string. Null and empty map to 0, and any other text
        // makes Integer.parseInt throw NumberFormatException. The int is then formatted by
        // getRoundTwo.
        helper.setText(R.id.tvOdds, StringUtils.getRoundTwo(TextUtils.isEmpty(olBean.getOv()) ? 0 : Integer.parseInt(olBean.getOv())));
        ConstraintLayout constraintLayout = helper.getView(R.id.itemSecondChild);
        constraintLayout.setOnClickListener(new XSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps are ignored until a listener is set. The posted value is the option bean
                // captured for this cell, which the parent adapter has already stamped with match
                // and market fields.
                if (mListener != null) {
                    LiveDataBus.get().with("normal_bet").setValue(olBean);
                }
            }
        });

    }
    /**
     * Registering any listener enables publishing on tap for every cell, including cells already
     * bound.
     */
    public void setOnSportChampionSecondListener(OnSportChampionSecondChildListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Callback type the first-level adapter registers to receive a SportChampionClickBean.
     */
    public interface OnSportChampionSecondChildListener {
        void onSecond(SportChampionClickBean clickBean);
    }

}
