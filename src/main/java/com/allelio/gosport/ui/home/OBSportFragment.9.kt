package com.allelio.gosport.ui.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.websocket.C103Bean
import com.allelio.gosport.bean.websocket.C105Bean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.net.webSocket.JWebSocketClientService
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.sport.SportAttFragment
import com.allelio.gosport.ui.sport.SportSearchFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.LogUtil
import com.allelio.library.utils.ListUtil

/**
 * Match list screen fed by paged requests and live socket updates relayed through a local
 * broadcast.
 */
class OBSportFragment : BaseFragment<MainSportPresenter>() {

    var mSportParentList: ArrayList<SportMatchParentBean>? = null
    private val pageSize = 20
    private var pageNum = 1
    var sportTotalMatchList: ArrayList<SportMatchListBean>? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    internal var mCurrSportMenuBean: SportMenuBean? = null
    private var mCurrProIndex: Int = 0
    private var tid: String? = null


    /**
     * Both branches hide clSelectPro, so vis only decides whether ivProHelp shows.
     */
    private fun setClSelectVis(vis: Boolean) {
        if (vis) {
            mView?.findViewById<ConstraintLayout>(R.id.clSelectPro)?.visibility =
                View.GONE
            mView?.findViewById<ImageView>(R.id.ivProHelp)?.visibility =
                View.VISIBLE
        } else {
            mView?.findViewById<ConstraintLayout>(R.id.clSelectPro)?.visibility =
                View.GONE
            mView?.findViewById<ImageView>(R.id.ivProHelp)?.visibility =
                View.GONE
        }
    }


    private fun getSportList() {
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
            View.GONE
        showLoading()
        // Throws if mCurrSportMenuBean or its menuType is null, before any request is sent.
        mPresenter.getSportMatchByPage(
            mSportProItems?.get(mCurrProIndex)?.menuId,
            1,
            mCurrSportMenuBean?.menuType!!,
            tid,
            UserCache.getSportUserBean()?.userId,
            pageNum, pageSize
        )

        // The second argument to getSportMatchByPage is always 1, and the call asks for page
        // pageNum of pageSize rows, so 20 rows for page 1.
        mPresenter?.getSportScreen(
            mCurrSportMenuBean?.menuType.toString(),
            mSportProItems?.get(mCurrProIndex)?.menuId,
            UserCache.getSportUserBean()?.userId, "v2_h5_st",
            System.currentTimeMillis().toString()
            , ""
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        jWebSClientService?.closeConnect()
    }

    private var jWebSClientService: JWebSocketClientService? = null

    private var chatMessageReceiver: ChatMessageReceiver? = null

    private fun doRegisterReceiver() {
        // The handler runs on the main looper, so the list and LiveData changes below happen on
        // the UI thread.
        val handler = SocketHandler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                when (msg.what) {
                    // Message 99 resends the whole loaded match list through sendMsgMatch when one
                    // has been loaded.
                    99 -> {
                        sportTotalMatchList?.let {
                            sendMsgMatch(it)
                        }
                    }

                    103 -> {
                        // Score and odds pushes are applied only for menu types 1, 3 and 4; other
                        // menu types drop them.
                        if (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3
                            || mCurrSportMenuBean?.menuType == 4
                        ) {
                            val c103Bean = msg.obj as C103Bean
                            // Throws if mSportParentList or any group's matchListBeans is null
                            // when a 103 push arrives.
                            for (index in 0 until mSportParentList!!.size) {
                                for (sportMatchListBean in mSportParentList!![index].matchListBeans!!) {
                                    if (sportMatchListBean.mid.equals(c103Bean.cd.mid)) {
                                        sportMatchListBean.msc = c103Bean.cd.msc
                                        // This break leaves only the current group, so later
                                        // groups are still searched for the same mid.
                                        break
                                    }
                                }
                            }

                        }
                    }

                    105 -> {
                        if (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3
                            || mCurrSportMenuBean?.menuType == 4
                        ) {
                            // Each odds entry is posted to the LiveData keyed by its oid, so any
                            // observer of that oid sees the new value.
                            val c105Bean = msg.obj as C105Bean
                            (0 until (c105Bean.cd?.hls?.size ?: 0)).forEach { index ->
                                if (ListUtil.isNotEmpty(
                                        c105Bean.cd.hls[index].ol
                                    )
                                ) {
                                    (0 until c105Bean.cd.hls[index].ol.size).forEach { index1 ->
                                        LiveDataBus.get()
                                            .with(c105Bean.cd.hls[index].ol[index1].oid).value =
                                            c105Bean.cd.hls[index].ol[index1]
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true marks every message as handled, including unknown what codes.
                true
            })
        chatMessageReceiver = ChatMessageReceiver(handler)
        // The receiver is registered as not exported, so only broadcasts from inside this app
        // reach it.
        val intentFilter = IntentFilter("com.xinji.sport.content")
        ContextCompat.registerReceiver(
            _mActivity,
            chatMessageReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * The handler is a static nested class so it holds no reference to the fragment; all work is
     * in the callback.
     */
    private class SocketHandler(looper: Looper, callback: Callback?) : Handler(looper, callback)

    private fun bindService() {
        val intent = Intent(_mActivity, JWebSocketClientService::class.java)
        /**
         * BIND_AUTO_CREATE creates the service if it is not already running.
         */
        _mActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }


    fun cancelTime() {
        // Each loaded match stops its own timer; nothing happens when no list has been loaded.
        if (ListUtil.isNotEmpty(sportTotalMatchList)) {
            LogUtil.e("cancelTime", sportTotalMatchList!!.size.toString())
            sportTotalMatchList?.forEach {
                it.cancelTime()
            }
        }
    }


    /**
     * Throws if the fragment is not two levels below a MainFragment, or if menuType is null.
     */
    fun att() {
        (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            SportAttFragment.newInstance(
                mSportProItems?.get(mCurrProIndex)?.menuId,
                mCurrSportMenuBean?.menuType!!
            )
        )
    }

    fun search() {
        // Search opens only after the sub menu list has loaded.
        mSportProItems?.let {
            (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
                SportSearchFragment.newInstance(
                    it,
                    mCurrProIndex
                    , mCurrSportMenuBean?.menuType
                )
            )
        }
    }

    private fun startJWebSClientService() {
        val intent = Intent(_mActivity, JWebSocketClientService::class.java)
        _mActivity.startService(intent)
    }
}
