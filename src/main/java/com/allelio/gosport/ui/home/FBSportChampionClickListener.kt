/*
 * A click listener for a home match list. It maps the tapped position to a record of the list it
 * was given and pushes the detail fragment through MainFragment.
 */
package com.allelio.gosport.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.ui.sport.fbsport.FBSportPlayShowFragment
import com.allelio.library.clickListener.XSingleItemClickListener

/**
 * Opens the FB match detail page for the tapped row of the home champion list.
 */
class FBSportChampionClickListener(private val list: FBHomeListBean, private val callBack: FBSportHomeCallBack) :
    XSingleItemClickListener() {

    /**
     * position indexes list.records directly, so the list passed in must be the same data the
     * adapter shows. The cast needs the fragment's grandparent to be a MainFragment.
     */
    override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (callBack.fragment.parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            FBSportPlayShowFragment.newInstance(
                list.records.get(position),
                callBack.fragment.type
            )
        )
    }
}
