/*
 * Hosts a three-tab pager: three TextView tabs sit above a ViewPager2 whose pages are the chess,
 * sport and real child fragments, and the selected tab is highlighted. The only shared state is
 * currentPage. It is seeded from the "data_page" argument, then written by tab clicks and by the
 * pager's page-change callback, and refreshPage reads it to restyle the tabs. initView sets the
 * adapter before calling setCurrentItem, because ViewPager2 ignores that call while it has no
 * adapter.
 */
package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.mine.UpgradeModelPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment

class UpgradeModelDetailFragment : BaseFragment<UpgradeModelPresenter>() {

    companion object {
        /**
         * Builds the fragment with its starting tab index stored under "data_page". initView reads
         * it back with 0 as the default, so a missing argument opens the left tab.
         */
        fun newInstance(page: Int): UpgradeModelDetailFragment {
            val args = Bundle()
            args.putInt("data_page", page)
            val fragment = UpgradeModelDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Index of the selected tab and pager page: 0 is left/chess, 1 is center/sport and 2 is
     * right/real.
     */
    private var currentPage = 0
    private val fragmentList: ArrayList<SupportFragment> by lazy { ArrayList() }

    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    override fun initView() {

        // arguments is null when the fragment was not built through newInstance, and both the
        // lookup default and the elvis then give 0.
        currentPage = arguments?.getInt("data_page", 0)?:0


        // The order of these adds fixes each page's position, and it must match the indices that
        // refreshPage and the three click handlers use.
        fragmentList.add(UpgradeModelChessPageFragment())
        fragmentList.add(UpgradeModelSportPageFragment())
        fragmentList.add(UpgradeModelRealPageFragment())


        mView?.findViewById<TextView>(R.id.tv_tab_left)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View) {
                // Clicking the tab that is already selected does nothing. Otherwise the tabs are
                // restyled before the pager moves, and the move then fires onPageSelected, which
                // writes the same index and restyles once more.
                if(currentPage == 0) return
                currentPage = 0
                refreshPage()
                mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.setCurrentItem(currentPage)
            }

        })

        mView?.findViewById<TextView>(R.id.tv_tab_center)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View) {
                if(currentPage == 1) return
                currentPage = 1
                refreshPage()
                mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.setCurrentItem(currentPage)
            }

        })

        mView?.findViewById<TextView>(R.id.tv_tab_right)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View) {
                if(currentPage == 2) return
                currentPage = 2
                refreshPage()
                mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.setCurrentItem(currentPage)
            }

        })


        // Hands out the prebuilt instances in fragmentList by position, so after initView the
        // pager has three items.
        val fragmentAdapter = object : FragmentStateAdapter(childFragmentManager,lifecycle){
            override fun getItemCount() = fragmentList.size

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position] as Fragment
            }

        }

        mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.adapter = fragmentAdapter

        // Keeps currentPage in step when the user swipes, so a swipe restyles the tabs just as a
        // click does.
        mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position

                refreshPage()
            }
        })

        // Styles the tabs for the starting page right away instead of waiting for the pager
        // callback.
        refreshPage()

        // ViewPager2 clamps an out-of-range index, so a "data_page" of 5 shows the last page.
        mView?.findViewById<ViewPager2>(R.id.viewPager_upgrade)?.setCurrentItem(currentPage)

    }


    /**
     * Highlights the tab that matches currentPage with white text and a background, and resets the
     * other two tabs to no background and gray text. The left and right tabs use drawables, while
     * the center tab uses a plain color fill. Any value other than 0 or 1, such as 2, -1 or 7,
     * falls to else and highlights the right tab.
     */
    private fun refreshPage() {

        when(currentPage){
            0 ->{
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.background = ResUtil.getDrawable(R.drawable.bg_upgrade_rule_left)
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.setTextColor(ResUtil.getColor(R.color.color_white))
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.setTextColor(ResUtil.getColor(R.color.color_666666))
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.setTextColor(ResUtil.getColor(R.color.color_666666))
            }


            1 ->{
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.setTextColor(ResUtil.getColor(R.color.color_666666))
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.setBackgroundColor(ResUtil.getColor(R.color.color_345ed3))
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.setTextColor(ResUtil.getColor(R.color.color_white))
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.setTextColor(ResUtil.getColor(R.color.color_666666))
            }

            else -> {
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_left)?.setTextColor(ResUtil.getColor(R.color.color_666666))
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.background = null
                mView?.findViewById<TextView>(R.id.tv_tab_center)?.setTextColor(ResUtil.getColor(R.color.color_666666))
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.background = ResUtil.getDrawable(R.drawable.bg_upgrade_rule_right)
                mView?.findViewById<TextView>(R.id.tv_tab_right)?.setTextColor(ResUtil.getColor(R.color.color_white))
            }



        }

    }


    override fun getLayoutId() = R.layout.fragment_upgrade_model_detail
}
