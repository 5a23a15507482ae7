/*
 * Supplies a new, empty ArrayList of PreInfoBank every time it is invoked.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.bean.wallet.PreInfoBank

import java.util.ArrayList

internal object EmptyBankItemList : () -> ArrayList<PreInfoBank> {
    override fun invoke(): ArrayList<PreInfoBank> = ArrayList()
}
