/*
 * Fills each row of an upgrade table from an UpgradeModel. BaseQuickAdapter inflates the given
 * layout for each row and calls convert, which copies the grade, the bet and the three fund values
 * into their text views and appends a fixed suffix to the grade.
 */
package com.allelio.gosport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allelio.gosport.R
import com.allelio.gosport.bean.UpgradeModel

class UpgradeAdapter(layoutResId: Int, data: ArrayList<UpgradeModel>) : BaseQuickAdapter<UpgradeModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(baseViewHolder: BaseViewHolder, data: UpgradeModel) {
        baseViewHolder.setText(R.id.tv_upgrade_grade, "${data.grade}级")
        baseViewHolder.setText(R.id.tv_upgrade_bet, data.bet)
        baseViewHolder.setText(R.id.tv_upgrade_fund, data.fund)
        baseViewHolder.setText(R.id.tv_upgrade_week_fund, data.weekFund)
        baseViewHolder.setText(R.id.tv_upgrade_grade_fund, data.gradeFund)
    }

}
