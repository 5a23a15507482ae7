/*
 * Binds the bank entries of a deposit channel's card-pay data into rows, with each row showing
 * just the bank name; the hosting screen supplies the row layout.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.DepositChannelBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class DepositThirdBankAdapter extends BaseQuickAdapter<DepositChannelBean.CardPayDatasBean.BankListsBeanX, BaseViewHolder> {

    public DepositThirdBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DepositThirdBankAdapter(int layoutResId, @Nullable List<DepositChannelBean.CardPayDatasBean.BankListsBeanX> data) {
        super(layoutResId, data);
        // Registering clBankItem sends taps on the row container to the adapter's child-click
        // listener; the single-argument constructor above does not register it.
        addChildClickViewIds(R.id.clBankItem);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable DepositChannelBean.CardPayDatasBean.BankListsBeanX bankListsBeanX) {
        baseViewHolder.setText(R.id.tvBankName,bankListsBeanX.getBankName());
    }
}
