/*
 * Shows the player's profile screen from the cached player bean in UserCache: name, real name,
 * phone, email and birthday rows, plus a completion percentage and progress bar. updateUi reads
 * the cache and redraws everything. It runs from initView and again each time the fragment becomes
 * visible after the first, so edits made in the real-name, email and phone screens started from
 * the rows show up on return. The birthday row opens a date picker only while no birthday is
 * stored; the chosen date is kept in birthdayStr and sent through the presenter, and on success it
 * is written into the cached bean before redrawing. Broccoli placeholders cover the rows and are
 * cleared on every result or error of the birthday update.
 */
package com.allelio.gosport.ui.mine

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.PersonalInfoPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.PersonalInfoItemView
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleClickListener

import java.util.Calendar

class PersonalInfoFragment : BaseFragment<PersonalInfoPresenter>() {

    //用于解决重复刷新UI
    var isInit = false

    //选择生日使用
    private var selDate = 0
    private var selMonth = 0
    private var selYear = 0

    /**
     * Date chosen in the picker, held until the server confirms so it can then be copied into the
     * cached bean.
     */
    var birthdayStr = ""

    var broccoli = Broccoli()

    override fun initPresenter() {
        mPresenter = PersonalInfoPresenter()
    }

    /**
     * Skips one refresh right after initView, which has already called updateUi.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isInit) {
            updateUi()
        } else {
            isInit = false
        }
    }

    override fun initView() {
        isInit = true

        updateUi()

        // Registers the name, progress area, tip and the four sub-views of each info row as
        // placeholders; they appear only once broccoli.show() runs in the picker callback and are
        // removed in both result branches below.
        broccoli.addPlaceholders(
            mView.findViewById<AppCompatTextView>(R.id.tvUserName),
            mView.findViewById<LinearLayout>(R.id.progressMask),
            mView.findViewById<AppCompatTextView>(R.id.tvProgress),
            mView.findViewById<AppCompatTextView>(R.id.tvTip),
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).findViewById<AppCompatImageView>(R.id.ivLabel),
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).findViewById<AppCompatTextView>(R.id.tvItemName),
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).findViewById<AppCompatTextView>(R.id.tvSubDes),
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).findViewById<AppCompatImageView>(R.id.ivNext),
            mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday).findViewById<AppCompatImageView>(R.id.ivLabel),
            mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday).findViewById<AppCompatTextView>(R.id.tvItemName),
            mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday).findViewById<AppCompatTextView>(R.id.tvSubDes),
            mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday).findViewById<AppCompatImageView>(R.id.ivNext),
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).findViewById<AppCompatImageView>(R.id.ivLabel),
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).findViewById<AppCompatTextView>(R.id.tvItemName),
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).findViewById<AppCompatTextView>(R.id.tvSubDes),
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).findViewById<AppCompatImageView>(R.id.ivNext),
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).findViewById<AppCompatImageView>(R.id.ivLabel),
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).findViewById<AppCompatTextView>(R.id.tvItemName),
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).findViewById<AppCompatTextView>(R.id.tvSubDes),
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).findViewById<AppCompatImageView>(R.id.ivNext)
        )

        // Handles the reply to updateBirthday; placeholders and loading are cleared before the
        // null check, so a null result does not leave them on screen.
        mPresenter.birthdayStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {

            override fun onSuccess(t: SimpleResultBean?) {
                broccoli.removeAllPlaceholders()
                hideLoading()
                if (null == t) {
                    return
                }

                // The cache is updated only on success, so a failed request leaves the stored
                // birthday empty and the row still opens the picker.
                if (t.isSuc) {
                    val player = UserCache.getPlayerInfoBean()
                    player.setBirthday(birthdayStr)
                    updateUi()
                } else {
                    showToast(t.getResultMessage())
                }
            }

            override fun onError(throwable: Throwable?) {
                broccoli.removeAllPlaceholders()
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mView.findViewById<PersonalInfoItemView>(R.id.itemRealName)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(RealNameFragment())
                }
            })

        mView.findViewById<PersonalInfoItemView>(R.id.itemEmail)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(EmailFragment())
                }
            })

        mView.findViewById<PersonalInfoItemView>(R.id.itemPhone)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    start(PhoneFragment())
                }
            })

        mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // The picker opens only while the cached birthday is empty, so once a birthday
                    // is set it cannot be changed from here.
                    val player = UserCache.getPlayerInfoBean()
                    if (TextUtils.isEmpty(player.birthday)) {
                        selectBirthday(player)
                    }
                }
            })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_info
    }

    /**
     * 选择生日
     */
    private fun selectBirthday(playerInfo: PlayerInfoBean) {
        // No picker is built while the fragment has no context.
        if (context == null) return
        if (TextUtils.isEmpty(playerInfo.birthday)) {
            this.selYear = 1970
            this.selMonth = 0
            this.selDate = 1
        } else {
            // Expects three dash-separated numeric parts with the year first; for example
            // "1990-05-17" gives selYear 1990, selMonth 4 and selDate 17. Any other split falls
            // back to 1 January 1970.
            val birthday = playerInfo.birthday
            val list: List<String> = birthday.split("-")
            if (3 == list.size) {
                this.selYear = list[0].toInt()
                this.selMonth = list[1].toInt() - 1
                this.selDate = list[2].toInt()
            } else {
                this.selYear = 1970
                this.selMonth = 0
                this.selDate = 1
            }
        }

        //时间选择器
        //起始时间
        val startDate = Calendar.getInstance()
        // The earliest selectable date is 1 January 1970; endDate, left at the current time, makes
        // today the latest.
        startDate.set(1970, 0, 1)
        //默认时间
        val curDate = Calendar.getInstance()
        curDate.set(selYear, selMonth, selDate)
        //结束时间
        val endDate = Calendar.getInstance()
        // On confirm the date is formatted, placeholders are shown and the update request is sent;
        // the cache changes only when birthdayStateData reports success. setType enables only the
        // year, month and day wheels, and the picker is attached to clContainer.
        val timePickerView = TimePickerBuilder(_mActivity, OnTimeSelectListener() { date, _ ->
            birthdayStr = DateFormatUtils.formatDateYYMMDD(date)
            broccoli.show()
            mPresenter.updateBirthday(birthdayStr)
        })
            .setDate(curDate)
            .setRangDate(startDate, endDate)
            .setContentTextSize(18)
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setDecorView(mView.findViewById<ConstraintLayout>(R.id.clContainer))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.year),
                getString(R.string.month),
                getString(R.string.day),
                getString(R.string.hour),
                getString(R.string.min),
                getString(R.string.sec)
            )
            .setLineSpacingMultiplier(2.5f)
            .isCenterLabel(false)
            .build()

        timePickerView.show()

    }

    private fun updateUi() {
        val playerInfo = UserCache.getPlayerInfoBean()
        // An empty name leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(playerInfo.playerName)) {
            mView.findViewById<AppCompatTextView>(R.id.tvUserName).text =
                playerInfo.playerName
        }

        // Counts filled fields out of four: real name, phone and email each add one when
        // non-empty, and the birthday always adds one.
        var progress = 0
        if (!TextUtils.isEmpty(playerInfo.trueName)) {
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).setSubDes(
                playerInfo.trueName!!
            )
            progress += 1
        } else {
            mView.findViewById<PersonalInfoItemView>(R.id.itemRealName).setSubDes(
                getString(R.string.unverified)
            )
        }

        if (!TextUtils.isEmpty(playerInfo.tell)) {
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).setSubDes(playerInfo.tell!!)
            progress += 1
        } else {
            mView.findViewById<PersonalInfoItemView>(R.id.itemPhone).setSubDes(getString(R.string.unverified))
        }
        if (!TextUtils.isEmpty(playerInfo.email)) {
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).setSubDes(playerInfo.email!!)
            progress += 1
        } else {
            mView.findViewById<PersonalInfoItemView>(R.id.itemEmail).setSubDes(
                getString(R.string.unverified)
            )
        }
        // The birthday counts toward completion whether or not it is set, so the lowest value
        // shown is 25%.
        progress += 1
        mView.findViewById<PersonalInfoItemView>(R.id.itemBirthday)
            .setSubDes(playerInfo.birthday)

        val set = ConstraintSet()
        // Example: real name and phone filled with email empty gives progress 3, per 0.75 and
        // tempProgress 75; the bar's horizontal bias becomes 0.75 and the text reads "75%".
        val per = progress / 4.0F
        val tempProgress = (per * 100).toInt()
        // The constraint set is cloned from the current layout, changed and applied back, so the
        // layout's other constraints stay as they are.
        set.clone(mView.findViewById<ConstraintLayout>(R.id.layout_persion_data))
        set.setHorizontalBias(R.id.progressBar, per)
        set.applyTo(mView.findViewById<ConstraintLayout>(R.id.layout_persion_data))
        mView.findViewById<AppCompatTextView>(R.id.tvProgress).text = "$tempProgress%"
        mView.findViewById<ProgressBar>(R.id.progressBar).progress = tempProgress
    }

}
