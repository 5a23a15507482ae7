/*
 * Builds and drives a bottom popup for a series (parlay) bet slip. notifyView turns the `bms`
 * entries of the passed bean into type-1 rows, pairing each with the `Constants.FBMSERIESLIST`
 * entry at the same index and skipping those without `op`. It turns the `sos` entries into type-2
 * rows and hands the whole list to `FBSportSeriesPopItemAdapter`. Tapping a row's amount field
 * makes it the target of an on-screen keypad that edits a shared `StringBuilder`. Removing a row
 * posts its info bean on `FB_SERIES_ADD`, and each `FB_NOTIFY_MONEY` event re-sums the type-2 bet
 * prices into the totals. Clear and bet actions are reported through `OnSeriesClearMatchListener`.
 */
package com.allelio.gosport.dialog.fbsport

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBSeriesMutiBean
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.sport.SportSeriesRecOddsPopup
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener

/**
 * A null `fbBetMatchBean` leaves the slip with no rows. `owner` is the lifecycle that scopes the
 * `FB_NOTIFY_MONEY` observer registered in notifyView.
 */
class FBSportSeriesPopup(context: Context, private var fbBetMatchBean: FBBetMatchBean?, private var owner: LifecycleOwner) :
    BottomPopupView(context) {
    private var sportSeriesPopItemAdapter: FBSportSeriesPopItemAdapter? = null
    private var sportSeriesMutiBeans: ArrayList<FBSeriesMutiBean>? = null
    private var mSportMaxMinBean: ArrayList<SportBetMaxMinBean>? = null
    /**
     * The row amount field the keypad currently writes into. It is null until an `etSeries` child
     * is tapped, so keypad presses before then change nothing.
     */
    private var mCurrEditText: TextView? = null
    /**
     * Declared nullable but only ever assigned doubles, starting at 0.0, so the `!!` reads in the
     * bet and money handlers do not hit null.
     */
    private var totalPrice: Double? = 0.0
    /**
     * Keypad buffer for the selected field. It is replaced whenever a field is selected or a
     * character is deleted, so it always starts from the field's current text.
     */
    private var textMoneyBuilder: StringBuilder? = null
    private var isAcceptOdd = false
    var fbMatchType = 0
    private var mSingleChoiceListener: ISingleChoiceListener? = null

    /**
     * notifyView runs first so the row list, adapter and money observer exist before any button
     * listener can fire.
     */
    override fun onCreate() {
        super.onCreate()
        notifyView()
        findViewById<ImageView>(R.id.ivOddHelp).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                XPopup.Builder(context).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                    .asCustom(SportSeriesRecOddsPopup(context)).show()
            }
        })
        findViewById<ImageView>(R.id.ivReceiceState).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each tap flips `isAcceptOdd` and swaps the icon to match the new state.
                if (isAcceptOdd) {
                    isAcceptOdd = false
                    findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_sport_rec_bg)
                } else {
                    isAcceptOdd = true
                    findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_recevice_odds)
                }
            }

        })

        findViewById<ConstraintLayout>(R.id.clFold).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Hides the keypad only while it is visible; the keypad is shown again by tapping
                // a row's amount field.
                if (findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility = View.GONE
                }
            }
        })
        /*****
         * 数字键盘
         */
        findViewById<TextView>(R.id.tvOne).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each digit key appends to the shared buffer, then writes the whole buffer into
                // the selected field. A field showing "50" becomes "505" after pressing 5.
                textMoneyBuilder?.append("1")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvTwo).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("2")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvThree).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("3")
                mCurrEditText?.text = textMoneyBuilder

            }
        })

        findViewById<TextView>(R.id.tvFour).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("4")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvFive).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("5")
                mCurrEditText?.text = textMoneyBuilder

            }
        })

        findViewById<TextView>(R.id.tvSix).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("6")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvSeven).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("7")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvEight).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("8")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvNine).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("9")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvZero).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                textMoneyBuilder?.append("0")
                mCurrEditText?.text = textMoneyBuilder

            }
        })
        findViewById<TextView>(R.id.tvPoint).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The point key appends "." in the same way as the digits, with no check on how
                // many points the text already holds.
                textMoneyBuilder?.append(".")
                mCurrEditText?.text = textMoneyBuilder
            }
        })


        findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val text = mCurrEditText?.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    // Drops the last character, so "12.5" becomes "12.". Empty text is left as it
                    // is.
                    val fastText = text.substring(0, text.length - 1)
                    // The buffer is rebuilt from the shortened text so the next key press appends
                    // to "12." and not to the old "12.5".
                    textMoneyBuilder = StringBuilder(fastText)
                    mCurrEditText?.text = fastText
                }

            }
        })
        findViewById<ConstraintLayout>(R.id.clClear).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The popup closes first, then the host is told to clear the series.
                dismiss()
                mListener?.onSeriesClean()
            }
        })
        findViewById<ConstraintLayout>(R.id.clAddMatch).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Only closes the popup, leaving the series selections in place.
                dismiss()

            }
        })

        /***
         * 下注
         */
        findViewById<ConstraintLayout>(R.id.clBet).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Passes the latest computed total and the current row list, including any rows
                // already removed through `ivClose`.
                mListener?.onBet(totalPrice!!, sportSeriesMutiBeans)
            }
        })
    }

    private fun notifyView() {
        // The count comes from the global series list, so it can exceed the number of type-1 rows
        // when some entries are skipped for a null `op`.
        findViewById<TextView>(R.id.tvSeriesNum)?.text = Constants.FBMSERIESLIST!!.size.toString()
        findViewById<TextView>(R.id.tvTip).text = "串关投注"
        findViewById<TextView>(R.id.tvBalance).text = UserCache.getFbBalance().toString()
        sportSeriesMutiBeans = ArrayList()
        /**---------查询其他盘数据数据 -------**/

        fbBetMatchBean?.bms?.let {
            for ((position, betMarketListBean) in it.withIndex()) {
                // `position` indexes the full `bms` list, skipped entries included, so
                // `FBMSERIESLIST` must hold at least as many entries as `bms`, or this throws.
                betMarketListBean.fbBetMatchInfoBean = Constants.FBMSERIESLIST!![position]
                FBSeriesMutiBean().apply {
                    if (betMarketListBean.op != null) {//注意：1.op==null表示该条数据不能投注
                        bms = betMarketListBean
                        setItemType(1)
                        sportSeriesMutiBeans?.add(this)
                    }
                }
            }
        }
        /**---------查询特殊盘数据数据 -------**/
        fbBetMatchBean?.sos?.let {
            for ((position, betMarketListBean) in it.withIndex()) {
                FBSeriesMutiBean().apply {
                    sos = betMarketListBean
                    // Only the first special entry is marked focused; the rest keep whatever
                    // `isFocus` value they already had.
                    if (position == 0) {
                        sos!!.isFocus = true
                    }
                    setItemType(2)
                    sportSeriesMutiBeans?.add(this)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recSeriesPop)
            .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The adapter gets the same list instance, so the removals below show up after
        // `notifyDataSetChanged`.
        sportSeriesPopItemAdapter = FBSportSeriesPopItemAdapter(sportSeriesMutiBeans)
        findViewById<RecyclerView>(R.id.recSeriesPop)
            .adapter = sportSeriesPopItemAdapter
        sportSeriesPopItemAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    /***
                     * 下注金额
                     */
                    R.id.etSeries -> {
                        // Restores the normal border on the previously selected field, then
                        // highlights the tapped one and seeds the buffer with its existing text.
                        mCurrEditText?.background = ResUtil.getDrawable(R.drawable.shape_dde6ef_r3)
                        mCurrEditText = view as TextView
                        mCurrEditText?.background = ResUtil.getDrawable(R.drawable.shape_cc3333_r3)
                        textMoneyBuilder = StringBuilder(mCurrEditText?.text.toString())
                        /***
                         * 数字键盘
                         */
                        if (findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility == View.GONE) {
                            findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility = View.VISIBLE
                        }

                    }
                    /**
                     * 删除
                     */
                    R.id.ivClose -> {
                        sportSeriesMutiBeans?.let {
                            // `position` is the adapter position, which equals the index in
                            // `sportSeriesMutiBeans` because that list backs the adapter.
                            val sportTModelBean = it[position]
                            val results = sportTModelBean.bms
                            /**
                             * 匹配串关集合中相同的matchid  操作场次
                             */
                            for (index in 0 until Constants.FBMSERIESLIST!!.size) {
                                val fbBetMatchInfoBean = Constants.FBMSERIESLIST?.get(index)
                                // Type-2 rows have no `bms`, so `results` is null for them and the
                                // close button removes nothing.
                                if (results != null && results.fbBetMatchInfoBean?.matchId == fbBetMatchInfoBean?.matchId) {
                                    /**
                                     * 匹配marketId
                                     */
                                    if (results.fbBetMatchInfoBean?.marketId == fbBetMatchInfoBean?.marketId) {
                                        // Posts the matching global info bean on `FB_SERIES_ADD`
                                        // before the row is dropped locally; `FBMSERIESLIST`
                                        // itself is not changed here.
                                        LiveDataBus.get().with("FB_SERIES_ADD").value = fbBetMatchInfoBean
                                        sportSeriesMutiBeans?.removeAt(position)
                                        mSingleChoiceListener?.onclickItem()
                                        //只剩两项时关闭页面
                                        sportSeriesMutiBeans?.let {
                                            // The list is checked after the removal, so the popup
                                            // closes when the removal leaves exactly two match
                                            // items. Only type-1 entries are counted, so type-2
                                            // special entries do not keep it open.
                                            if (it.count { bean -> bean.itemType == 1 } == 2) {
                                                dismiss()
                                                return
                                            }
                                        }
                                        // The list is only refreshed when the popup stays open.
                                        // The return ends the search, so one tap removes at most
                                        // one row.
                                        sportSeriesPopItemAdapter?.notifyDataSetChanged()
                                        return
                                    }
                                }
                            }

                        }
                    }
                }
            }

        })
        /**
         * 监听是否需要刷新 并计算正确的投注金额
         */
        LiveDataBus.get().with("FB_NOTIFY_MONEY", Boolean::class.java)
            .observe(owner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    // The total is rebuilt from zero on every event and the posted Boolean is
                    // ignored. Only type-2 rows count: specials priced 10.0 and 20.5 give 30.5,
                    // shown as "30.5" and "小计：30.5".
                    totalPrice = 0.0
                    sportSeriesMutiBeans?.let {
                        for (sportSeriesMutiBeans in it) {
                            // `sos!!` relies on notifyView setting `sos` on every type-2 row.
                            if (sportSeriesMutiBeans.itemType == 2 && sportSeriesMutiBeans.sos!!.betPrice != 0.0) {
                                totalPrice = totalPrice!! + sportSeriesMutiBeans.sos!!.betPrice
                            }

                        }
                    }
                    findViewById<TextView>(R.id.tvBetTotal).apply {
                        text = totalPrice.toString()
                    }
                    findViewById<TextView>(R.id.tvTotalPrize).apply {
                        text = "小计：".plus(totalPrice.toString())
                    }
                }

            })

    }

    /**
     * `BottomPopupView` inflates this layout, and every `findViewById` in this class looks up ids
     * from it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpop_fb_sport_series
    }

    /**
     * A null argument is ignored, keeping any list stored by an earlier call.
     */
    fun setHint(sportBetMaxMinBean: ArrayList<SportBetMaxMinBean>?) {
        sportBetMaxMinBean?.let {
            mSportMaxMinBean = it
        }

    }

    private var mListener: OnSeriesClearMatchListener? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnSeriesClearMatchListener(listener: OnSeriesClearMatchListener) {
        mListener = listener
    }

    interface OnSeriesClearMatchListener {
        /**
         * 清空
         */
        fun onSeriesClean()

        /***
         * 下注
         */
        fun onBet(totalPrice: Double, sportMatchLastBean: List<FBSeriesMutiBean>?)
    }

    /**
     * Single listener as well. It is called right after a row is removed and before the popup
     * decides whether to dismiss or refresh.
     */
    fun setOnSingleChoiceListener(listener: ISingleChoiceListener) {
        mSingleChoiceListener = listener
    }

    /**
     * Told when a choice in the series slip changes, so the host refreshes its counter and
     * clears the selections on its pages.
     */
    interface ISingleChoiceListener {
        fun onclickItem()
    }

}
