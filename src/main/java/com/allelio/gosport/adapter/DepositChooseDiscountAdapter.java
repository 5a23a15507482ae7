/*
 * Lists promotions to choose from for a deposit, showing each promotion's name and reporting row
 * taps to the host.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.PromotionBean;

import java.util.List;

public class DepositChooseDiscountAdapter extends BaseQuickAdapter<PromotionBean, BaseViewHolder> {

    public DepositChooseDiscountAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositChooseDiscountAdapter(int layoutResId, List<PromotionBean> data) {
        super(layoutResId, data);
        // Only the list constructor registers root_view for child clicks; the single-argument one
        // registers none.
        addChildClickViewIds(R.id.root_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean item) {
        // Only the promotion name is shown; no other field of the item is bound.
        helper.setText(R.id.tvDiscountName, item.getPromotionName());
    }

}
