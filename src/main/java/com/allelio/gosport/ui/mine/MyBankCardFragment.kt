/*
 * Shows the player's bank cards. Each load first puts a three-row skeleton placeholder over the
 * card RecyclerView and asks MyBankCardPresenter for the list, and the list observer then replaces
 * the skeleton with a fresh adapter. Tapping a card asks the presenter to make it the default, and
 * a successful default change triggers another list load. When there is no card list, the add-card
 * panel is shown instead of the list.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.R
import com.allelio.gosport.adapter.MyBankCardAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BankDefalutBean
import com.allelio.gosport.bean.BankListBean
import com.allelio.gosport.bean.PlayerBankBean
import com.allelio.gosport.model.BankCardBean
import com.allelio.gosport.presenter.mine.MyBankCardPresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener

class MyBankCardFragment : BaseFragment<MyBankCardPresenter>() {
    /**
     * Set by initView, which already loads the list. The first onSupportVisible after it only
     * clears the flag, so the list is not requested twice, and later visibilities reload it.
     */
    var isInit = false
    var skeleton: SkeletonScreen? = null
    private var dataList: ArrayList<BankCardBean>? = null
    override fun getLayoutId() = R.layout.fragment_my_bank_card
    override fun initPresenter() {
        mPresenter = MyBankCardPresenter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isInit) {
            getBankList()
        } else {
            isInit = false
        }
    }

    override fun initView() {
        isInit = true
        mView?.findViewById<RecyclerView>(R.id.rcvBankCard)?.layoutManager =
            LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<ConstraintLayout>(R.id.clAddBankCard)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                start(AddBankCardFragment())
            }
        })
        mPresenter.bankListStateData.observe(this, object : BaseCallBack<BankListBean>() {
            override fun onSuccess(t: BankListBean) {
                hideLoading()
                // A null playerBanks is handled like a failure: the add-card panel is shown
                // instead of the list.
                t.playerBanks?.let { bankDisplayHandle(it) } ?: bankDisplayHandle(null)
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                bankDisplayHandle(null)
            }
        })
        mPresenter.bankDefaultStateData?.observe(this, object : BaseCallBack<BankDefalutBean>() {
            override fun onSuccess(t: BankDefalutBean) {
                hideLoading()
                // Reloads so the cards reflect the new default.
                getBankList()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        getBankList()
    }

    private fun getBankList() {
        val skeletonAdapter = MyBankCardAdapter(arrayListOf<BankCardBean>())
        skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.rcvBankCard)).adapter(skeletonAdapter)
            .load(R.layout.item_bank_card_skeleton).count(3).shimmer(false).show()
        mPresenter.getBankList()
    }

    private fun bankDisplayHandle(playBankBean: List<PlayerBankBean>?) {
        skeleton?.hide()
        // Rebuilt on every result; item-click positions index into this list, so it must match the
        // adapter's data.
        dataList = arrayListOf()
        playBankBean?.let {
            dataList!!.addAll(it)
            // Below three cards, one BankCardBean(1) entry is appended after them: two cards give
            // three items, and three cards give three items with none added. An empty but non-null
            // list still shows the list, holding just that entry.
            if (it.size < 3) {
                dataList!!.add(BankCardBean(1))
            }
            mView?.findViewById<ConstraintLayout>(R.id.clAddBankCard)?.visibility = View.GONE
            mView?.findViewById<RecyclerView>(R.id.rcvBankCard)?.visibility = View.VISIBLE
        } ?: run {
            mView?.findViewById<ConstraintLayout>(R.id.clAddBankCard)?.visibility = View.VISIBLE
            mView?.findViewById<RecyclerView>(R.id.rcvBankCard)?.visibility = View.GONE
        }
        val adapter = MyBankCardAdapter(dataList)
        mView?.findViewById<RecyclerView>(R.id.rcvBankCard)?.adapter = adapter
        adapter.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    // Sends the tapped card's id as a string; on success the default observer
                    // reloads the list.
                    R.id.cvBank -> mPresenter?.setBankDefault((dataList?.get(position) as PlayerBankBean).id.toString())
                    R.id.tv_Add_next -> start(AddBankCardFragment())
                    else -> {
                    }
                }
            }
        })

    }
}
