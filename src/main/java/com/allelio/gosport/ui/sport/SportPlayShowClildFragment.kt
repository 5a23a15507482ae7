/*
 * Shows a vertical list of sport categories for the given id and mid. It fetches the list when the
 * fragment becomes visible and again every 20 seconds while it stays visible. initView reads the
 * arguments, builds the list and registers the observer that receives each fetch result through
 * the presenter's categoryData. onSupportInvisible disposes the polling timer that
 * onSupportVisible starts.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportCategoryAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportCategoryBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.sport.SportPlayShowPresenter
import com.allelio.library.utils.ListUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SportPlayShowClildFragment : BaseFragment<SportPlayShowPresenter>() {


    /**
     * mid and id come from the arguments in initView and are sent unchanged with every category
     * request, together with the cached user's id.
     */
    private var mid: String? = null
    private var id: String? = null
    private var menuType: Int? = null

    // Refresh interval for the category list, in milliseconds
    private val PERIOD: Long = 20000

    private var sportCategoryAdapter: SportCategoryAdapter? = null
    private var mDisposable: Disposable? = null


    private fun setCallBack() {
        mPresenter?.categoryData?.observe(this, object : BaseSportCallBack<List<SportCategoryBean>>() {
            override fun onSuccess(t: List<SportCategoryBean>?) {

                // Null or empty results are ignored, so the rows already shown stay on screen.
                if (ListUtil.isNotEmpty(t)) {
                    if (ListUtil.isNotEmpty(sportCategoryAdapter?.data)) {
                        // A different count replaces the whole list. For example, 5 shown rows and
                        // 6 results call setList, while 5 and 5 notify each row with its new item
                        // as the change payload.
                        if (sportCategoryAdapter?.data?.size != t?.size) {
                            sportCategoryAdapter?.setList(t)
                        } else {
                            // Same item count: update each item in place
                            for (index in 0 until (t?.size ?: 0)) {
                                sportCategoryAdapter?.notifyItemChanged(index, t?.get(index))
                            }
                        }
                    } else {
                        sportCategoryAdapter?.setList(t)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                // A failed request only shows a toast, and the polling timer keeps running.
                showToast(throwable?.message)
            }
        })
    }

    override fun initPresenter() {
        mPresenter = SportPlayShowPresenter()
    }

    override fun initView() {
        id = arguments?.getString("id")
        mid = arguments?.getString("mid")
        // Bundle.getInt yields 0 when the key is absent, so menuType is null only when the
        // fragment has no arguments.
        menuType = arguments?.getInt("menuType")

        setCallBack()


        sportCategoryAdapter = SportCategoryAdapter(R.layout.item_sport_play_show)
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.let {
            it.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        }
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.let {
            it.adapter = sportCategoryAdapter
        }

        // Turning off nested scrolling makes the list scroll together with its parent instead of
        // on its own.
        mView?.findViewById<RecyclerView>(R.id.recPlay)?.let {
            (it as RecyclerView).isNestedScrollingEnabled = false
        }
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter?.getSportCatetoryList(mid,id,UserCache.getSportUserBean().userId)

        // interval first emits only after PERIOD, so the fetch above covers the moment of becoming
        // visible. Later fetches run on the main thread.
        mDisposable = Observable.interval(PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mPresenter?.getSportCatetoryList(mid,id,UserCache.getSportUserBean().userId)
            }

    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Disposing the timer stops polling while the fragment is hidden. Clearing the field lets
        // the next visible call start a new timer.
        if (mDisposable != null) {
            if (!mDisposable?.isDisposed!!) {
                mDisposable?.dispose()
                mDisposable = null
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_sport_play_show_clild

    companion object {
        /**
         * Stores the three values under the keys that initView reads back.
         */
        fun newInstance(id: String, mid: String, menuType: Int) : SportPlayShowClildFragment {
            val sportCategoryFragment = SportPlayShowClildFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("mid", mid)
            bundle.putInt("menuType", menuType)
            sportCategoryFragment.arguments = bundle
            return sportCategoryFragment
        }
    }


}
