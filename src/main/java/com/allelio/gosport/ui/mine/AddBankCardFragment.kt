/*
 * Collects bank card details in a form and submits them through AddBankCardPresenter to bind a
 * card. initView sets up the fields and tip text, and requests the bank list. It also observes two
 * presenter results and wires the click listeners. The picker popups save list positions in three
 * index fields, with -1 meaning nothing is picked. The save button runs checkCanClickSumbit before
 * anything else, because the submit call reads values through those indices. A successful bind
 * closes the screen, while a failed one shows the server message.
 */
package com.allelio.gosport.ui.mine

import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.wallet.AddBankItemBean
import com.allelio.gosport.constant.BankConstants
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.AddBankCardPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.SpannableUtil
import kotlinx.android.synthetic.main.fragment_add_bank_card.view.*
import net.lucode.hackware.magicindicator.buildins.UIUtil

class AddBankCardFragment : BaseFragment<AddBankCardPresenter>() {
    /**
     * Starts as the constant bank list and is replaced by the server list when
     * addBankItemStateData succeeds. bankOptionIndex always refers to whichever list is current.
     */
    private var bankOptionList = BankConstants.bankOptionList
    private val provinceData = BankConstants.provinceData
    /**
     * Selection indices, where -1 means nothing is picked. countieSel indexes
     * provinceData[provinceSel].children, so it only has meaning together with the province it was
     * picked under.
     */
    private var bankOptionIndex = -1
    private var provinceSel = -1
    private var countieSel = -1
    override fun initView() {
        // Both card number fields accept digits only, so the later equality check compares plain
        // digit strings.
        mView.itemBankNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        mView.itemBankNumberConfirm.setInputType(InputType.TYPE_CLASS_NUMBER)
        mPresenter.getWithdrawalBank()
        // Builds the tip from three parts: the start string, the fixed middle fragment drawn in
        // color_CC3333, and the tail string. The span's onClick is empty, so the span only styles
        // the text.
        SpannableUtil.setSpanClick(
            _mActivity.resources.getString(R.string.add_bank_card_tip_start),
            "提交后将无法修改",
            _mActivity.resources.getString(R.string.add_bank_card_tip),
            ResUtil.getColor(R.color.color_CC3333),
            mView.tvTip as AppCompatTextView,
            object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) { //取消下划线
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
        )
        // The name field can be edited only when the cached profile has no trueName. A stored name
        // is shown read-only and is the value that gets submitted.
        val playerInfoBean = UserCache.getPlayerInfoBean()
        mView.itemName.etContent?.let {
            it.isEnabled = TextUtils.isEmpty(playerInfoBean.trueName)
        }

        // inputFilter is a property set when the fragment is constructed, so it already exists
        // when initView runs.
        mView.itemName.etContent?.let {
            it.filters = arrayOf(inputFilter)
        }
        if (!TextUtils.isEmpty(UserCache.getPlayerInfoBean().trueName)) {
            mView.itemName.setContent(UserCache.getPlayerInfoBean().trueName)
        }

        // A result with isSuc leaves the screen by a back press, and any other result toasts its
        // resultMessage. A null result only hides the loading indicator that the save button
        // showed.
        mPresenter.addBankCardStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.apply {
                    if (t.isSuc){
                        _mActivity.onBackPressed()
                    }else{
                        showToast(t.resultMessage)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
            }
        })
        mPresenter.addBankItemStateData.observe(this, object : BaseCallBack<AddBankItemBean?>() {
            override fun onSuccess(t: AddBankItemBean?) {
                t?.let {
                    // Replaces the constant list with the server list. bankOptionIndex is reset
                    // and the shown bank cleared, since an earlier pick indexed the old list.
                    bankOptionList = it.data
                    bankOptionIndex = -1
                    mView.itemOpenBank.setContent("")
                }

            }

            // A failed load keeps the constant list and any bank already picked from it.
            override fun onError(e: Throwable?) {

            }
        })

