/*
 * Stores a non-null balance result's bl in two places: it posts it on the FB_BALANCE LiveDataBus
 * channel and saves it to UserCache.fbBalance, while errors change nothing.
 */
package com.allelio.gosport.ui.home

import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBalanceBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.LiveDataBus

class FBSportBalanceCallBack :
    BaseFBSportCallBack<FBBalanceBean>() {

    override fun onSuccess(t: FBBalanceBean?) {
        if (t != null) {
            LiveDataBus.get().with(Constants.FB_BALANCE).value = t.bl
            UserCache.fbBalance = t.bl
        }
    }

    override fun onError(throwable: Throwable?) {

    }
}
