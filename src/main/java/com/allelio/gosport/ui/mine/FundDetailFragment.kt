/*
 * Hosts fund-detail pages in a ViewPager2 fed by FundDetailPageAdapter and links them to a
 * time-range tab strip through TabLayoutMediator. A radio group above the pages picks the detail
 * type, and each change is pushed into the same adapter through changeType rather than by swapping
 * adapters or pages.
 */
package com.allelio.gosport.ui.mine

import com.google.android.material.tabs.TabLayoutMediator
import com.allelio.gosport.R
import com.allelio.gosport.adapter.FundDetailPageAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.mine.UnlockFundingPresenter
import com.allelio.gosport.util.ResUtil
import kotlinx.android.synthetic.main.fragment_fund_detail.view.*

class FundDetailFragment :
    BaseFragment<UnlockFundingPresenter>() {
    companion object {
        const val TYPE_FROM_DETAIL = 1 //转入
        const val TYPE_TAKE_DETAIL = 2 //转出
    }

    private lateinit var pageAdapter: FundDetailPageAdapter
    override fun getLayoutId() = R.layout.fragment_fund_detail
    override fun initPresenter() {

    }

    override fun initView() {
        pageAdapter = FundDetailPageAdapter(childFragmentManager, lifecycle)
        mView.viewPager.apply {
            // Keeps up to four neighbouring pages on each side attached, so switching tabs does
            // not recreate them.
            offscreenPageLimit = 4
            adapter = pageAdapter
        }
        // Tab titles by position; the mediator reads strList[position], so the adapter must report
        // at most four pages. The fourth title is blank because that tab shows only a date icon.
        val strList = arrayListOf(
            getString(R.string.today),
            getString(R.string.near_week),
            getString(R.string.near_month),
            ""

        )
        TabLayoutMediator(
            mView.tab_layout_time, mView.viewPager
        ) { tab, position ->
            tab.text = strList[position]
            if (position == 3) {
                tab.icon = ResUtil.getDrawable(R.mipmap.icon_capital_subsidiary_date)
            }
        }.attach()
        setTabWeight(0, 1.2f)
        setTabWeight(1, 1.8f)
        setTabWeight(3, 2.2f)
        setTabWeight(4, 0f)
        mView.rgType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_from_detail -> {
                    pageAdapter.changeType(TYPE_FROM_DETAIL)
                }
                R.id.rb_take_detail -> {
                    pageAdapter.changeType(TYPE_TAKE_DETAIL)
                }
                else -> {
                }
            }
        }
    }

    private fun setTabWeight(index: Int, weight: Float) {

    }

}
