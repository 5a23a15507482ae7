package com.allelio.gosport.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.bean.websocket.C103Bean
import com.allelio.gosport.bean.websocket.C105Bean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.GsonTools
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleItemChildClickListener

import org.json.JSONObject

class OBSportFragment : BaseFragment<MainSportPresenter>(){

    private var mSportScreenBeans: ArrayList<SportScreenBean>? = null //热门筛选
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? = null //热门筛选item（扁平化之后）
    internal var mCurrSportMenuBean: SportMenuBean? = null //主导航，（滚球、今日等等）
    private var mCurrProIndex: Int = 0//一级导航索引
    private var mHotSelectIndex: Int = -1//热门筛选索引
    private  var sportHotMatchAdapter: SportHotMatchAdapter? = null

    private var tid: String? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null //一级导航
    private var mSportMenuList: ArrayList<SportMenuBean>? = null //主导航（滚球、今日等等）
    interface OBClickListener {
        fun goToDetail(sportDetailBundleBean: SportDetailBundleBean)
    }

    private class SocketHandler(looper: Looper, callback: Handler.Callback?) : Handler(looper, callback){
    }

    class ChatMessageReceiver : BroadcastReceiver {
        private var socketHandler: Handler? = null

        constructor(handler: Handler) : super() {
            this.socketHandler = handler
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // A "sendMsg" broadcast carries no message text and only signals the handler with what
            // 99.
            if ("sendMsg" == intent?.getStringExtra("type")) {
                val message = socketHandler?.obtainMessage()
                message?.what = 99
                if (message != null) socketHandler?.sendMessage(message)
            } else {
                val messageText = intent?.getStringExtra("message")
                // Parsing is deferred until the current thread's message queue goes idle, so a
                // burst of broadcasts does not block the handling of messages already queued.
                Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        val jsonObject = JSONObject(messageText)
                        val `object` = jsonObject.opt("cmd")
                        // Only C103 and C105 are forwarded to the handler. Every other cmd value,
                        // listed or not, is dropped.
                        if (`object`.equals("C101")) {
                        } else if (`object`.equals("C102")) {
                        } else if (`object`.equals("C103")) {
                            val c103Bean = GsonTools.changeGsonToBean(messageText, C103Bean::class.java)
                            val odds = socketHandler?.obtainMessage()
                            // The handler tells messages apart by what: 103 carries a C103Bean in
                            // obj, 105 a C105Bean, and 99 has no payload.
                            odds?.what = 103
                            odds?.obj = c103Bean
                            if (odds != null) socketHandler?.sendMessage(odds)
                        } else if (`object`.equals("C105")) {
                            val c105Bean = GsonTools.changeGsonToBean(messageText, C105Bean::class.java)
                            val c105 = socketHandler?.obtainMessage()
                            c105?.what = 105
                            c105?.obj = c105Bean
                            if (c105 != null) socketHandler?.sendMessage(c105)
                        } else if (`object`.equals("C109")) {
                        } else if (`object`.equals("C303")) {
                        }
                        // Returning false removes this idle handler after one run, so each
                        // broadcast is parsed exactly once.
                        return false
                    }
                })
            }
        }

    }

    internal var pageNum = 1
    private var pageSize = 20
    companion object {
        var TYPE_WIN_ALONE = 0 //独赢盘

        var TYPE_HANDICAP = 0 //让球盘

        var TYPE_SIZE = 0 //大小盘

        val ARGUMENT_OB = "argument_ob"
        val ARGUMENT_SPORTSCREENBEAN = "argument_sportscreenbean"
        val ARGUMENT_SPORTMENUBEAN = "argument_sportmenubean"

        fun newInstance(mSportMatchPageBean:  SportMatchPageBean?, mSportScreenBeans:  ArrayList<SportScreenBean>?,
                        mSportMenuList: ArrayList<SportMenuBean>?):  OBSportFragment {
            val bundle = Bundle()
            val fragment = OBSportFragment()
            // The bundle is attached before it is filled. It is the same object, so the later puts
            // still land in the arguments.
            fragment.arguments = bundle
            bundle.putParcelable(ARGUMENT_OB, mSportMatchPageBean)
            // Null lists are left out of the bundle, so readers must treat a missing key as no
            // data.
            if(mSportScreenBeans != null)  bundle.putSerializable(ARGUMENT_SPORTSCREENBEAN, mSportScreenBeans)

            if(mSportMenuList != null)  bundle.putSerializable(ARGUMENT_SPORTMENUBEAN, mSportMenuList)

            return fragment
        }
    }

    fun setScreentM(currSportMenuBean: SportMenuBean?, t: List<SportScreenBean>?) {

        // A null menu keeps the previously selected one.
        if (currSportMenuBean != null)   mCurrSportMenuBean = currSportMenuBean

        // A null list leaves the current filters, the adapter and the selection untouched.
        if (t != null) {

            initDataList()

            // Contents are replaced in place rather than the reference swapped. If
            // mSportScreenBeans is null, the new list is not stored.
            if (mSportScreenBeans != null)
                mSportScreenBeans!!.clear()
            mSportScreenBeans?.addAll(t)

            //热门筛选赛事
            if (sportHotMatchAdapter  == null) {
                sportHotMatchAdapter = SportHotMatchAdapter(R.layout.item_sport_hot_match)
                // The hot-match chips scroll horizontally.
                mView?.findViewById<RecyclerView>(R.id.recHot)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mView?.findViewById<RecyclerView>(R.id.recHot)?.adapter = sportHotMatchAdapter
                sportHotMatchAdapter?.setOnItemChildClickListener(object: XSingleItemChildClickListener(){
                    override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // Tapping the chip that is already selected does nothing, so no duplicate
                        // page request is made.
                        if (mHotSelectIndex == position) {
                            return
                        }
                        // An index of -1 means no chip is selected yet, so there is nothing to
                        // deselect.
                        if (mHotSelectIndex != -1 && mSportScreenTournList != null) {
                            mSportScreenTournList!![mHotSelectIndex].selected = false
                            sportHotMatchAdapter?.notifyItemChanged(mHotSelectIndex)
                        }
                        mSportScreenTournList?.let {
                            it[position].selected = true
                            sportHotMatchAdapter?.notifyItemChanged(position)

                            // A specific tournament is now chosen, so the "all" and filter buttons
                            // are shown in their unselected style.
                            mView?.findViewById<FrameLayout>(R.id.flAll)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                            mView?.findViewById<TextView>(R.id.tvAll)?.setTextColor(ResUtil.getColor(R.color.color_65A354))
                            mView?.findViewById<FrameLayout>(R.id.flFilter)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                            mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_blue)
                            mHotSelectIndex = position

                            tid = it[mHotSelectIndex].id
                            // A new tournament starts paging again from the first page.
                            pageNum = 1
                            mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
                            // The request uses the current first-level menu, the main menu type
                            // and the chosen tournament id.
                            mPresenter.getSportMatchByPage(mSportProItems?.get(mCurrProIndex)?.menuId,1,mCurrSportMenuBean?.menuType!!,
                                    tid,UserCache.getSportUserBean()?.userId,
                                    pageNum,pageSize)
                        }
                    }

                })

                // This flattens every tournament of every sport into one chip list, in order, with
                // all selections cleared. For example, two screen beans, each holding one sport
                // with 3 tournaments, give 6 chips.
                if (null != mSportScreenBeans) {
                    for (sportScreenBean in mSportScreenBeans!!) {
                        for (sportVOsBean in sportScreenBean.sportVOs) {
                            for (tournamentListBean in sportVOsBean.tournamentList) {
                                tournamentListBean.selected = false
                                if (mSportScreenTournList != null)
                                    mSportScreenTournList!!.add(tournamentListBean)
                            }
                        }
                    }
                }

                mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }
            } else {
                if (null != mSportScreenBeans) {
                    for (sportScreenBean in mSportScreenBeans!!) {
                        for (sportVOsBean in sportScreenBean.sportVOs) {
                            for (tournamentListBean in sportVOsBean.tournamentList) {
                                tournamentListBean.selected = false
                                if (mSportScreenTournList != null)
                                    mSportScreenTournList!!.add(tournamentListBean)
                            }
                        }
                    }
                }
                mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_sport
    }
}
