/*
 * Shows a fifty-row table of upgrade levels in a list that starts collapsed to its first five rows
 * and toggles between five and all fifty when the "show all" text is tapped. initView builds the
 * adapter with the short list and hooks the tap handler, and from then on isSmall records which
 * list the adapter currently holds. Each tap swaps the list and relabels the button.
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

/**
 * The presenter is created in initPresenter and not otherwise used in this class.
 */
class UpgradeModelSportPageFragment :BaseFragment<UpgradeModelPresenter>(){
    /**
     * Rows are numbered 1 to 50 in order, and each row's last column is the previous row's last
     * column plus its own third column: row 2 gives 15 + 30 = 45, and row 50 gives 598000 + 90000
     * = 688000.
     */
    private val dataList by lazy {
        arrayListOf(
            UpgradeModel(1,"2万+","15 C$","1 C$","15 C$"),
            UpgradeModel(2,"3万+","30 C$","2 C$","45 C$"),
            UpgradeModel(3,"5万+","55 C$","3 C$","100 C$"),
            UpgradeModel(4,"10万+","100 C$","5 C$","200 C$"),
            UpgradeModel(5,"30万+","200 C$","10 C$","400 C$"),
            UpgradeModel(6,"50万+","400 C$","20 C$","800 C$"),
            UpgradeModel(7,"100万+","500 C$","35 C$","1300 C$"),
            UpgradeModel(8,"200万+","600 C$","50 C$","1900 C$"),
            UpgradeModel(9,"300万+","700 C$","80 C$","2600 C$"),
            UpgradeModel(10,"400万+","800 C$","100 C$","3400 C$"),
            UpgradeModel(11,"500万+","900 C$","120 C$","4300 C$"),
            UpgradeModel(12,"600万+","1000 C$","150 C$","5300 C$"),
            UpgradeModel(13,"700万+","1100 C$","180 C$","6400 C$"),
            UpgradeModel(14,"800万+","1200 C$","220 C$","7600 C$"),
            UpgradeModel(15,"900万+","1300 C$","260 C$","8900 C$"),
            UpgradeModel(16,"1000万+","1400 C$","300 C$","10300 C$"),
            UpgradeModel(17,"1200万+","1500 C$","400 C$","11800 C$"),
            UpgradeModel(18,"1400万+","1600 C$","500 C$","13400 C$"),
            UpgradeModel(19,"1600万+","1700 C$","600 C$","15100 C$"),
            UpgradeModel(20,"1800万+","1900 C$","700 C$","17000 C$"),
            UpgradeModel(21,"2000万+","2700 C$","800 C$","19700 C$"),
            UpgradeModel(22,"2300万+","2800 C$","900 C$","22500 C$"),
            UpgradeModel(23,"2600万+","2900 C$","1000 C$","25400 C$"),
            UpgradeModel(24,"2900万+","3000 C$","1100 C$","28400 C$"),
            UpgradeModel(25,"3300万+","3100 C$","1200 C$","31500 C$"),
            UpgradeModel(26,"3700万+","3200 C$","1300 C$","34700 C$"),
            UpgradeModel(27,"4200万+","5500 C$","1500 C$","40200 C$"),
            UpgradeModel(28,"4700万+","5800 C$","1700 C$","46000 C$"),
            UpgradeModel(29,"5200万+","6100 C$","1900 C$","52100 C$"),
            UpgradeModel(30,"5700万+","6400 C$","2100 C$","58500 C$"),
            UpgradeModel(31,"6300万+","6700 C$","2300 C$","65200 C$"),
            UpgradeModel(32,"6900万+","7000 C$","2500 C$","72200 C$"),
            UpgradeModel(33,"7600万+","12000 C$","3000 C$","84200 C$"),
            UpgradeModel(34,"8400万+","12500 C$","3500 C$","96700 C$"),
            UpgradeModel(35,"9200万+","13000 C$","4000 C$","109700 C$"),
            UpgradeModel(36,"1.0亿+","13500 C$","4500 C$","123200 C$"),
            UpgradeModel(37,"1.1亿+","17800 C$","5200 C$","141000 C$"),
            UpgradeModel(38,"1.2亿+","19000 C$","6000 C$","160000 C$"),
            UpgradeModel(39,"1.3亿+","20000 C$","6800 C$","180000 C$"),
            UpgradeModel(40,"1.4亿+","21000 C$","7600 C$","201000 C$"),
            UpgradeModel(41,"1.5亿+","22000 C$","8400 C$","223000 C$"),
            UpgradeModel(42,"1.6亿+","30000 C$","9500 C$","253000 C$"),
            UpgradeModel(43,"1.7亿+","31000 C$","10800 C$","284000 C$"),
            UpgradeModel(44,"1.8亿+","32000 C$","12000 C$","316000 C$"),
            UpgradeModel(45,"2.0亿+","33000 C$","13500 C$","349000 C$"),
            UpgradeModel(46,"2.2亿+","34000 C$","15000 C$","383000 C$"),
            UpgradeModel(47,"2.4亿+","65000 C$","17500 C$","448000 C$"),
            UpgradeModel(48,"2.6亿+","70000 C$","20000 C$","518000 C$"),
            UpgradeModel(49,"2.8亿+","80000 C$","22500 C$","598000 C$"),
            UpgradeModel(50,"3.0亿+","90000 C$","25000 C$","688000 C$"),
        )
    }
    /**
     * Stays null until initView runs, so the tap handler reaches it through safe calls.
     */
    private var adapter:UpgradeAdapter? = null
    /**
     * Starts true because initView shows only the first five rows, and it must stay in step with
     * whatever list was last given to the adapter.
     */
    private var isSmall = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_upgrade_model_sport_page
    }

    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    /**
     * Each lookup goes through mView with a safe call, so nothing is bound if the root view is
     * null.
     */
    override fun initView() {
        val list = arrayListOf<UpgradeModel>()
        // subList(0,5) is a view backed by dataList. Copying it into a new ArrayList means the
        // adapter gets its own list of rows 1 to 5.
        list.addAll(dataList.subList(0,5))
        adapter = UpgradeAdapter(R.layout.item_upgrade_model,list)
        mView?.findViewById<RecyclerView>(R.id.recycler_sport)?.adapter = adapter

        // The same TextView is looked up again inside the handler rather than being kept in a
        // field.
        mView?.findViewById<TextView>(R.id.tv_show_all)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // In the collapsed state the whole table is shown and the label becomes "收起".
                // Otherwise a fresh five-row copy is built and the label goes back to "显示全部".
                if (isSmall){
                    adapter?.setList(dataList)
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "收起"
                }else{
                    val list = arrayListOf<UpgradeModel>()
                    list.addAll(dataList.subList(0,5))
                    adapter?.setList(list)
                    mView?.findViewById<TextView>(R.id.tv_show_all)?.text = "显示全部"
                }
                // Flipped only after the branch has run, so the next tap takes the opposite
                // branch.
                isSmall = !isSmall
            }
        })
    }
}