        mView.itemOpenBank.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                showSelectBank()
            }
        })
        mView.itemProvince.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                showSelectProvince()
            }
        })
        mView.itemCounties.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                showSelectCountie()
            }
        })
        mView.btnSave.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // Submission starts only after every check passes. That keeps the get calls below
                // in range, because bankOptionIndex, provinceSel and countieSel have each been
                // checked against -1.
                if (checkCanClickSumbit()) {
                    showLoading()
                    mPresenter.bindSavingCardAction(
                        MMKVUtil.getInstance().getString(Constants.USER_NAME),
                        mView.itemBankNumber.content,
                        bankOptionList.get(bankOptionIndex).type,
                        mView.itemBankBranch.content,
                        provinceData.get(provinceSel).name,
                        provinceData.get(provinceSel).children.get(countieSel),
                        if (!TextUtils.isEmpty(UserCache.getPlayerInfoBean().trueName)){
                            UserCache.getPlayerInfoBean().trueName
                        }else{
                            mView.itemName.etContent?.text.toString()
                        }
                    )
                }
            }
        })

    }

    override fun initPresenter() {
        mPresenter = AddBankCardPresenter()
    }

    override fun getLayoutId()= R.layout.fragment_add_bank_card
    /**
     * Accepts inserted text only when it contains at least one character in U+4E00 to U+9FA5. Any
     * other insert returns "" and is dropped. A deletion still goes through, because its source is
     * already empty. A pasted mix that contains one such character is accepted whole.
     */
    var inputFilter: InputFilter = object : InputFilter {
        override fun filter(
            s: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val regex = Regex("[\u4E00-\u9FA5]")
            // Example: appending one character to a 4-character name gives end 1 plus dend 4 = 5,
            // which is accepted. With 5 characters already present the sum is 6, so the character
            // is refused.
            if (regex.containsMatchIn(s)){
                return if (end + dend > 5) { //输入的长度加上EditText中已输入的长度大于5，返回""拒绝输入
                    ""
                } else null
            }else{
                return ""
            }
        }

    }

    /**
     * The popup lists bank names from bankOptionList as it is when opened. The picked position is
     * saved as bankOptionIndex for the submit call.
     */
    private fun showSelectBank() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .maxHeight(UIUtil.dip2px(context, 500.0))
            .asCenterList(getString(R.string.select_bank_name), Array(bankOptionList.size) {
                bankOptionList.get(it).bankName
            }, object : OnSelectListener {
                override fun onSelect(position: Int, text: String) {
                    bankOptionIndex = position
                    mView.itemOpenBank.setContent(text)
                }
            })
            .show()
    }

    private fun showSelectProvince() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .maxHeight(UIUtil.dip2px(context, 500.0))
            .asCenterList(getString(R.string.select_province), Array(provinceData.size) {
                provinceData.get(it).name
            }, object : OnSelectListener {
                override fun onSelect(position: Int, text: String) {
                    // Choosing a different province clears the county, because countieSel indexes
                    // the old province's children. Choosing the same province again keeps the
                    // county.
                    if (position != provinceSel) {
                        countieSel = -1
                        mView.itemCounties.setContent("")
                    }
                    provinceSel = position
                    mView.itemProvince.setContent(text)
                }
            })
            .show()
    }

    private fun showSelectCountie() {

        // Without a picked province there is no children list to show, so the user is told to pick
        // one first.
        if (provinceSel == -1) {
            showToast(getString(R.string.first_select_province))
            return
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .maxHeight(UIUtil.dip2px(context, 500.0))
            .asCenterList(getString(R.string.select_countie), Array(provinceData.get(provinceSel).children.size) {
                provinceData.get(provinceSel).children.get(it)
            }, object : OnSelectListener {
                override fun onSelect(position: Int, text: String) {
                    countieSel = position
                    mView.itemCounties.setContent(text)
                }
            })
            .show()
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one toast appears.
     * The name is required only when no cached trueName exists.
     */
    private fun checkCanClickSumbit(): Boolean {

        if (TextUtils.isEmpty(UserCache.getPlayerInfoBean().trueName)){
            if(TextUtils.isEmpty(mView.itemName.etContent?.text.toString())){
                showToast(getString(R.string.wallet_input_real_name))
                return false
            }

        }
        if (bankOptionIndex == -1) {
            showToast(getString(R.string.select_bank_name))
            return false
        }
        if (provinceSel == -1) {
            showToast(getString(R.string.select_province))
            return false
        }
        if (countieSel == -1) {
            showToast(getString(R.string.select_countie))
            return false
        }
        if (TextUtils.isEmpty(mView.itemBankBranch.content)) {
            showToast(getString(R.string.account_branch_required))
            return false
        }
        if (TextUtils.isEmpty(mView.itemBankNumber.content)) {
            showToast(getString(R.string.please_edit_bank_card_number))
            return false
        }
        if (TextUtils.isEmpty(mView.itemBankNumberConfirm.content)) {
            showToast(getString(R.string.please_confirm_bank_card_number))
            return false
        }
        // An exact string comparison, so both entries must match digit for digit.
        if (!mView.itemBankNumber.content.equals(mView.itemBankNumberConfirm.content)) {
            showToast(getString(R.string.confirm_bank_card_not_same))
            return false
        }
        return true
    }

    /**
     * Adds nothing to the base behavior.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
    }

}
