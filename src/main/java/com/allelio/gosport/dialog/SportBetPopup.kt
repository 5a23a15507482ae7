/*
 * Shows a bottom sheet where the user picks a stake for one sports selection and submits it. The
 * constructor takes the match, a menu type, an option bean and an onDish callback. setHint and
 * setOnBetClickListener supply the stake limits and the bet listener, and they must be called
 * before onCreate runs for the limits to be shown and checked. onCreate fills the selection labels
 * according to menu type and play id. It then wires a digit keypad and preset-amount chips that
 * write into textMoneyBuilder, which mirrors the tvMoney text; the bet button checks that amount
 * against the limits before calling the listener, and two toggles handle the remember-amount flag
 * and the odds preference.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sport.SportUserBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.ItemDepositNumberView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

/**
 * Description: 体育选择投注金额弹窗
 */
class SportBetPopup(
	context: Context,
	mSportMatchBean: SportMatchLastBean?,
	menuType: Int?,
	sportOlBean: SportOlBean?,
	onDish: (String) -> Unit
) :
	BottomPopupView(context) {

	private var mContext: Context? = context

	private var mSportMatchBean: SportMatchLastBean? = mSportMatchBean

	/**
	 * Unwrapped with !!, so construction throws if menuType is null. 100 selects the champion
	 * labels, 1, 3, 4 and 11 select the match labels, and any other value leaves the layout's own
	 * label text in place.
	 */
	private val type: Int = menuType!!
	/**
	 * Supplies the option name, which is shown only for the champion type 100.
	 */
	private var mCurrNormalBean: SportOlBean? = sportOlBean

	/**
	 * Holds the stake typed so far. It is created empty in onCreate and stays null before that.
	 * Every keypad, delete and preset handler keeps it equal to the tvMoney text, and the bet
	 * button reads it as the stake.
	 */
	private var textMoneyBuilder: StringBuilder? = null
	/**
	 * Loaded from the MMKV key ISREMEMBERMONEY in onCreate. The ivRemMoney toggle flips it and
	 * writes the same key; in this class the flag only selects the toggle icon.
	 */
	private var isRememberMoney = false

	/**
	 * Set through setOnBetClickListener; while it is null, a bet click that passes the limit
	 * checks does nothing.
	 */
	private var mListener: OnBetClickListener? = null

	/**
	 * Only the first entry is read, for minBet and orderMaxPay. When this list is null or empty,
	 * no hint is shown and the bet button ignores clicks.
	 */
	private var mSportMaxMinBean: ArrayList<SportBetMaxMinBean>? = null


	/**
	 * Receives "1" or "2" from the odds toggle, always the opposite of the userBetPrefer value
	 * read at click time.
	 */
	private var onDish: (String) -> Unit = onDish

	/**
	 * A null argument keeps the previous list instead of clearing it. onCreate reads the list once
	 * for the hint, so later calls only affect the limit checks on the bet button.
	 */
	fun setHint(sportBetMaxMinBean: ArrayList<SportBetMaxMinBean>?) {
		if (sportBetMaxMinBean != null) {
			mSportMaxMinBean = sportBetMaxMinBean
		}
	}

	override fun onCreate() {
		super.onCreate()

		isRememberMoney = MMKVUtil.getInstance().getBoolean("ISREMEMBERMONEY")

		if (ListUtil.isNotEmpty(mSportMaxMinBean)) {
			// The hint reads as min-max: for example, minBet 10 and orderMaxPay 5000 give
			// "10-5000".
			findViewById<TextView>(R.id.tvMoney).setHint("${mSportMaxMinBean?.get(0)?.minBet}-${mSportMaxMinBean?.get(0)?.orderMaxPay}")
		}
//    100 冠军
		@Suppress("NAME_SHADOWING") var type = type

		// Picks which labels to fill: match markets use currentMarket and playId, while 100 uses
		// the tournament and option name.
		when (type) {
			1, 3, 4, 11 -> {
				findViewById<TextView>(R.id.tvSecondNum).setText(mSportMatchBean?.playName)
				findViewById<TextView>(R.id.tvTeam).setText("${mSportMatchBean?.home}-${mSportMatchBean?.away}")

				// With no current market, onCreate returns here, so every step after this point is
				// skipped, including the toggle icons and all click listeners.
				val mCurrentMarket = mSportMatchBean?.currentMarket ?: return
				// The first odds entry drives both the odds text and the selection labels set
				// below.
				val data = mCurrentMarket.marketOddsList?.get(0)
				// The odds value is formatted with getRoundTwo before it is shown.
				data?.let { findViewById<TextView>(R.id.tvOdds).setText(StringUtils.getRoundTwo(it.oddsValue)) }

				// 按玩法 playId 显示所选投注项
				when {
					// These play ids are treated as win/draw/win markets: the selection is the
					// home side, the away side or a draw.
					mSportMatchBean?.playId == 1 || mSportMatchBean?.playId == 17 || mSportMatchBean?.playId == 32 || mSportMatchBean?.playId == 225 -> {
						when {
							// "1" is tested before "2", so an oddsType containing both shows as a
							// home win; one containing neither falls through to the draw branch.
							data?.oddsType?.contains("1")!! -> {
								findViewById<TextView>(R.id.tvState).setText("主胜")
								findViewById<TextView>(R.id.tvName).setText(mSportMatchBean?.home)
							}

							data?.oddsType?.contains("2")!! -> {
								findViewById<TextView>(R.id.tvState).setText("客胜")
								findViewById<TextView>(R.id.tvName).setText(mSportMatchBean?.away)
							}

							else -> {
								findViewById<TextView>(R.id.tvState).setText("平局")
								findViewById<TextView>(R.id.tvName).setText("平局")
							}
						}

					}
					// Over/under markets: an oddsType containing "Over" shows 大球 plus the line, so
					// marketValue 2.5 gives "大球  2.5"; any other oddsType is shown as 小球.
					mSportMatchBean?.playId == 2 || mSportMatchBean?.playId == 18 || mSportMatchBean?.playId == 34 || mSportMatchBean?.playId == 114 || mSportMatchBean?.playId == 233 -> {
						if (data?.oddsType?.contains("Over")!!) {
							findViewById<TextView>(R.id.tvState).setText("大球  ${mCurrentMarket.marketValue}")
							findViewById<TextView>(R.id.tvName).setText(mSportMatchBean?.home)
						} else {
							findViewById<TextView>(R.id.tvState).setText("小球  ${mCurrentMarket.marketValue}")
							findViewById<TextView>(R.id.tvName).setText(mSportMatchBean?.away)
						}
					}
					// Appends marketValue directly to the chosen side's name, so home "A" with
					// marketValue "-0.5" gives "A-0.5". If oddsType contains neither "1" nor "2",
					// tvName keeps its layout text.
					mSportMatchBean?.playId == 4 || mSportMatchBean?.playId == 19 || mSportMatchBean?.playId == 31 || mSportMatchBean?.playId == 113 || mSportMatchBean?.playId == 232 -> {
						if (data?.oddsType?.contains("1")!!) {
							findViewById<TextView>(R.id.tvName).setText("${mSportMatchBean?.home}${mCurrentMarket.marketValue}")
						} else if (data?.oddsType?.contains("2")!!) {
							findViewById<TextView>(R.id.tvName).setText("${mSportMatchBean?.away}${mCurrentMarket.marketValue}")
						}
					}
					// Colons become dashes, so an oddsType of "2:1" is shown as "2-1".
					mSportMatchBean?.playId == 7 -> {
						findViewById<TextView>(R.id.tvName).setText(data?.oddsType?.replace(":", "-"))
					}
					// Shows marketValue alone as the name and leaves tvState with its layout text.
					mSportMatchBean?.playId == 32 || mSportMatchBean?.playId == 117 || mSportMatchBean?.playId == 226 -> {
						findViewById<TextView>(R.id.tvName).setText(mCurrentMarket.marketValue)

					}
					mSportMatchBean?.playId == 107 -> {
						// Builds the name from each "And" part of oddsType. For example,
						// "1XAndYes" splits into "1X" and "Yes", which gives home name + "平局" +
						// "&是".
						val nameList = data?.oddsType?.split("And")
						val sb = StringBuilder()
						repeat(nameList!!.size) {
							if (nameList[it] == "Yes") {
								sb.append("&是")
							} else if (nameList[it] == "No") {
								sb.append("&否")
							} else {
								val url: String = nameList[it]
								// Each character of a part that is not Yes or No maps to a name:
								// '1' gives home, '2' gives away, and any other character gives
								// 平局.
								repeat(url.length) { it2 ->
									if (url[it2] == '1') {
										sb.append(mSportMatchBean?.home)
									} else if (url[it2] == '2') {
										sb.append(mSportMatchBean?.away)
									} else {
										sb.append("平局")
									}
								}
							}
						}

						findViewById<TextView>(R.id.tvName).setText(sb.toString())
					}
					else -> {
						// Play ids not listed above show marketValue as the name and the raw
						// oddsType as the state.
						findViewById<TextView>(R.id.tvName).setText(mCurrentMarket.marketValue)

						findViewById<TextView>(R.id.tvState).setText(data?.oddsType)
					}
				}
			}
			// Champion bets read odds from the match's own marketOddsList rather than from
			// currentMarket, and show the tournament name where match bets show the teams.
			100 -> {
				val mCurrentMarket = mSportMatchBean?.marketOddsList?.get(0)
				findViewById<TextView>(R.id.tvName).setText(mCurrNormalBean?.on)
//                冠军赔率
				mCurrentMarket?.let { findViewById<TextView>(R.id.tvOdds).setText(StringUtils.getRoundTwo(it.oddsValue)) }

				findViewById<TextView>(R.id.tvSecondNum).setText("冠军")
				findViewById<TextView>(R.id.tvTeam).setText(mSportMatchBean?.tournamentName)
			}
		}
		// The icon follows the flag loaded from MMKV at the start of onCreate.
		if (isRememberMoney) {
			findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_on)
		} else {
			findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_off)
		}

		val sportUserBean: SportUserBean = UserCache.getSportUserBean()
		// userBetPrefer "1" shows the auto switch as on; any other value, including null, shows it
		// as off.
		if (sportUserBean.userBetPrefer.equals("1")) {
			findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_on)
		} else {
			findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_off)
		}

