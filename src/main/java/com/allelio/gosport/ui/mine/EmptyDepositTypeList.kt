/*
 * Supplies a new, empty ArrayList of DepositType every time it is invoked.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.bean.wallet.DepositType

import java.util.ArrayList

internal object EmptyDepositTypeList : () -> ArrayList<DepositType> {
    override fun invoke(): ArrayList<DepositType> = ArrayList()
}
