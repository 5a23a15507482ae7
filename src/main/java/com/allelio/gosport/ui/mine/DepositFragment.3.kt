package com.allelio.gosport.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositUsdtAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter
import com.allelio.gosport.view.HideListenerEditText
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.library.clickListener.XSingleItemChildClickListener

class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>(){

    private var depositUsdtAdapter: DepositUsdtAdapter? = null

    // 选中的支付协议下标
    private var indexJISUPro: Int = -1

    private var mUsdtRateBean: UsdtRateBean? = null
    /**
     * Position of the selected USDT option in mUsdtRateBean.data.
     */
    var usdtSelect = 0

    /**
     * 选择支付协议后，按协议的链获取充值地址
     */
    fun onClickIndex(index: Int, pros: List<DepositJisuUSDTBean.DataBean.CurrencyProtocolListBean>) {
        // The index is stored before the request so the address reply can be matched to the chosen
        // protocol; pros[index] throws if index is out of range.
        indexJISUPro = index
        showLoading()
        mPresenter.getJISUAddress(pros[index].currencyChain)
    }
    private var maxPay: String = ""                           // USDT上限
    private var minPay: String = ""                           // USDT下限

    private fun initUsdtAdapter() {

        depositUsdtAdapter = DepositUsdtAdapter(R.layout.item_deposit_usdt, mUsdtRateBean?.data)
        mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.findViewById<NoScrollRecyclerView>(R.id.recUsdt)?.adapter = depositUsdtAdapter
        depositUsdtAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.ivSelectBg) {
                    mUsdtRateBean?.data?.forEach {
                       it.select = false
                    }
                    usdtSelect = position
                    // Clears every row's flag first so exactly one USDT option is marked selected;
                    // the !! throws if the rate data has not been loaded.
                    mUsdtRateBean?.data!![position]?.select = true
                    // The limits are stored as strings, so a null upperLimit becomes the text
                    // "null" rather than failing.
                    maxPay = mUsdtRateBean?.data!![position].upperLimit.toString()
                    minPay = mUsdtRateBean?.data!![position].lowerLimit.toString()
                    // Shows the chosen option's range in the amount hint, filling the lower limit
                    // first and the upper limit second.
                    mView?.findViewById<TextView>(R.id.etOtherMoney)?.hint = _mActivity.resources.getString(R.string.wallet_other_money_hint,mUsdtRateBean?.data!![position].lowerLimit.toString(),mUsdtRateBean?.data!![position].upperLimit.toString())

                    // Only TRC20 and ERC20 change the address hint; any other type keeps the
                    // previous hint.
                    if (mUsdtRateBean?.data!![position].usdtType.equals("TRC20")){
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以T开头，建议使用粘贴操作"
                    }else if (mUsdtRateBean?.data!![position].usdtType.equals("ERC20")){
                        mView?.findViewById<HideListenerEditText>(R.id.etAddress)?.hint = "地址应以0开头，建议使用粘贴操作"
                    }
                    // Redraws every row so the old selection's background is cleared along with
                    // the new one's.
                    depositUsdtAdapter?.notifyDataSetChanged()
                }
            }
        })

    }

    /**
     * 用外部应用打开链接
     */
    fun goOutWeb(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        // startActivity throws if no installed app handles ACTION_VIEW for this URI.
        startActivity(intent)
    }

}
