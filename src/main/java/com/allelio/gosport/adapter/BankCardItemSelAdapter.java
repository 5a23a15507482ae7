/*
 * Lists a player's bank cards with the bank name, the card number and an icon looked up from the
 * bank name. One card is marked by a check box. The selection is stored as a card id rather than a
 * position, so it follows the card if the list order changes. changeSelectId stores the id and
 * redraws every row.
 */
package com.allelio.gosport.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.PlayerBankBean;
import com.allelio.gosport.constant.BankConstants;

public class BankCardItemSelAdapter extends BaseQuickAdapter<PlayerBankBean, BaseViewHolder> {

    /**
     * Starts at -1, so no box is checked until changeSelectId is called, unless a card itself has
     * id -1.
     */
    private int selectId = -1;

    public BankCardItemSelAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.layout_bank_card_root);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlayerBankBean data) {
        baseViewHolder.setText(R.id.tv_bank_name, data.getBankType());
        baseViewHolder.setText(R.id.tv_bank_card_number, data.getAccountNumber());
        baseViewHolder.setImageResource(R.id.iv_bank_card_icon, BankConstants.getResFromBankName(data.getBankType()));
        AppCompatCheckBox checkBox = baseViewHolder.getView(R.id.cb_select_bank_card);
        // Both branches set the box because recycled rows would otherwise keep the previous card's
        // check state.
        if (selectId == data.getId()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }


    public int getSelectId() {
        return selectId;
    }

    public void changeSelectId(int selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }
}
