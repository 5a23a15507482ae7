/*
 * Bottom popup for choosing a deposit protocol. It lists the protocols with the row at index
 * marked as selected. Tapping a row dismisses the popup, moves the selection to that row and
 * passes the position and the list to the onClickIndex callback. The constructor stores the list,
 * start index and callback, and onCreate reads them to build the list, so they are in place before
 * any row is shown. Rows are spaced by a 10dp bottom gap, and the close text only dismisses.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositJISUProAdapter
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import kotlinx.android.synthetic.main.xpop_jisu_protocol.view.*
import kotlin.reflect.KFunction2

class XJiSuProtocolPopup :BottomPopupView {

    /**
     * index is the row shown as selected on open. onClickIndex receives the tapped position and the
     * full protocol list.
     */
    constructor(context: Context, pros: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>, index: Int, onClickIndex: KFunction2<Int, List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>, Unit>) : super(
        context
    ) {
        this.pros=pros
        this.index=index
        this.onClickIndex=onClickIndex
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_jisu_protocol
    }

    /**
     * Declared nullable, but the only constructor always assigns it, and the pros!! in the click
     * handler depends on that.
     */
    private var pros: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>? = null
    /**
     * Holds -1 until the constructor sets it; it goes to the adapter's setSelectIndex on create
     * and is replaced on each tap.
     */
    private var index:Int = -1
    private var onClickIndex:KFunction2<Int, List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>, Unit>? = null
    override fun onCreate() {
        super.onCreate()

        recPro.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Keeps recPro to a single decoration if onCreate runs again on the same view, so the 10dp
        // gaps do not stack.
        if (recPro.itemDecorationCount == 0) {

            recPro.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Sets only a bottom offset, 10dp converted to pixels below each row; for
                    // example, that is 30px at a density of 3.
                    outRect.set(0, 0, 0, DisplayMetricsUtil.dip2px(context, 10F))

                }

            })
        }

        val mDepositJISUProAdapter = DepositJISUProAdapter(R.layout.item_jisu_pro,pros)
        mDepositJISUProAdapter.setSelectIndex(index)
        recPro.adapter = mDepositJISUProAdapter

        mDepositJISUProAdapter.setOnItemClickListener(object : XSingleItemClickListener() {
            override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                dismiss()
                // Stored so the popup's own index matches the last tap, and the adapter is updated
                // to match on the next line.
                index = position
                mDepositJISUProAdapter.setSelectIndex(index)
                // hand the chosen position and the protocol list back to the caller
                onClickIndex?.invoke(position, pros!!)
            }

        })

        tvClose.setOnClickListener(object :XSingleClickListener(){
            override fun onSingleClick(v: View) {
                dismiss()
            }

        })

    }

}
