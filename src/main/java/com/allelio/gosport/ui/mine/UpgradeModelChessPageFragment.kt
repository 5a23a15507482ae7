/*
 * Shows a table of upgrade levels that starts collapsed to its first five rows and expands to all
 * fifty when the show-all label is tapped. The rows are fixed in dataList. initView builds the
 * adapter from a copy of the first five rows. The click listener then swaps the adapter between
 * the full list and a fresh five-row copy, flipping isSmall and the label text on each tap.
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

class UpgradeModelChessPageFragment : BaseFragment<UpgradeModelPresenter>() {
    private var adapter: UpgradeAdapter? = null
    /**
     * Fifty rows, levels 1 to 50 in order, all values held as display strings. In each row the
     * last string is the previous row's last plus this row's third: for level 2, 15 + 30 = 45, and
     * for level 50, 598000 + 90000 = 688000. Changing one row's third value therefore means
     * updating the last value of every later row.
     */
    private val dataList: ArrayList<UpgradeModel> by lazy {
        arrayListOf(
        UpgradeModel(1,"3万+","15 C$","1 C$","15 C$"),
        UpgradeModel(2,"8万+","30 C$","2 C$","45 C$"),
        UpgradeModel(3,"20万+","55 C$","3 C$","100 C$"),
        UpgradeModel(4,"40万+","100 C$","5 C$","200 C$"),
        UpgradeModel(5,"80万+","200 C$","10 C$","400 C$"),
        UpgradeModel(6,"160万+","400 C$","20 C$","800 C$"),
        UpgradeModel(7,"250万+","500 C$","35 C$","1300 C$"),
        UpgradeModel(8,"350万+","600 C$","50 C$","1900 C$"),
        UpgradeModel(9,"450万+","700 C$","80 C$","2600 C$"),
        UpgradeModel(10,"550万+","800 C$","100 C$","3400 C$"),
        UpgradeModel(11,"750万+","900 C$","120 C$","4300 C$"),
        UpgradeModel(12,"950万+","1000 C$","150 C$","5300 C$"),
        UpgradeModel(13,"1150万+","1100 C$","180 C$","6400 C$"),
        UpgradeModel(14,"1350万+","1200 C$","220 C$","7600 C$"),
        UpgradeModel(15,"1550万+","1300 C$","260 C$","8900 C$"),
        UpgradeModel(16,"1750万+","1400 C$","300 C$","10300 C$"),
        UpgradeModel(17,"2000万+","1500 C$","400 C$","11800 C$"),
        UpgradeModel(18,"2300万+","1600 C$","500 C$","13400 C$"),
        UpgradeModel(19,"2600万+","1700 C$","600 C$","15100 C$"),
        UpgradeModel(20,"3000万+","1900 C$","700 C$","17000 C$"),
        UpgradeModel(21,"3400万+","2700 C$","800 C$","19700 C$"),
        UpgradeModel(22,"3800万+","2800 C$","900 C$","22500 C$"),
        UpgradeModel(23,"4300万+","2900 C$","1000 C$","25400 C$"),
        UpgradeModel(24,"4800万+","3000 C$","1100 C$","28400 C$"),
        UpgradeModel(25,"5300万+","3100 C$","1200 C$","31500 C$"),
        UpgradeModel(26,"5900万+","3200 C$","1300 C$","34700 C$"),
        UpgradeModel(27,"6900万+","5500 C$","1500 C$","40200 C$"),
        UpgradeModel(28,"7900万+","5800 C$","1700 C$","46000 C$"),
        UpgradeModel(29,"8900万+","6100 C$","1900 C$","52100 C$"),
        UpgradeModel(30,"1.0亿+","6400 C$","2100 C$","58500 C$"),
        UpgradeModel(31,"1.1亿+","6700 C$","2300 C$","65200 C$"),
        UpgradeModel(32,"1.2亿+","7000 C$","2500 C$","72200 C$"),
        UpgradeModel(33,"1.4亿+","12000 C$","3000 C$","84200 C$"),
        UpgradeModel(34,"1.6亿+","12500 C$","3500 C$","96700 C$"),
        UpgradeModel(35,"1.8亿+","13000 C$","4000 C$","109700 C$"),
        UpgradeModel(36,"2.0亿+","13500 C$","4500 C$","123200 C$"),
        UpgradeModel(37,"2.3亿+","17800 C$","5200 C$","141000 C$"),
        UpgradeModel(38,"2.6亿+","19000 C$","6000 C$","160000 C$"),
        UpgradeModel(39,"2.9亿+","20000 C$","6800 C$","180000 C$"),
        UpgradeModel(40,"3.2亿+","21000 C$","7600 C$","201000 C$"),
        UpgradeModel(41,"3.5亿+","22000 C$","8400 C$","223000 C$"),
        UpgradeModel(42,"4.0亿+","30000 C$","9500 C$","253000 C$"),
        UpgradeModel(43,"4.5亿+","31000 C$","10800 C$","284000 C$"),
        UpgradeModel(44,"5.0亿+","32000 C$","12000 C$","316000 C$"),
        UpgradeModel(45,"5.5亿+","33000 C$","13500 C$","349000 C$"),
        UpgradeModel(46,"6.0亿+","34000 C$","15000 C$","383000 C$"),
        UpgradeModel(47,"7.0亿+","65000 C$","17500 C$","448000 C$"),
        UpgradeModel(48,"8.0亿+","70000 C$","20000 C$","518000 C$"),
        UpgradeModel(49,"9.0亿+","80000 C$","22500 C$","598000 C$"),
        UpgradeModel(50,"10.0亿+","90000 C$","25000 C$","688000 C$")
    )}
    /**
     * True while only five rows are shown; the click handler reads it to pick a branch and flips
     * it afterwards.
     */
    private var isSmall: Boolean = true
    override fun getLayoutId(): Int = R.layout.fragment_upgrade_model_chess_page

    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    override fun initView() {
        // Copies the first five rows into a new list, because subList returns a view backed by
        // dataList, not an independent list.
        val data: ArrayList<UpgradeModel> = arrayListOf()
        data.addAll(dataList.subList(0, 5))
        adapter = UpgradeAdapter(R.layout.item_upgrade_model, data)
        mView?.findViewById<RecyclerView>(R.id.recycler_chess)?.adapter = adapter
        mView?.findViewById<TextView>(R.id.tv_show_all)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Expanding hands the adapter dataList itself, while collapsing builds a new
                // five-row list each time, so the adapter is never given a subList view.
                if (isSmall) {
                    adapter?.setList(dataList)
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "收起"
                } else {
                    val partList: ArrayList<UpgradeModel> = arrayListOf()
                    partList.addAll(dataList.subList(0, 5))
                    adapter?.setList(partList)
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "显示全部"
                }
                // Flipped after the branch so the next tap takes the other one: the first tap
                // expands and sets isSmall to false, and the second collapses and sets it back to
                // true.
                isSmall = !isSmall
            }
        })
    }

}
