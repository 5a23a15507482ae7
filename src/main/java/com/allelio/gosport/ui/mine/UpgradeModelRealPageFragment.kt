/*
 * Lists a fixed table of 30 upgrade levels in a RecyclerView, starting with only the first five
 * rows. A single text button toggles between the five-row list and the full table and swaps its
 * own label to match. dataList holds the full table, adapter holds whichever list is on screen,
 * and isSmall records which of the two is showing, so the click handler knows what to switch to
 * next.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.UpgradeAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.UpgradeModel
import com.allelio.gosport.presenter.mine.UpgradeModelPresenter
import com.allelio.library.clickListener.XSingleClickListener

class UpgradeModelRealPageFragment : BaseFragment<UpgradeModelPresenter>() {
    /**
     * Built on first access and never changed afterwards. In each row, the fifth value equals the
     * previous row's fifth value plus this row's third. For example, level 2 gives 30 + 70 = 100,
     * and level 3 gives 100 + 100 = 200.
     */
    private val dataList: ArrayList<UpgradeModel> by lazy {
        arrayListOf(
                UpgradeModel(1, "20万+", "30 C$", "8 C$", "30 C$"),
                UpgradeModel(2, "50万+", "70 C$", "20 C$", "100 C$"),
                UpgradeModel(3, "100万+", "100 C$", "40 C$", "200 C$"),
                UpgradeModel(4, "200万+", "200 C$", "70 C$", "400 C$"),
                UpgradeModel(5, "300万+", "300 C$", "100 C$", "700 C$"),
                UpgradeModel(6, "500万+", "400 C$", "150 C$", "1100 C$"),
                UpgradeModel(7, "700万+", "500 C$", "200 C$", "1600 C$"),
                UpgradeModel(8, "1000万+", "700 C$", "250 C$", "2300 C$"),
                UpgradeModel(9, "1300万+", "900 C$", "300 C$", "3200 C$"),
                UpgradeModel(10, "1600万+", "1200 C$", "400 C$", "4400 C$"),
                UpgradeModel(11, "2000万+", "1500 C$", "500 C$", "5900 C$"),
                UpgradeModel(12, "2500万+", "1800 C$", "700 C$", "7700 C$"),
                UpgradeModel(13, "3000万+", "2100 C$", "900 C$", "9800 C$"),
                UpgradeModel(14, "3500万+", "2500 C$", "1100 C$", "12300 C$"),
                UpgradeModel(15, "4000万+", "3000 C$", "1300 C$", "15300 C$"),
                UpgradeModel(16, "5000万+", "4000 C$", "1500 C$", "19300 C$"),
                UpgradeModel(17, "6000万+", "5000 C$", "1800 C$", "24300 C$"),
                UpgradeModel(18, "8000万+", "6000 C$", "2200 C$", "30300 C$"),
                UpgradeModel(19, "1亿+", "8000 C$", "2600 C$", "38300 C$"),
                UpgradeModel(20, "1.2亿+", "10000 C$", "3000 C$", "48300 C$"),
                UpgradeModel(21, "1.5亿+", "15000 C$", "3500 C$", "63300 C$"),
                UpgradeModel(22, "2.0亿+", "20000 C$", "4000 C$", "83300 C$"),
                UpgradeModel(23, "2.5亿+", "25000 C$", "4500 C$", "108300 C$"),
                UpgradeModel(24, "3.0亿+", "30000 C$", "5000 C$", "138300 C$"),
                UpgradeModel(25, "4.0亿+", "40000 C$", "6000 C$", "178300 C$"),
                UpgradeModel(26, "5.0亿+", "50000 C$", "7000 C$", "228300 C$"),
                UpgradeModel(27, "7.0亿+", "70000 C$", "10000 C$", "298300 C$"),
                UpgradeModel(28, "9.0亿+", "100000 C$", "20000 C$", "398300 C$"),
                UpgradeModel(29, "12亿+", "150000 C$", "50000 C$", "548300 C$"),
                UpgradeModel(30, "15亿+", "200000 C$", "80000 C$", "748300 C$")
        )
    }
    /**
     * Created in initView, so it stays null until then; the click handler reaches it through a
     * safe call.
     */
    private var adapter: UpgradeAdapter? = null
    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    // true while only the first five levels are listed
    private var isSmall = true

    override fun initView() {
        val tempData = ArrayList<UpgradeModel>()
        // subList returns a view backed by dataList, so the five rows are copied into a separate
        // list before being handed to the adapter. This step needs dataList to hold at least five
        // entries.
        tempData.addAll(dataList.subList(0, 5))
        adapter = UpgradeAdapter(R.layout.item_upgrade_model, tempData)
        mView?.findViewById<RecyclerView>(R.id.recycler_real)?.adapter = adapter

        mView?.findViewById<TextView>(R.id.tv_show_all)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (isSmall) {
                    // Expanding hands the adapter dataList itself rather than a copy.
                    adapter?.setList(dataList)
                    // The label changes to "收起" so the next tap reads as collapsing the list.
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "收起"
                } else {
                    // Collapsing builds a fresh five-row copy each time, in the same way as
                    // initView.
                    val tempData = ArrayList<UpgradeModel>().apply { addAll(dataList.subList(0, 5)) }
                    adapter?.setList(tempData)
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "显示全部"
                }
                // The flag flips only after the list and label have been updated, so the next tap
                // takes the opposite branch.
                isSmall = !isSmall
            }
        })
    }

    /**
     * Supplies the layout that contains recycler_real and tv_show_all, which initView looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_upgrade_model_real_page
    }

}
