/*
 * Gives a ViewPager2 five FundingDetailsPageFragment pages, made with arguments 0 to 4. changeType
 * and refreshPage also look up each page by the tag FragmentStateAdapter gives it, so the instance
 * the manager actually holds gets the call even when it is not the list entry.
 */
package com.allelio.gosport.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allelio.gosport.ui.mine.FundingDetailsPageFragment

class FundingDetailsPageAdapter(private val fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragments = arrayListOf(
        FundingDetailsPageFragment.newInstance(0),
        FundingDetailsPageFragment.newInstance(1),
        FundingDetailsPageFragment.newInstance(2),
        FundingDetailsPageFragment.newInstance(3),
        FundingDetailsPageFragment.newInstance(4),
    )

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun changeType(type: Int) {
        fragments.forEachIndexed { position, it ->
            it.changeDataType(type)
            // The identity check skips the second call when the manager holds the same instance as
            // the list.
            restoredPage(position)?.takeIf { page -> page !== it }?.changeDataType(type)
        }
    }

    /**
     * Prefers the manager's instance and falls back to the list entry when none is attached. A
     * position outside 0..4 then throws.
     */
    fun refreshPage(position: Int) {
        (restoredPage(position) ?: fragments[position]).refreshPage()
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id. With the default getItemId the id
     * equals the position, so position 2 looks up tag "f2".
     */
    private fun restoredPage(position: Int): FundingDetailsPageFragment? =
        fragmentManager.findFragmentByTag("f${getItemId(position)}") as? FundingDetailsPageFragment

}
