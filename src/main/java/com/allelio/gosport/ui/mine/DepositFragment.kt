package com.allelio.gosport.ui.mine

import com.allelio.gosport.adapter.DepositAliSecondAdapter
import com.allelio.gosport.adapter.DepositFastPayAdapter
import com.allelio.gosport.adapter.DepositJiSuAdapter
import com.allelio.gosport.adapter.DepositUsdtAdapter
import com.allelio.gosport.adapter.XDepositUsdtAddressAdapter
import com.allelio.gosport.adapter.wallet.DepositChannelAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.bean.DepositChannelBean
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.bean.SelectableAmount
import com.allelio.gosport.bean.UsdtAddressBean
import com.allelio.gosport.bean.UsdtRateBean
import com.allelio.gosport.bean.wallet.DepositTopChannelBean
import com.allelio.gosport.dialog.XDepositUsdtAddressPopup
import com.allelio.gosport.dialog.XDepositUsdtEditPopup
import com.allelio.gosport.dialog.XDepositUsdtSurePop
import com.allelio.gosport.model.OptionBean
import com.allelio.gosport.presenter.mine.CapitalSubsidiaryPresenter

// Deposit screen: payment type constants, the adapters, request beans and selection state per channel.
class DepositFragment : BaseFragment<CapitalSubsidiaryPresenter.DepositPresenter>() {
    /**
     * A new presenter is assigned each time this runs, replacing any earlier mPresenter.
     */
    override fun initPresenter() {
        mPresenter = CapitalSubsidiaryPresenter.DepositPresenter()
    }

    companion object {
        const val PAY_TYPE_ONLINE_BANK = 1
        const val PAY_TYPE_ALIPAY = 2
        const val PAY_TYPE_MANUAL_STORE = 3
        const val PAY_TYPE_CRYPTO = 4
        const val PAY_TYPE_BANK_TO_BANK = 5
        const val PAY_TYPE_JISU_USDT = 6
        const val PAY_TYPE_ALI_FAST = 7
        const val PAY_TYPE_WX_FAST = 8
        const val PAY_TYPE_ALI_SECOND = 9
        const val PAY_TYPE_E_PAY = 10
        const val PAY_TYPE_FAST_BANK = 11
        const val PAY_TYPE_K = 12//K币
    }

    /**
     * -1 means no payment type is selected yet; valid values are the PAY_TYPE constants 1 to 12,
     * which must stay distinct.
     */
    var payType: Int = -1
    var mDepositChannelBean: DepositChannelBean? = null
    var mUsdtRateBean: UsdtRateBean? = null
    /**
     * Limits and amount are kept as strings; empty means not yet set, and any comparison needs a
     * parse first.
     */
    var maxPay: String = ""
    var minPay: String = ""
    var amount: String = ""
    var usdtPromotionId: Int = -1
    val promotionList = ArrayList<PromotionBean>()
    private var isThirdDepositOpen: Boolean = false
    private var isNewBankPay: Boolean = false
    private var mDepositTopChannelBeans: ArrayList<DepositTopChannelBean>? = null
    private var mDepositTopChannelAdapter: DepositChannelAdapter? = null
    private var xDepositUsdtAddressPopup: XDepositUsdtAddressPopup? = null

    var xDepositMoneyEditPopup: XDepositUsdtEditPopup? = null
    var xDepositUsdtSurePop: XDepositUsdtSurePop? = null
    var xDepositUsdtAddressAdapter: XDepositUsdtAddressAdapter? = null
    var usdtAddressList: ArrayList<UsdtAddressBean.DataBean>? = null
    var fastAliAmount: SelectableAmount? = null
    var fastWxAmount: SelectableAmount? = null
    var ebpayAmount: Int? = null
    var secondAliAmount: Int? = null
    var fastBankAmount: Int? = null

    val bankItemList = ArrayList<BankItemBean>()
    /**
     * -1 means no bank or promotion is selected; any index other than -1 must stay within
     * bankItemList or promotionList.
     */
    var selBankIndexOnline = -1

    var selPromotionOnline = -1
    var selBankIndexAlipay = -1//支付宝选择银行

    var selPromotionAlipay = -1//支付宝优惠

    private var depositBankRequestBean: DepositRequestBean? = null
    private var depositOnlineRequestBean: DepositRequestBean? = null
    private var depositAliRequestBean: DepositRequestBean? = null
    private var depositUsdtAdapter: DepositUsdtAdapter? = null
    var aliFastAdapter: DepositFastPayAdapter? = null//支付宝
    var wxFastAdapter: DepositFastPayAdapter? = null//微信
    var depositJiSuAdapter: DepositJiSuAdapter? = null
    var ebpayAdapter: DepositAliSecondAdapter? = null
    var aliSecondAdapter: DepositAliSecondAdapter? = null//支付宝二所
    var fastBankAdapter: DepositAliSecondAdapter? = null//快速银行
    /**
     * Manual-deposit bank options are fixed in code rather than loaded: id 30 is labelled Alipay
     * and id 31 WeChat, so the ids and labels must stay paired.
     */
    private val bankOptionManualList = arrayListOf(
        OptionBean(30, "支付宝"), OptionBean(31, "微信")
    )
    /**
     * Manual deposit types are also fixed here: id 5 is the Alipay transfer and id 6 the WeChat
     * transfer, kept separate from the bank option ids above.
     */
    private val depositTypeManualList = arrayListOf(
        OptionBean(5, "支付宝转帐"), OptionBean(6, "微信转帐")
    )

    /**
     * Manual-deposit choices use -1 for nothing chosen, so 0 remains a valid first index or id.
     */
    private var selBankIdManual = -1//人工存款银行
    private var selDepositTypeManual = -1//人工存款类型
    private var selPromotionManual = -1//人工存款优惠

    /**
     * Promotion positions for the fast bank, E-pay and second Alipay channels start at -1, meaning
     * no promotion applied.
     */
    private var fastBankProPosition = -1
    private var secondEBProPosition = -1
    private var secondAliProPosition = -1//支付宝二所优惠

    var indexJISUPro = -1//jisu选中优惠
    var bankProId = -1
    var fastAliProId = -1//支付宝
    var fastWxProId = -1//微信
    /**
     * Unlike the selection fields, this starts at 0, so the first USDT entry counts as chosen by
     * default.
     */
    var usdtSelect = 0
    private var checkIdNum = 0
    var aliFastNo: String? = null
    var wxFastNo: String? = null
    var mJiSuDataBean: DepositJisuUSDTBean.DataBean? = null
}
