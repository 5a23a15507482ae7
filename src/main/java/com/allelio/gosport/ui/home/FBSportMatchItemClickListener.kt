/*
 * Opens FBSportPlayShowFragment for the tapped match, passing the record at the clicked position
 * and the callback fragment's type through the grandparent MainFragment's startBrotherFragment.
 */
package com.allelio.gosport.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.ui.sport.fbsport.FBSportPlayShowFragment
import com.allelio.library.clickListener.XSingleItemClickListener

class FBSportMatchItemClickListener(private val list: FBHomeListBean?, private val callBack: FBSportMatchCallBack) :
    XSingleItemClickListener() {

    /**
     * list must be non-null and hold a record at position, since records is read with !!.
     */
    override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (callBack.fragment.parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            FBSportPlayShowFragment.newInstance(
                list?.records!!.get(position),
                callBack.fragment.type
            )
        )
    }
}
