/*
 * Shows a centred popup listing home-page announcements in a vertical RecyclerView, built from the
 * list passed in at construction. The close icon dismisses the popup, and so does a click on any
 * child view of a row. After a row click, that row's announcement also goes to the listener set
 * through setOnItemClickListener, if one was set. The listener can be set any time before a click,
 * because it is read only when the click happens.
 */
package com.allelio.gosport.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.XHomeNoticeAdapter
import com.allelio.gosport.bean.AnnouceHomeBean
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import kotlinx.android.synthetic.main.x_pop_home_notice.view.*

@SuppressLint("ViewConstructor")
class XHomeNoticePopup(var mContext: Context, private val list: List<AnnouceHomeBean.AnnoucementsBean>) : CenterPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.x_pop_home_notice
    }

    override fun onCreate() {
        super.onCreate()

        // The adapter gets the same list instance, so adapter positions index straight into list
        // in the click handler below.
        val adapter = XHomeNoticeAdapter(R.layout.item_x_home_notice,list)

        recNotice.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        recNotice.adapter = adapter

        ivClose.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }

        })

        adapter.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The popup is dismissed first and the callback runs after; with no listener set,
                // a row click only closes the popup.
                dismiss()
                if(mListener != null){
                    mListener!!.onClick(list[position])
                }
            }
        })

    }

    interface OnItemClickListener{
        fun onClick(an:AnnouceHomeBean.AnnoucementsBean)
    }

    // Stays null until setOnItemClickListener is called.
    private var mListener: OnItemClickListener? = null

    open fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

}
