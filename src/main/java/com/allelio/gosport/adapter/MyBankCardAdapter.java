/*
 * Binds a list of bank cards with two row kinds: saved cards and an "add card" row. A card row
 * shows the bank type, the account number split into groups of four, and the holder name, and its
 * background depends on the default flag. The add row keeps its layout as is. Taps on the delete
 * icon, the card body and the add button reach the host through child-click ids.
 */
package com.allelio.gosport.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allelio.gosport.R;
import com.allelio.gosport.bean.PlayerBankBean;
import com.allelio.gosport.model.BankCardBean;

import java.util.List;

public class MyBankCardAdapter extends BaseMultiItemQuickAdapter<BankCardBean, BaseViewHolder> {

    public static final int ITEM_CARD = 0;
    public static final int ITEM_ADD_CARD = 1;

    public MyBankCardAdapter(List<BankCardBean> data) {
        super(data);
        addItemType(ITEM_CARD, R.layout.item_bank_card);
        addItemType(ITEM_ADD_CARD, R.layout.layout_add_bank_card);
        // The host's child-click listener receives these three ids and tells them apart by view
        // id.
        addChildClickViewIds(R.id.ivDelete, R.id.cvBank, R.id.tv_Add_next);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCardBean bankCardBean) {
        int itemViewType = baseViewHolder.getItemViewType();
        if (itemViewType == ITEM_CARD) {
            // Only PlayerBankBean items fill a card row; any other BankCardBean leaves the row's
            // views as they were.
            if (bankCardBean instanceof PlayerBankBean) {
                PlayerBankBean playerBankBean = (PlayerBankBean) bankCardBean;
                baseViewHolder.setText(R.id.tvBank, playerBankBean.getBankType());
                // Each full run of four characters gets two tabs after it. For example,
                // "1234567890" becomes "1234\t\t5678\t\t90", and "12345678" ends with a trailing
                // "\t\t".
                baseViewHolder.setText(R.id.tvBankNumber, playerBankBean.getAccountNumber().replaceAll("(.{4})", "$1\t\t"));
                baseViewHolder.setText(R.id.tvHolderName, playerBankBean.getTrueName());
                // Both branches set the background, so a recycled holder never shows the previous
                // card's default state.
                if (playerBankBean.isDefault()) {
                    baseViewHolder.setBackgroundResource(R.id.cvBank, R.mipmap.icon_bank_card_default_bg);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.cvBank, R.mipmap.icon_bank_card_other_bg);

                }
            }
        }
    }
}
