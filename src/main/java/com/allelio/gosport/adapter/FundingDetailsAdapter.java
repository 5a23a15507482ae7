/*
 * Renders a mixed transaction history in which each BaseTransactionBean reports an item type. Type
 * 1 rows are cast to FundingItemBean and type 2 rows to PointHistroyItemBean. Both types share one
 * layout, so the switch on view type only changes which fields fill the shared views.
 */
package com.allelio.gosport.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BaseTransactionBean;
import com.allelio.gosport.bean.FundingItemBean;
import com.allelio.gosport.bean.PointHistroyItemBean;

import java.util.List;

public class FundingDetailsAdapter extends BaseMultiItemQuickAdapter<BaseTransactionBean, BaseViewHolder> {

    public FundingDetailsAdapter(List<BaseTransactionBean> data) {
        super(data);
        // Both types map to the same layout, but the type number still decides the cast in
        // convert. An item's type must therefore match its concrete class, or the cast throws
        // ClassCastException.
        addItemType(1, R.layout.item_funding_detail);
        addItemType(2, R.layout.item_funding_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseTransactionBean item) {
        // The remark view is hidden for a null or empty remark and shown otherwise. This runs on
        // every bind because holders are recycled.
        if (TextUtils.isEmpty(item.getRemark())) {
            helper.setGone(R.id.tv_remark, true);
        } else {
            helper.setGone(R.id.tv_remark, false);
            helper.setText(R.id.tv_remark, item.getRemark());
        }
        // View types other than 1 and 2 match no case, so only the remark is bound for them.
        switch (helper.getItemViewType()) {
            case 1:
                FundingItemBean fundingItemBean = (FundingItemBean) item;
                helper.setText(R.id.tv_finance_type, fundingItemBean.getFinanceType());
                helper.setText(R.id.tv_currency_value, fundingItemBean.getAmount());
                helper.setText(R.id.tv_status, fundingItemBean.getStatus());
                // getStatus() must be non-null here. Only the two listed status strings get the
                // first colour; every other status gets the second.
                if (fundingItemBean.getStatus().equals("已拒绝") || fundingItemBean.getStatus().equals("未支付")) {
                    helper.setTextColorRes(R.id.tv_status, R.color.color_B70E01);
                }else {
                    helper.setTextColorRes(R.id.tv_status, R.color.color_01B701);
                }
                // Data type 4 shows the start time; every other data type shows the end time.
                if (fundingItemBean.getDataType() == 4) {
                    helper.setText(R.id.tv_start_time, fundingItemBean.getStartTime());
                } else {
                    helper.setText(R.id.tv_start_time, fundingItemBean.getEndTime());
                }
                break;
            case 2:
                PointHistroyItemBean pointHistroyItemBean = (PointHistroyItemBean) item;
                // Both strings come from formatted string resources. The action type and platform
                // name fill the first, and the order id fills the second, which then takes the
                // status view's place.
                String format = getContext().getResources().getString(R.string.dash_add_string, pointHistroyItemBean.getActionType(), pointHistroyItemBean.getPlatformName());
                String orderNumber = getContext().getResources().getString(R.string.funding_order_number,
                        pointHistroyItemBean.getOrderId());
                helper.setText(R.id.tv_finance_type, format);
                helper.setText(R.id.tv_currency_value, pointHistroyItemBean.getAmount());
                helper.setText(R.id.tv_status, orderNumber);
                helper.setTextColorRes(R.id.tv_status, R.color.color_01B701);
                helper.setText(R.id.tv_start_time, pointHistroyItemBean.getStartTime());
                break;
        }
    }
}
