/*
 * Opens the online customer-service page in a web fragment pushed by the parent MainFragment. When
 * the support button is tapped, the fragment uses a link stored under Constants.CUSTOM_SERVICE if
 * one exists. Otherwise it shows loading and asks the presenter for the link, and the observer
 * opens the page with the returned message as the address. Both paths cast the parent fragment to
 * MainFragment, so this fragment must be one of its children.
 */
package com.allelio.gosport.ui.home

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.MainServicePresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment

class MainServiceFragment : BaseFragment<MainServicePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_service
    }

    override fun initPresenter() {
        mPresenter = MainServicePresenter()
    }

    override fun initView() {
        mPresenter.customSupportLinkStateData.observe(this, object :
            BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // resultMessage is passed as the page address, with a fixed title for the page.
                if (t != null) {
                    (this@MainServiceFragment.parentFragment as MainFragment?)!!.startBrotherFragment(
                        BaseWebFragment.newInstance(t.resultMessage, "在线客服") as SupportFragment?
                    )
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        mView.findViewById<ConstraintLayout>(R.id.layout_cs_btn)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View) {
                    val customService: String? = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                    // A missing or empty stored value falls back to the network request. The
                    // fetched link is not written back to storage here, so each such tap asks
                    // again.
                    if (TextUtils.isEmpty(customService)) {
                        showLoading()
                        mPresenter.onlineCustomSupportLink()
                    } else {
                        (this@MainServiceFragment.parentFragment as MainFragment?)!!.startBrotherFragment(
                            BaseWebFragment.newInstance(customService) as SupportFragment?
                        )
                    }
                }
            })
    }
}
