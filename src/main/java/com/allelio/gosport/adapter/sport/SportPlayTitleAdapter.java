/*
 * Binds each SportCategoryBean.TitleBean to a single heading row by writing its osn into tvTitle,
 * leaving the rest of the row untouched.
 */
package com.allelio.gosport.adapter.sport;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.bean.sport.SportCategoryBean;
import com.allelio.library.R;

/**
 * 玩法大标题适配器
 */
public class SportPlayTitleAdapter extends BaseQuickAdapter<SportCategoryBean.TitleBean, BaseViewHolder> {

    public SportPlayTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportCategoryBean.TitleBean t) {
        // tvTitle resolves through the imported com.allelio.library.R, not the app module's R.
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(t.getOsn());
    }
}
