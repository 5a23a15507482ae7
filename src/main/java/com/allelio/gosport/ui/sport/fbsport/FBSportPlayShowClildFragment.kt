/*
 * Shows the market groups of one match page in a vertical list and keeps that list in step with
 * fresh data. A parent creates it through newInstance and pushes updates through updateList, which
 * may arrive before the view exists. The last bean is cached and replayed from initView once the
 * adapter is built. When the group count is unchanged, updateList refreshes rows in place rather
 * than rebuilding the whole list.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.FBSportCategoryAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.FBMatchDetailBean
import com.allelio.gosport.bean.sport.SportCategoryListBean
import com.allelio.gosport.presenter.sport.FBSportPlayShowPresenter
import com.allelio.library.utils.ListUtil

class FBSportPlayShowClildFragment : BaseFragment<FBSportPlayShowPresenter>() {
    var marketId: String? = null
    private var mid: String? = null
    private var sportCategoryAdapter: FBSportCategoryAdapter? = null
    /**
     * Holds the latest bean even while sportCategoryAdapter is still null, so initView can replay
     * data that arrived before the view was created.
     */
    private var categoryBean: SportCategoryListBean? = null
    private var menuType: Int? = null
    override fun getLayoutId(): Int = R.layout.fragment_sport_play_show_clild

    override fun initPresenter() {
    }

    override fun initView() {
        marketId = arguments?.getString("id")
        mid = arguments?.getString("mid")
        // getInt gives 0 when the key is absent but a Bundle exists.
        menuType = arguments?.getInt("menuType")
        // The !! requires arguments to be set, as newInstance always does.
        sportCategoryAdapter = FBSportCategoryAdapter(R.layout.item_sport_play_show, menuType!!)
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.adapter = sportCategoryAdapter
        // Turning nested scrolling off stops this list from taking scroll gestures away from an
        // enclosing scrolling parent.
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.isNestedScrollingEnabled =false
        if (categoryBean!=null){
            updateList(categoryBean!!)
        }
    }

    companion object {
        fun newInstance(id: String, mid: String, menuType: Int): FBSportPlayShowClildFragment {
            val fragment = FBSportPlayShowClildFragment()
            Bundle().run {
                this.putString("id", id)
                this.putString("mid", mid)
                this.putInt("menuType", menuType)
                fragment.arguments = this
            }
            return fragment
        }
    }


    /**
     * Redraws every market group of this page after the series slip changed.
     */
    fun closeAllItem() {
        sportCategoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Called by the owner whenever new market data arrives. Before initView, every adapter call is
     * a no-op and only the cache is updated.
     */
    fun updateList(sportCategoryListBean: SportCategoryListBean) {
        this.categoryBean = sportCategoryListBean
        val list: List<FBMatchDetailBean.MgBean>? = sportCategoryListBean.fbMgs
        // A null or empty list leaves the groups already shown untouched, although categoryBean is
        // still replaced.
        if (list != null && ListUtil.isNotEmpty(list)) {
            // Same item count: refresh each item with a payload instead of replacing the list
            if (ListUtil.isNotEmpty(sportCategoryAdapter?.data)) {
                // For example, with 4 groups shown and 4 arriving, each slot is overwritten and
                // notified with the new bean as its payload, which allows a partial rebind. If 5
                // arrive instead, setList replaces everything.
                if (sportCategoryAdapter?.data != null && sportCategoryAdapter?.data?.size == list.size) {
                    for (i in list.indices) {
                        sportCategoryAdapter?.data?.set(i, list[i])
                        sportCategoryAdapter?.notifyItemChanged(i, list[i])
                    }
                } else {
                    sportCategoryAdapter?.setList(list)
                }
            } else {
                sportCategoryAdapter?.setList(list)

            }
        }
    }
}
