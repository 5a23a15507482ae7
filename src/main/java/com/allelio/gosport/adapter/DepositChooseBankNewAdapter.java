/*
 * Lists banks to choose from for a deposit, built from PreInfoBank items, showing each bank's name
 * and reporting row taps to the host.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.wallet.PreInfoBank;

import java.util.List;

public class DepositChooseBankNewAdapter extends BaseQuickAdapter<PreInfoBank, BaseViewHolder> {

    public DepositChooseBankNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositChooseBankNewAdapter(int layoutResId, List<PreInfoBank> data) {
        super(layoutResId, data);
        // Only the list constructor registers root_view for child clicks; the single-argument one
        // registers none.
        addChildClickViewIds(R.id.root_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreInfoBank item) {
        // Only the bank name is bound, into the same tvBankName id used by the other bank chooser.
        helper.setText(R.id.tvBankName, item.getBankName());
    }

}
