/*
 * Gives a ViewPager2 four pre-built FundDetailPageFragment pages, made with arguments 0, 1, 3 and
 * 4, and passes a data-type change on to every page instance.
 */
package com.allelio.gosport.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allelio.gosport.ui.mine.FundDetailPageFragment

class FundDetailPageAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    var fragments = arrayListOf(
        FundDetailPageFragment.newInstance(0),
        FundDetailPageFragment.newInstance(1),
        FundDetailPageFragment.newInstance(3),
        FundDetailPageFragment.newInstance(4),
    )

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the pre-built instance for that index rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Also reaches the fragments the manager holds, which after a state restore can differ from
     * the list's instances; distinct() stops any fragment from being updated twice.
     */
    fun changeType(type: Int) {
        (fragments + fragmentManager.fragments.filterIsInstance<FundDetailPageFragment>()).distinct().forEach {
            it.changeDataType(type)
        }
    }

}
