/*
 * A list row for BaseQuickAdapter's multi-type adapters. It carries only the layout selector,
 * which the adapter reads through getItemType.
 */
package com.allelio.gosport.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Row of the bank-card list: itemType picks the layout (0 = a card, 1 = the "add card" row).
 */
public class BankCardBean implements MultiItemEntity, Serializable {
    private int itemType;

    public BankCardBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
