/*
 * Lists announcements in a RecyclerView and shows skeleton rows until the presenter's LiveData
 * delivers a result. initView wires everything in order: the layout manager, the skeleton over the
 * adapter, the result observer, the item click handler and the empty-page view, and finally it
 * makes the first request. Successful results are appended to announceList, which the adapter
 * holds directly, while an empty result or an error marks the refresh layout as having no more
 * data. Tapping an item opens AnnounceDetailFragment with that item's bean, and the empty page's
 * callback shows the skeleton again and repeats the request.
 */
package com.allelio.gosport.ui.mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.AnnounceAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.NewAnnounceHomeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.AnnouncementPresenter
import com.allelio.gosport.view.EmptyPageView
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil

class AnnouncementFragment:BaseFragment<AnnouncementPresenter>() {

    private val announceList=ArrayList<NewAnnounceHomeBean.AnnouncementBean>()

    /**
     * The adapter is built over announceList itself, so rows change by mutating that list and then
     * notifying.
     */
    private val adapter = AnnounceAdapter(R.layout.item_announce, announceList)

    var skeleton: SkeletonScreen? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_announcement
    }

    override fun initPresenter() {
        mPresenter= AnnouncementPresenter()
    }

    override fun initView() {
        mView?.findViewById<RecyclerView>(R.id.revAnnounce)?.layoutManager =
            LinearLayoutManager(_mActivity, RecyclerView.VERTICAL,false)
        // The skeleton wraps the real adapter and shows six placeholder rows from
        // item_announce_skeleton, without shimmer, until hide is called.
        skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.revAnnounce))
            .adapter(adapter)
            .count(6)
            .load(R.layout.item_announce_skeleton)
            .shimmer(false)
            .show()

        mPresenter.annouceStateDate.observe(this, object : BaseCallBack<NewAnnounceHomeBean>(){
            override fun onSuccess(t: NewAnnounceHomeBean?) {
                // The skeleton is hidden before the null check, so a null result still removes the
                // placeholder rows.
                skeleton?.hide()
                if (t==null) return
                hideLoading()
                if (!ListUtil.isEmpty(t.annoucements)){
                    // New results are appended to the existing items rather than replacing them.
                    announceList.addAll(t.annoucements)
                    adapter.notifyDataSetChanged()
                }else{
                    // An empty announcement list tells the refresh layout that there is no more
                    // data to load.
                    mView!!.findViewById<SmartRefreshLayout>(R.id.layout_sr_refresh_announce).setNoMoreData(true)
                }

            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                mView!!.findViewById<SmartRefreshLayout>(R.id.layout_sr_refresh_announce).setNoMoreData(true)
            }
        })

        adapter.setOnItemChildClickListener(object:XSingleItemChildClickListener(){
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id==R.id.layout_announce_item){
                    val fragment=AnnounceDetailFragment()
                    val bundle = Bundle()
                    // position indexes announceList directly, which lines up with the adapter's
                    // rows because the adapter holds that same list.
                    bundle.putSerializable(Constants.INTENT_DATA,announceList[position])
                    fragment.arguments=bundle
                    start(fragment)
                }
            }

        })
        setEmptyView()
        mPresenter.getHomeAnnounceList()
    }

    private fun setEmptyView() {
        // When the fragment has no context this step is skipped, and the adapter gets no empty
        // view.
        context?.let {
            val mEmptyView = EmptyPageView(it)
            adapter.setEmptyView(mEmptyView)
            mEmptyView.setCallback {
                checkReload()
            }
        }
    }

    private fun checkReload() {
        // The placeholder rows are shown again before the presenter is asked a second time, and
        // the observer above hides them when the result arrives.
        skeleton?.show()
        mPresenter.getHomeAnnounceList()
    }
}
