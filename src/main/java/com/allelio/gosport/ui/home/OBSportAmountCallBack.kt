/*
 * Handles the balance response: on success it stores the amount on the cached sport user and posts
 * it, formatted to two decimals, to the OB_BALANCE LiveDataBus channel. Errors are ignored.
 */
package com.allelio.gosport.ui.home

import com.allelio.gosport.adapter.sport.SportAmountBean
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.utils.StringUtils

/**
 * 更新OB余额
 */
class OBSportAmountCallBack : BaseSportCallBack<SportAmountBean?>() {

    override fun onSuccess(t: SportAmountBean?) {
        // A null response changes nothing.
        t?.let {
            val sportUserBean = UserCache.getSportUserBean()
            sportUserBean.setBalance(it.amount)
            LiveDataBus.get().with("OB_BALANCE")
                .value = StringUtils.formatTwoPointMoney(it.amount)
        }
    }

    override fun onError(throwable: Throwable?) {
    }

}
