/*
 * Shows the player's account name and one row per game category in a RecyclerView, and a child
 * click on a row opens a web detail page. initView attaches the LiveData observer and requests
 * data through the presenter. It also covers the list with skeleton rows and the account label
 * with a Broccoli placeholder. A successful response removes both placeholders, rebuilds mDatas
 * from one UpdateModelBean and refreshes the adapter, while an error only hides loading and shows
 * a toast.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.R
import com.allelio.gosport.adapter.UpgradeModelAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.UpdateModelBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.model.UpdrageModelItemBean
import com.allelio.gosport.presenter.mine.UpgradeModelPresenter
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleItemChildClickListener

/**
 * 升级模式
 */
class UpgradeModelFragment : BaseFragment<UpgradeModelPresenter>() {

    override fun initPresenter() {
        mPresenter = UpgradeModelPresenter()
    }

    /**
     * The same list object is passed to mAdapter, so clearing it, refilling it and then calling
     * notifyDataSetChanged updates the rows in place.
     */
    private var mDatas: ArrayList<UpdrageModelItemBean>? = null

    private var mAdapter: UpgradeModelAdapter? = null

    var skeleton: SkeletonScreen? = null

    var broccoli = Broccoli()

    override fun initView() {

        // The observer is attached before getUpdateModel is called below. The ?. calls in
        // onSuccess skip any work while mDatas or mAdapter is still null.
        applayLiveData()

        mView?.findViewById<AppCompatTextView?>(R.id.tvVipAccount)?.let {
            it.text = "会员账号:${UserCache.getPlayerInfoBean().playerName}"
        }

        mPresenter?.getUpdateModel()

        mDatas = ArrayList()
        mAdapter = UpgradeModelAdapter(R.layout.item_upgrade_model_view, mDatas!!)

        mView.findViewById<RecyclerView>(R.id.rcvUpgrade).layoutManager = LinearLayoutManager(_mActivity,LinearLayoutManager.VERTICAL,false)

        broccoli.addPlaceholders(mView.findViewById<AppCompatTextView?>(R.id.tvVipAccount))
        broccoli.show()

        // Shows five non-shimmering rows from the skeleton layout in place of mAdapter until
        // onSuccess calls hide().
        skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.rcvUpgrade))
                .adapter(mAdapter)
                .load(R.layout.item_upgrade_model_view_skeleton)
                .count(5)
                .shimmer(false)
                .show()

        mAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes mDatas, so row 0 opens the card URL, row 1 the sport URL and
                // row 2 the live URL, in the order onSuccess adds them.
                mDatas?.let {
                    start(BaseWebFragment.newInstance(it[position].url,"升级模式详情页"))
                }
            }
        })

    }



    private fun applayLiveData(){
        mPresenter?.updateModelStateDate?.observe(this,object : BaseCallBack<UpdateModelBean>(){
            override fun onSuccess(t: UpdateModelBean?) {
                skeleton?.hide()
                broccoli.removeAllPlaceholders()
                hideLoading()
                // A null body still removes the placeholders but leaves the list as it was.
                t?.let {
                    mDatas?.clear()

                    mDatas?.add(UpdrageModelItemBean("棋牌电子当前等级",t.currentCardBetVipLevel,t.nextCardLevelBonus,t.currentCardLevelFund,t.nextCardLevelBetAmount,t.cardDetailsUrl))
                    mDatas?.add(UpdrageModelItemBean("体育电竞当前等级",t.currentSportBetVipLevel,t.nextSportLevelBonus,t.currentSportLevelFund,t.nextSportLevelBetAmount,t.sportDetailsUrl))
                    mDatas?.add(UpdrageModelItemBean("真人彩票当前等级",t.currentLiveBetVipLevel,t.nextLiveLevelBonus,t.currentLiveLevelFund,t.nextLiveLevelBetAmount,t.liveDetailsUrl))

                    mAdapter?.notifyDataSetChanged()
                }

            }

            // Only the loading indicator is hidden here, so the skeleton rows and the account
            // placeholder stay on screen.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.let {
                    showToast(it.message)
                }
            }

        })
    }



    override fun getLayoutId(): Int = R.layout.fragment_upgrade_model

}