//          输入金额操作
		textMoneyBuilder = StringBuilder("")
		// Each key appends its digits to the builder and then redisplays the whole builder, so
		// tvMoney and the builder stay identical; for example, pressing 1, 0 and 00 gives "1000".
		findViewById<ItemDepositNumberView>(R.id.itemFirst).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("1")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemSecond).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("2")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemThird).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("3")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemFour).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("4")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemFive).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("5")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemSix).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("6")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemSeven).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("7")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemEight).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("8")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemNine).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("9")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ItemDepositNumberView>(R.id.itemTen).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("0")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		// Appends two zeros with one press.
		findViewById<ItemDepositNumberView>(R.id.itemDoubleZero).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				textMoneyBuilder?.append("00")
				findViewById<TextView>(R.id.tvMoney).setText(textMoneyBuilder)
			}
		})
		findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				// Trims the displayed text rather than the builder, then rebuilds the builder from
				// the result so the two stay in step. If the display is empty, the click does
				// nothing.
				val sourceText: String = findViewById<TextView>(R.id.tvMoney).text.toString()
				if (!TextUtils.isEmpty(sourceText)) {
					val result: String = sourceText.substring(0, sourceText.length - 1)
					textMoneyBuilder = StringBuilder(result)
					findViewById<TextView>(R.id.tvMoney).setText(result)
				}
			}
		})
		// Clears both the display and the builder. Returning true consumes the long press, so no
		// click follows it.
		findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnLongClickListener(object : View.OnLongClickListener {
			override fun onLongClick(vv: View): Boolean {
				findViewById<TextView>(R.id.tvMoney).setText("")
				clearEditTextBuilder()
				return true
			}
		})

		// Presets replace the stake rather than append to it: the builder is cleared before the
		// chip text is added, so tapping 100 after typing 5 gives "100", not "5100". The tapped
		// chip turns color_333333 and the other chips turn color_6A7391.
		findViewById<TextView>(R.id.tvMoney100).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				findViewById<TextView>(R.id.tvMoney).setText(findViewById<TextView>(R.id.tvMoney100).text)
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
		// Same replace-and-highlight steps as the 100 chip, here for the 200 chip.
		findViewById<TextView>(R.id.tvMoney200).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				findViewById<TextView>(R.id.tvMoney).setText(findViewById<TextView>(R.id.tvMoney200).text)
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
		// Same replace-and-highlight steps, here for the 500 chip.
		findViewById<TextView>(R.id.tvMoney500).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				findViewById<TextView>(R.id.tvMoney).setText(findViewById<TextView>(R.id.tvMoney500).text)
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
		// Same replace-and-highlight steps, here for the 1000 chip.
		findViewById<TextView>(R.id.tvMoney1000).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				findViewById<TextView>(R.id.tvMoney).setText(findViewById<TextView>(R.id.tvMoney1000).text)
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
		// Same replace-and-highlight steps, here for the 2000 chip.
		findViewById<TextView>(R.id.tvMoney2000).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				findViewById<TextView>(R.id.tvMoney).setText(findViewById<TextView>(R.id.tvMoney2000).text)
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
			override fun onSingleClick(view: View?) {

			}


		})

		// The stake is checked against the first limit entry only. The minimum is checked before
		// the maximum, and only a stake within both limits reaches the listener.
		findViewById<TextView>(R.id.tvBet).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View) {
				if (ListUtil.isNotEmpty(mSportMaxMinBean)) {
					// The limits and the stake all go through formatStringToDouble. For example,
					// with minBet "10" and orderMaxPay "5000", a stake of "5" shows the minimum
					// toast, "6000" shows the maximum toast, and "100" is passed to the listener.
					if (StringUtils.formatStringToDouble(mSportMaxMinBean?.get(0)?.minBet)
						> StringUtils.formatStringToDouble(textMoneyBuilder.toString())) {
						Toast.makeText(
							context,
							"最新单笔投注金额为${mSportMaxMinBean?.get(0)?.minBet}",
							Toast.LENGTH_SHORT
						).show()
					} else if (StringUtils.formatStringToDouble(mSportMaxMinBean?.get(0)?.orderMaxPay)
						< StringUtils.formatStringToDouble(textMoneyBuilder.toString())) {
						Toast.makeText(
							context,
							"最大单笔投注金额为${mSportMaxMinBean?.get(0)?.orderMaxPay}",
							Toast.LENGTH_SHORT
						).show()
					} else {
						// The stake goes to the listener as the raw builder string.
						// mSportMatchBean is asserted non-null here, and onBetChampion is never
						// called from this class.
						mListener?.bet(
							textMoneyBuilder.toString(),
							mSportMatchBean!!
						)
					}
				}
			}
		})
		// Flips the flag, writes the new value to ISREMEMBERMONEY straight away, and swaps the
		// icon to match, so the next popup starts in the same state.
		findViewById<ImageView>(R.id.ivRemMoney).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View?) {
				if (isRememberMoney) {
					isRememberMoney = false
					MMKVUtil.getInstance().saveBoolean("ISREMEMBERMONEY", false)
					findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_off)
				} else {
					isRememberMoney = true
					MMKVUtil.getInstance().saveBoolean("ISREMEMBERMONEY", true)
					findViewById<ImageView>(R.id.ivRemMoney).setImageResource(R.mipmap.icon_sport_on)

				}
			}
		})

		// Reads userBetPrefer fresh from UserCache on every click, then reports the opposite value
		// through onDish and flips the icon. This handler does not write userBetPrefer itself.
		findViewById<ImageView>(R.id.ivOddsAutoSwitch).setOnClickListener(object : XSingleClickListener() {
			override fun onSingleClick(view: View?) {
				val sportUserBean: SportUserBean = UserCache.getSportUserBean()
				if (sportUserBean.userBetPrefer.equals("1")) {
					onDish("2")
					findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_off)
				} else {
					onDish("1")
					findViewById<ImageView>(R.id.ivOddsAutoSwitch).setImageResource(R.mipmap.icon_sport_on)
				}
			}
		})
	}

	//    清空 builder
	private fun clearEditTextBuilder() {
		// Empties the builder in place, so the same StringBuilder instance stays in
		// textMoneyBuilder. If the builder is null, as it is before onCreate, nothing happens.
		if (textMoneyBuilder != null) {
			val length: Int = textMoneyBuilder!!.length
			textMoneyBuilder!!.delete(0, length)
		}
	}

	/**
	 * Callbacks for submitting a stake; this class invokes only bet, passing the stake string
	 * exactly as typed.
	 */
	interface OnBetClickListener {
		fun onBetChampion(
			money: String,
			mSportChampionClickBean: SportChampionClickBean
		)

		fun bet(money: String, mSportMatchBean: SportMatchLastBean)
	}

	fun setOnBetClickListener(listener: OnBetClickListener) {
		mListener = listener
	}

	/**
	 * BottomPopupView inflates this layout as the popup content, so it must contain every view id
	 * looked up in onCreate.
	 */
	override fun getImplLayoutId(): Int {
		return R.layout.xpop_sport_bet
	}

}
