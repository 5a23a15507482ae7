/*
 * Shows the maintenance notice by fetching the online customer-support link through the presenter
 * and, once it arrives, making the contact text view open that link in a web fragment titled
 * "在线客服". The maintenance window is filled in from the arguments only when the payload is a
 * PlatformMaintenanceBean.DataBean.
 */
package com.allelio.gosport.ui.login_register

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.PlatformMaintenanceBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.MainServicePresenter
import com.allelio.library.clickListener.XSingleClickListener
import java.io.Serializable

class  SystemMaintenanceFragment : BaseFragment<MainServicePresenter>(){

    override fun getLayoutId(): Int = R.layout.fragment_system_maintenance

    override fun initPresenter() {
        mPresenter = MainServicePresenter()
    }

    override fun initView() {
       var data:Serializable? = arguments?.getSerializable(Constants.INTENT_DATA)

        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(result: SimpleResultBean?) {
                hideLoading()
                // The click handler is attached only after a successful response, so this code
                // leaves the contact view without one until the link arrives.
                mView.findViewById<AppCompatTextView>(R.id.tvContactService).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // resultMessage is used as the page address and may be null.
                        start(BaseWebFragment.newInstance(result?.resultMessage,"在线客服"))
                    }
                })
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // Starts the request whose result reaches the callback registered above.
        mPresenter.onlineCustomSupportLink()

        data?.let {
            if (data is PlatformMaintenanceBean.DataBean) {
                // Joins start and end with "至", so "10:00" and "12:00" give "10:00至12:00"; any
                // other payload type leaves the text unchanged.
                mView?.findViewById<AppCompatTextView>(R.id.tvSystemMainTime)?.text = data.startTime + "至" + data.endTime
            }
        }
    }
}
