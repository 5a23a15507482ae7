/*
 * Shows withdrawal bank cards, each row holding a selected layout and an unselected layout that
 * are filled with the same data. Comparing the card id with selectId decides which layout is
 * visible. setSelectId only stores the id, while changeSelectId also redraws every row.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.PlayerBankBean;
import com.allelio.gosport.util.HideUtil;

import java.util.List;

public class BankCardWithdrawalAdapter extends BaseQuickAdapter<PlayerBankBean, BaseViewHolder> {
    private int selectId = -1;

    public BankCardWithdrawalAdapter(int layoutResId) {
        super(layoutResId);
        // Only this constructor registers clBankItem for child clicks; the list constructor
        // registers none.
        addChildClickViewIds(R.id.clBankItem);
    }

    public BankCardWithdrawalAdapter(int layoutResId, List<PlayerBankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerBankBean item) {
        helper.setText(R.id.tvBankName, item.getBankType());
        helper.setText(R.id.tvBankUnName, item.getBankType());
        String bankNumber = HideUtil.hideCardNo(item.getAccountNumber());
        // Appends two tabs after each full group of four characters, e.g. "ABCDEFGHIJ" becomes
        // "ABCD\t\tEFGH\t\tIJ"; a trailing group shorter than four gets no tabs.
        bankNumber = bankNumber.replaceAll("(.{4})", "$1\t\t");
        helper.setText(R.id.tvBankNumber, bankNumber);
        helper.setText(R.id.tvBankUnNumber, bankNumber);

        helper.setText(R.id.tvUserName, item.getTrueName());
        helper.setText(R.id.tvUserUnName, item.getTrueName());

        // setGone(id, true) hides a view, so the chosen card shows clBankSelect and hides
        // clBankUnSelect, and every other card does the reverse.
        if (selectId == item.getId()) {
            helper.setGone(R.id.clBankSelect, false);
            helper.setGone(R.id.clBankUnSelect, true);
        } else {
            helper.setGone(R.id.clBankSelect, true);
            helper.setGone(R.id.clBankUnSelect, false);
        }
    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * No redraw happens here, so rows already on screen keep their old layout until the next bind.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void changeSelectId(int selectId) {
        this.selectId = selectId;
        this.notifyDataSetChanged();
    }

}
