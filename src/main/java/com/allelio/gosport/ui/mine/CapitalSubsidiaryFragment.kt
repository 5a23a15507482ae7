/*
 * Shows funding records filtered two ways: a radio group picks one of five record types, and a tab
 * layout tied to the ViewPager2 by TabLayoutMediator picks one of five time ranges, the last shown
 * only as a date icon. Each radio change is forwarded to the page adapter through changeType with
 * the matching TYPE_ constant. An isActiveJump argument preselects the discount type and the
 * two-week tab once the listener is in place.
 */
package com.allelio.gosport.ui.mine

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.allelio.gosport.R
import com.allelio.gosport.adapter.FundingDetailsPageAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.util.ResUtil
import kotlinx.android.synthetic.main.fragment_capital_subsidiary.view.*

class CapitalSubsidiaryFragment : BaseFragment<CapitalSubsidiaryPresenter>() {
    // Codes passed to the adapter's changeType; 1 to 5 follow the order of the radio branches in
    // the when below.
    companion object {
        const val TYPE_DEPOSIT = 1         // 存款
        const val TYPE_WITHDRAW = 2        // 取款
        const val TYPE_TRANSFER = 3        // 额度转换
        const val TYPE_DISCOUNT = 4        // 优惠活动
        const val TYPE_FUNDING = 5        // 其它彩金
        const val IS_ACTIVIVE_JUMP = "isActiveJump"
    }
    /**是否直接跳转到优惠活动*/
    private var isActiveJump = false

    private lateinit var pageAdapter: FundingDetailsPageAdapter

    override fun initView() {
        isActiveJump = arguments?.getBoolean(IS_ACTIVIVE_JUMP, false) ?: false
        pageAdapter = FundingDetailsPageAdapter(childFragmentManager, lifecycle)
        mView.viewPager.offscreenPageLimit = 5
        mView.viewPager.adapter = pageAdapter
        val list = arrayListOf(
            getString(R.string.today),
            getString(R.string.near_week),
            getString(R.string.near_two_week),
            getString(R.string.near_month),
            ""
        )
        TabLayoutMediator(mView.tl_capital_subsidiary, mView.viewPager) { tab, position ->
            tab.text = list[position]
            if (position == 4) {
                tab.icon = ResUtil.getDrawable(R.mipmap.icon_capital_subsidiary_date)
            }
        }.attach()
        // These calls come after attach(), since the tab views exist only once the mediator has
        // filled the layout; weight 0 lets the icon tab wrap its content while tabs 0 to 3 split
        // the rest 1.2:1.8:1.8:2.2.
        setTabWeight(0, 1.2f)
        setTabWeight(1, 1.8f)
        setTabWeight(2, 1.8f)
        setTabWeight(3, 2.2f)
        setTabWeight(4, 0.0f)
        mView.rgType.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rbDeposit -> pageAdapter.changeType(TYPE_DEPOSIT)
                    R.id.rbWithdrawal -> pageAdapter.changeType(TYPE_WITHDRAW)
                    R.id.rbTransfer -> pageAdapter.changeType(TYPE_TRANSFER)
                    R.id.rbDiscount -> pageAdapter.changeType(TYPE_DISCOUNT)
                    R.id.rbFunding -> pageAdapter.changeType(TYPE_FUNDING)
                }
            }
        })

        // The listener is registered first so that check() here fires it and the adapter receives
        // TYPE_DISCOUNT; page index 2 is the near-two-week tab.
        if (isActiveJump) {
            mView.rgType.check(R.id.rbDiscount)
            mView.viewPager.currentItem = 2 //直接跳转到近两周
        }

    }

    /**
     * 设置TAB宽度
     */
    private fun setTabWeight(childPosition: Int, weight: Float) {
        val tabLayout = mView.tl_capital_subsidiary
        // Treats the TabLayout's first child as the strip holding one view per tab; childPosition
        // must be below the tab count, or casting the null child throws.
        val mTabStrip = tabLayout.getChildAt(0) as LinearLayout
        val tabView = mTabStrip.getChildAt(childPosition) as LinearLayout
        val params: LinearLayout.LayoutParams =
            tabView.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        if (weight == 0f){
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        tabView.layoutParams = params
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_capital_subsidiary
    }

    override fun initPresenter() {
    }
}
