/*
 * Shows a bottom-sheet stake entry for a single bet on one market. onCreate fills the selection
 * name, odds, type and team from the first entry of the match bean's bms list and from the info
 * bean, then wires a numeric keypad, preset amount buttons and two toggles. All stake input flows
 * into textMoneyBuilder, which tvMoney mirrors. The bet button parses that builder and checks it
 * against the market's smin and smax; only a stake in range is handed, with both beans, to the
 * OnBetClickListener. The remember-stake toggle is persisted in MMKV, while the odds-switch toggle
 * reads the cached sport user's preference and reports a choice through onDish.
 */
package com.allelio.gosport.dialog.fbsport

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.ItemDepositNumberView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import java.math.BigDecimal

/**
 * Both beans may be null; if mSportMatchBean is null or its bms list is empty, the market views
 * keep their layout defaults and the bet button does nothing, but the keypad and toggles still
 * work.
 */
class FBSportSingleBetPopup(
    context: Context, private var mSportMatchBean: FBBetMatchBean?,
    private var mFBBetMatchInfoBean: FBBetMatchInfoBean?
) : BottomPopupView(context) {
    /**
     * Callback for the odds-switch toggle; it receives "2" when the cached preference is "1" and
     * "1" otherwise, and nothing happens if it is null.
     */
    private var onDish: ((temp:String) -> Unit)? = null
    /**
     * Receiver of validated bets; while it is null, a stake that passes the min/max check is
     * silently dropped.
     */
    private var mListener: OnBetClickListener? = null
    private var mContext: Context? = context
    /**
     * Single source of the typed stake string that the bet button validates and sends; created in
     * onCreate, so the safe calls on it do nothing before then.
     */
    private var textMoneyBuilder: StringBuilder? = null
    /**
     * Mirror of the persisted "ISREMEMBERMONEY" flag, loaded in onCreate and flipped by the
     * ivRemMoney toggle.
     */
    private var isRememberMoney: Boolean = false

    init {
        this.onDish = onDish
    }

    /**
     * XPopup inflates this layout, so every view id looked up below must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpop_fb_sport_bet
    }

    /**
     * Runs after the layout from getImplLayoutId is inflated, which is why all the findViewById
     * lookups and listener wiring happen here rather than in the constructor.
     */
    override fun onCreate() {
        super.onCreate()
        // Loads the stored flag so the remember icon shows the choice saved on an earlier opening
        // of the popup.
        isRememberMoney = MMKVUtil.getInstance().getBoolean("ISREMEMBERMONEY")
        mSportMatchBean?.let {
            // Only the first market in bms is shown and later validated; any further entries are
            // not read here.
            if (ListUtil.isNotEmpty(mSportMatchBean?.bms)) {
                var mMarketsBean = mSportMatchBean?.bms?.get(0)
                // The hint shows the allowed stake range as min, a dash, then max, taken straight
                // from the market's smin and smax.
                findViewById<TextView>(R.id.tvMoney).hint = mMarketsBean?.smin.toString() + "-" + mMarketsBean?.smax.toString()
                findViewById<TextView>(R.id.tvName).apply {
                    text = mMarketsBean?.op?.nm
                }
                // In "HK" mode the displayed odds have 1 subtracted through BigDecimal, so odds of
                // 1.95 show as 0.95 with no binary rounding; in any other mode od is shown as is.
                if (Constants.FB_PLAY.equals("HK")) {
                    findViewById<TextView>(R.id.tvOdds).apply {
                        var tempOdds = mMarketsBean?.op?.od?.toString()
                        var tempNum = BigDecimal(tempOdds)
                        var tempSubNum = tempNum.subtract(BigDecimal("1"))
                        text = tempSubNum.toString()
                    }
                } else {
                    findViewById<TextView>(R.id.tvOdds).apply {
                        text = mMarketsBean?.op?.od?.toString()
                    }
                }
                findViewById<TextView>(R.id.tvSecondNum).apply {
                    text = mFBBetMatchInfoBean?.typeName
                }
                findViewById<TextView>(R.id.tvTeam).apply {
                    text = mFBBetMatchInfoBean?.name
                }
            }

        }
        findViewById<ImageView>(R.id.ivRemMoney).setImageResource(
            if (isRememberMoney) {
                R.mipmap.icon_sport_on
            } else {
                R.mipmap.icon_sport_off
            }
        )
        // A userBetPrefer of "1" means the odds switch starts on; any other value, including null
        // or no DB sport user loaded, shows it off.
        if (UserCache.getSportUserBean()?.userBetPrefer == "1") {
            findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_on)
        } else {
            findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_off)
        }
        // Starts each opening with an empty stake, so nothing typed in an earlier popup carries
        // over.
        textMoneyBuilder = StringBuilder("")
        // Each digit key appends its digit to the builder and then shows the builder in tvMoney,
        // so the displayed amount and the amount sent on bet stay identical.
        findViewById<ItemDepositNumberView>(R.id.itemFirst).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("1")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSecond).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("2")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemThird).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("3")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemFour).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("4")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemFive).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("5")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSix).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("6")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSeven).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("7")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemEight).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("8")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemNine).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("9")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemTen).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("0")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        // Appends two zeros in one tap, so typing 5 then this key gives "500".
        findViewById<ItemDepositNumberView>(R.id.itemDoubleZero).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("00")
                findViewById<TextView>(R.id.tvMoney).text = textMoneyBuilder
            }
        })
        // Removes the last character of the displayed amount, e.g. "1250" becomes "125"; an empty
        // amount is left untouched.
        findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val text: String = findViewById<TextView>(R.id.tvMoney).text.toString()
                if (!TextUtils.isEmpty(text)) {
                    val substring = text.substring(0, text.length - 1)
                    // Rebuilds the builder from the shortened text rather than editing it, which
                    // keeps builder and display equal even after a preset button filled both.
                    textMoneyBuilder = StringBuilder(substring)
                    findViewById<TextView>(R.id.tvMoney).text = substring
                }
            }
        })
        // A long press wipes both the display and the builder; returning true consumes the event,
        // so Android does not also deliver the single-digit delete click.
        findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                findViewById<TextView>(R.id.tvMoney).text = ""
                clearEditTextBuilder()
                return true
            }
        })
        // A preset replaces the whole stake with the label's own text and highlights this label in
        // color_333333 while all other presets return to color_6A7391.
        findViewById<TextView>(R.id.tvMoney100).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                findViewById<TextView>(R.id.tvMoney).text = findViewById<TextView>(R.id.tvMoney100).text
                // The builder is emptied in place and refilled from the label, so after the tap it
                // holds exactly the preset amount; digits typed afterwards append to it, e.g. 100
                // then 5 gives "1005".
                clearEditTextBuilder()
                textMoneyBuilder?.append(findViewById<TextView>(R.id.tvMoney100).text)
                findViewById<TextView>(R.id.tvMoney100).setTextColor(ResUtil.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tvMoney200).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney500).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney1000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney2000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoneyAll).setTextColor(ResUtil.getColor(R.color.color_6A7391))
            }
        })
        // Same flow as the 100 preset, with the 200 label highlighted.
        findViewById<TextView>(R.id.tvMoney200).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                findViewById<TextView>(R.id.tvMoney).text = findViewById<TextView>(R.id.tvMoney200).text
                clearEditTextBuilder()
                textMoneyBuilder?.append(findViewById<TextView>(R.id.tvMoney200).text)
                findViewById<TextView>(R.id.tvMoney100).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney200).setTextColor(ResUtil.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tvMoney500).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney1000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney2000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoneyAll).setTextColor(ResUtil.getColor(R.color.color_6A7391))
            }
        })
        // Same flow as the 100 preset, with the 500 label highlighted.
        findViewById<TextView>(R.id.tvMoney500).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                findViewById<TextView>(R.id.tvMoney).text = findViewById<TextView>(R.id.tvMoney500).text
                clearEditTextBuilder()
                textMoneyBuilder?.append(findViewById<TextView>(R.id.tvMoney500).text)
                findViewById<TextView>(R.id.tvMoney100).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney200).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney500).setTextColor(ResUtil.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tvMoney1000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney2000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoneyAll).setTextColor(ResUtil.getColor(R.color.color_6A7391))
            }
        })
        // Same flow as the 100 preset, with the 1000 label highlighted.
        findViewById<TextView>(R.id.tvMoney1000).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                findViewById<TextView>(R.id.tvMoney).text = findViewById<TextView>(R.id.tvMoney1000).text
                clearEditTextBuilder()
                textMoneyBuilder?.append(findViewById<TextView>(R.id.tvMoney1000).text)
                findViewById<TextView>(R.id.tvMoney100).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney200).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney500).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney1000).setTextColor(ResUtil.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tvMoney2000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoneyAll).setTextColor(ResUtil.getColor(R.color.color_6A7391))
            }
        })
        // Same flow as the 100 preset, with the 2000 label highlighted.
        findViewById<TextView>(R.id.tvMoney2000).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                findViewById<TextView>(R.id.tvMoney).text = findViewById<TextView>(R.id.tvMoney2000).text
                clearEditTextBuilder()
                textMoneyBuilder?.append(findViewById<TextView>(R.id.tvMoney2000).text)
                findViewById<TextView>(R.id.tvMoney100).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney200).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney500).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney1000).setTextColor(ResUtil.getColor(R.color.color_6A7391))
                findViewById<TextView>(R.id.tvMoney2000).setTextColor(ResUtil.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.tvMoneyAll).setTextColor(ResUtil.getColor(R.color.color_6A7391))
            }
        })
        findViewById<TextView>(R.id.tvMoneyAll).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
            }
        })
        // Validates the builder's stake against the first market's limits before any bet leaves
        // the popup; with no market nothing is checked or sent.
        findViewById<TextView>(R.id.tvBet).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (ListUtil.isNotEmpty(mSportMatchBean?.bms)) {
                    var mMarketsBean = mSportMatchBean?.bms?.get(0)
                    // The stake string is parsed through StringUtils.formatStringToDouble and
                    // compared with smin first; with smin 10 a stake of "5" stops here.
                    if (mMarketsBean?.smin!! > StringUtils.formatStringToDouble(textMoneyBuilder.toString())) {
                        // The toast shows the first market's minimum stake and the bet is not
                        // passed on.
                        Toast.makeText(
                            context,
                            "最新单笔投注金额为${mSportMatchBean?.bms!![0].smin}",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (mMarketsBean?.smax!! < StringUtils.formatStringToDouble(textMoneyBuilder.toString())) {
                        // Reached only when the stake is at least smin; with smax 5000 a stake of
                        // "6000" shows the maximum stake in a toast and is not passed on.
                        Toast.makeText(
                            context,
                            "最大单笔投注金额为${mSportMatchBean?.bms!![0].smax}",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // A stake within both limits, e.g. "500" for a 10 to 5000 range, is sent
                        // as the raw typed string together with both beans; the popup itself stays
                        // open here.
                        mListener?.bet(textMoneyBuilder.toString(), mFBBetMatchInfoBean!!, mSportMatchBean!!)
                    }
                }
            }
        })

        // Flips the remember flag, writes it to MMKV under the same key read in onCreate, and
        // swaps the icon to match; within this class the flag drives only that stored value and
        // the icon.
        findViewById<ImageView>(R.id.ivRemMoney).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                //点击 是否记住金额
                if (isRememberMoney) {
                    isRememberMoney = false
                    MMKVUtil.getInstance().saveBoolean("ISREMEMBERMONEY", isRememberMoney)
                    findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_off)

                } else {
                    isRememberMoney = true
                    MMKVUtil.getInstance().saveBoolean("ISREMEMBERMONEY", isRememberMoney)
                    findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_on)
                }
            }
        })

        // The branch is chosen from the cached user's userBetPrefer at tap time, not from the icon
        // currently shown.
        findViewById<ImageView>(R.id.ivOddsAutoSwitch).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // A cached preference of "1" reports "2" and shows the off icon; any other value,
                // including no cached user, reports "1" and shows the on icon.
                if (UserCache.getSportUserBean()?.userBetPrefer == "1") {
                    onDish?.invoke("2")
                    findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_off)
                }
                else {
                    onDish?.invoke("1")
                    findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_on)
                }
            }
        })
    }

    /**
     * Empties the builder in place, keeping the same instance that the keypad listeners append to;
     * does nothing before onCreate has created it.
     */
    private fun clearEditTextBuilder() {
        textMoneyBuilder?.let {
            it.delete(0, it.length)
        }
    }

    /**
     * Must be set for a stake that passes validation to reach the caller; setting it again
     * replaces the earlier listener.
     */
    fun setOnBetClickListener(listener: OnBetClickListener) {
        mListener = listener
    }

    /**
     * Callbacks through which the popup hands a chosen stake back to its caller.
     */
    interface OnBetClickListener {
        /**
         * Receives the stake exactly as typed, already checked against the first market's smin and
         * smax, plus both beans, which are non-null at this point because the popup asserts them
         * with !!.
         */
        fun bet(money: String, mFBBetMatchInfoBean: FBBetMatchInfoBean, mSportMatchBean: FBBetMatchBean)

        /**
         * Variant that pairs a stake string with a SportChampionClickBean instead of the match
         * beans.
         */
        fun onBetChampion(money: String, mSportChampionClickBean: SportChampionClickBean)

    }
}
