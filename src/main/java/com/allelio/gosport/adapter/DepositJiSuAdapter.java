/*
 * Shows each currency as a card with an image, name, alias, exchange rate and its first
 * promotional activity. Taps on tvJiSuDeposit go to the host's child-click listener, and both
 * constructors register that view.
 */
package com.allelio.gosport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.DepositJisuUSDTBean;
import com.allelio.gosport.util.GlideUtil;
import com.allelio.library.utils.ListUtil;

import java.util.List;

public class DepositJiSuAdapter extends BaseQuickAdapter<DepositJisuUSDTBean.DataBean, BaseViewHolder> {

    public DepositJiSuAdapter(int layoutResId, List<DepositJisuUSDTBean.DataBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tvJiSuDeposit);
    }

    public DepositJiSuAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tvJiSuDeposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositJisuUSDTBean.DataBean item) {
        // The image goes into a view given by a literal id, cast to ImageView.
        GlideUtil.loadImage(getContext(), item.getCurrencyImage(), (ImageView) helper.getView(2131231345));
        helper.setText(com.allelio.library.R.id.tvTitle, item.getCurrencyName());
        helper.setText(R.id.tvSecondTitle, item.getCurrencyAlias());
        helper.setText(R.id.tvExchangeRate, item.getExchangeRate());
        // Only the first activity is shown. With no activities the two activity views are
        // cleared.
        if (ListUtil.isNotEmpty(item.getCurrencyProtocolActivityList())) {
            DepositJisuUSDTBean.DataBean.CurrencyProtocolActivityListBean currencyProtocolActivityListBean = item.getCurrencyProtocolActivityList().get(0);
            helper.setText(R.id.tvSendDay, currencyProtocolActivityListBean.getActivityDescribe());
            // Only the activity's describe and ratio fields are used, each written to its own text
            // view.
            helper.setText(R.id.tvSendDayValue, currencyProtocolActivityListBean.getActivityRatio());
        } else {
            // Clearing is needed because rows are recycled. Without it, a currency with no
            // activities would show the text of the row that used the view before.
            helper.setText(R.id.tvSendDay, "");
            helper.setText(R.id.tvSendDayValue, "");
        }
    }
}
