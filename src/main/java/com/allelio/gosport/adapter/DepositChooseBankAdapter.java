/*
 * Lists banks to choose from for a deposit, showing each bank's type as its name and reporting row
 * taps to the host.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.BankItemBean;

import java.util.List;

public class DepositChooseBankAdapter extends BaseQuickAdapter<BankItemBean, BaseViewHolder> {

    public DepositChooseBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositChooseBankAdapter(int layoutResId, List<BankItemBean> data) {
        super(layoutResId, data);
        // Only the list constructor registers root_view for child clicks; the single-argument one
        // registers none.
        addChildClickViewIds(R.id.root_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankItemBean item) {
        // Only the bank type is shown; no other field of the item is bound.
        helper.setText(R.id.tvBankName, item.getBankType());
    }

}
