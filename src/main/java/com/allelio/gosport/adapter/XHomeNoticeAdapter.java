/*
 * Lists home announcements, each row showing a title and message text. Row taps are reported as
 * child clicks on clNoticeItem.
 */
package com.allelio.gosport.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.AnnouceHomeBean;

import java.util.List;

public class XHomeNoticeAdapter extends BaseQuickAdapter<AnnouceHomeBean.AnnoucementsBean,BaseViewHolder> {

    public XHomeNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public XHomeNoticeAdapter(int layoutResId, @Nullable List<AnnouceHomeBean.AnnoucementsBean> data) {
        super(layoutResId, data);
        // Only this constructor registers the click id; the one-argument constructor leaves rows
        // without child clicks.
        addChildClickViewIds(R.id.clNoticeItem);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnnouceHomeBean.AnnoucementsBean item) {
        // The title view id comes from the library module's R, while the message id comes from the
        // app's R.
        baseViewHolder.setText(com.allelio.library.R.id.tv_title,item.getTitle());
        baseViewHolder.setText(R.id.tv_message,item.getMessage());
    }
}
