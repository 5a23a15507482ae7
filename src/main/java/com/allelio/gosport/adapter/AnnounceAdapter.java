/*
 * Lists announcements by title and reports taps on each row to whatever child-click listener the
 * host sets on the base adapter.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.NewAnnounceHomeBean;

import java.util.List;

public class AnnounceAdapter extends BaseQuickAdapter<NewAnnounceHomeBean.AnnouncementBean, BaseViewHolder> {


    public AnnounceAdapter(int layoutResId, List<NewAnnounceHomeBean.AnnouncementBean> data) {
        super(layoutResId, data);
        // Only layout_announce_item is registered, so taps elsewhere in the row do not reach the
        // child-click listener.
        addChildClickViewIds(R.id.layout_announce_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewAnnounceHomeBean.AnnouncementBean item) {
        // The title view id is taken from the library module's R class, not the app's own R.
        helper.setText(com.allelio.library.R.id.tvTitle, item.getTitle());
    }
}
