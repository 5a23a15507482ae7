/*
 * Shows a series bet slip as a bottom popup: one row per selected match, one row per bet type with
 * its stake limits, a numeric keypad for typing stakes, and buttons to clear, fold, add matches or
 * bet. The constructor or setSportMatchLastBeans fills the match list. setHint supplies the
 * bet-type limits. setCountJoinNumber then builds the adapter's row list from both, so setHint
 * must run before it for any type-2 rows to appear. Tapping a row's stake field makes it the
 * keypad target, and a "notify_money" event on LiveDataBus recomputes the total. The bet button
 * copies stakes onto the matches and hands everything to the listener.
 */
package com.allelio.gosport.dialog.sport

import android.annotation.SuppressLint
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
import com.allelio.gosport.adapter.sport.SportSeriesMutiPopBean
import com.allelio.gosport.adapter.sport.SportSeriesPopItemAdapter
import com.allelio.gosport.bean.sport.CountJoinNumberBean
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMatchLastBean.CurrentMarketBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil

@SuppressLint("ViewConstructor")
class SportSeriesPopup(
    context: Context,
    sportMatchLastBean: ArrayList<SportMatchLastBean>?,
    onDish: (String) -> Unit,
    private var owner: LifecycleOwner
) : BottomPopupView(context) {

    /**
     * Called with "2" or "1" when the receive-odds icon is toggled; this class never writes the
     * preference back to UserCache itself.
     */
    private var onDish: ((String) -> Unit)? = onDish
    /**
     * Kept as its own list, filled with addAll, so the clear in setSportMatchLastBeans never
     * empties the caller's list.
     */
    private var mSportMatchLastBeans: ArrayList<SportMatchLastBean>? = arrayListOf()
    /**
     * Backs the adapter by reference: itemType 1 rows wrap a match and itemType 2 rows wrap a
     * bet-type limit bean, in that order.
     */
    private var sportSeriesMutiBeans: ArrayList<SportSeriesMutiPopBean>? = arrayListOf()
    /**
     * Null until setHint gets a non-null list; the bet click dereferences it with !!, so it must
     * be set before the user can bet.
     */
    private var mSportMaxMinBean: ArrayList<SportBetMaxMinBean>? = null
    private var ser: List<CountJoinNumberBean>? = null
    private var sportSeriesPopItemAdapter: SportSeriesPopItemAdapter? = null
    private var mListener: OnSeriesClearMatchListener? = null
    /**
     * Sum of the type-2 row stakes, rebuilt from zero on every "notify_money" event.
     */
    private var totalPrice: Double? = 0.00
    /**
     * Null until a stake field is tapped, so keypad presses change nothing before then because
     * every use goes through ?.
     */
    private var textMoneyBuilder: StringBuilder? = null
    /**
     * The stake field the keypad writes to; only one field is highlighted at a time.
     */
    private var mCurrEditText: TextView? = null

    /**
     * Copies the constructor list so this popup owns its match order, which the delete handler
     * relies on.
     */
    init {
        if (sportMatchLastBean != null) {
            mSportMatchLastBeans?.addAll(sportMatchLastBean)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first so the adapter and the money observer exist before the buttons below can be
        // used.
        notifyView()
        val sportUserBean = UserCache.getSportUserBean()
        // Preference "1" shows the receive-odds icon; any other value, including null, shows the
        // plain background.
        if (sportUserBean.userBetPrefer.equals("1")) {
            findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_recevice_odds)
        } else {
            findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_sport_rec_bg)
        }
        findViewById<ImageView>(R.id.ivOddHelp).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                XPopup.Builder(context).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                    .asCustom(SportSeriesRecOddsPopup(context))
                    .show()
            }

        })
        findViewById<ImageView>(R.id.ivReceiceState).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Re-reads the cached preference at click time instead of reusing the value read
                // in onCreate, then reports the opposite value through onDish and flips the icon
                // to match.
                val sportUserBean = UserCache.getSportUserBean()
                if (sportUserBean.userBetPrefer.equals("1")) {
                    onDish?.invoke("2")
                    findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_sport_rec_bg)
                } else {
                    onDish?.invoke("1")
                    findViewById<ImageView>(R.id.ivReceiceState).setImageResource(R.mipmap.icon_recevice_odds)
                }

            }

        })
        findViewById<ConstraintLayout>(R.id.clFold).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Folding only hides the keypad; the typed stake stays in the field.
                if (findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility == View.VISIBLE) {
                    findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility = View.GONE
                }
            }

        })
        // Each digit key appends its character to the builder and shows the whole builder, e.g.
        // field "12" plus key 5 becomes "125".
        findViewById<TextView>(R.id.tvOne).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("1")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvTwo).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("2")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvThree).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("3")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvFour).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("4")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvFive).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("5")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvSix).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("6")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvSeven).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("7")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvEight).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("8")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvNine).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("9")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvZero).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                textMoneyBuilder?.append("0")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<TextView>(R.id.tvPoint).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The point key appends like a digit, so the field text is the builder's raw
                // characters.
                textMoneyBuilder?.append(".")
                mCurrEditText?.text = textMoneyBuilder
            }
        })
        findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Reads the field rather than the builder, drops its last character and shows the
                // result.
                var text = mCurrEditText?.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    text = text.substring(0, text.length - 1)
                    // Rebuilds the builder from the shortened text so later keys continue from it,
                    // e.g. "125" → delete → "12" → key 7 → "127".
                    textMoneyBuilder = StringBuilder(text)
                    mCurrEditText?.text = text.toString()
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.clClear).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Dismisses first, then tells the listener to clear the selected matches.
                dismiss()
                mListener?.onSeriesClean()
            }
        })
        findViewById<ConstraintLayout>(R.id.clAddMatch).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
            }
        })
        findViewById<ConstraintLayout>(R.id.clBet).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // For each type-2 row, its stake and limits are written onto every match. With
                // several type-2 rows the last one in the list overwrites the earlier ones, e.g.
                // rows with 10 and 20 leave every match at 20.
                sportSeriesMutiBeans?.forEach {
                    if (it.itemType == 2) {
                        mSportMatchLastBeans?.forEach { sportLast ->
                            sportLast.betPrice = it.betPrice
                            sportLast.sportBetMaxMinBean = it.sportBetMaxMinBean
                        }
                    }
                }
                // Passes the total from the last "notify_money" event, not a fresh sum.
                mListener?.onBet(totalPrice!!, mSportMatchLastBeans, mSportMaxMinBean!!)
            }
        })
    }

    private fun notifyView() {
        // Shows the size of the shared Constants.MSERIESLIST; the !! throws if that list is null.
        findViewById<TextView>(R.id.tvSeriesNum)?.text = Constants.MSERIESLIST?.size!!.toString()
        findViewById<TextView>(R.id.tvTip).text = "串关投注"
        findViewById<TextView>(R.id.tvBalance).text = UserCache.getSportUserBean().balance.toString()
        findViewById<RecyclerView>(R.id.recSeriesPop).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter holds the same list object, so setCountJoinNumber can refill it in place and
        // just notify.
        sportSeriesPopItemAdapter = SportSeriesPopItemAdapter(sportSeriesMutiBeans)
        sportSeriesPopItemAdapter?.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.recSeriesPop).adapter = sportSeriesPopItemAdapter
        sportSeriesPopItemAdapter?.setOnItemChildClickListener(object :
            XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    // Uses the adapter position as a match index. This only lines up because
                    // setCountJoinNumber adds the type-1 match rows first, in mSportMatchLastBeans
                    // order.
                    R.id.tvDeleteMatch -> mSportMatchLastBeans?.get(position).run {
                        for (index in 0 until Constants.MSERIESLIST?.size!!) {
                            val olBean = Constants.MSERIESLIST?.get(index)
                            // Matches on the id of the first odds entry of the current market
                            // against each series entry's oid; a match without a current market
                            // never matches.
                            if (this?.currentMarket != null && (this.currentMarket.marketOddsList[0] as CurrentMarketBean.MarketOddsListBean).id.equals(olBean?.oid)) {
                                // Posts the matching series entry on "series_add" for other
                                // observers to handle, and stops at the first hit.
                                LiveDataBus.get().with("series_add").value = olBean
                                break
                            }
                        }
                    }
                    R.id.etSeries -> {
                        // Resets the previous field's border before switching, so only the new
                        // field shows the highlighted border.
                        mCurrEditText?.background = ResUtil.getDrawable(R.drawable.shape_dde6ef_r3)
                        mCurrEditText = view as TextView
                        mCurrEditText?.background = ResUtil.getDrawable(R.drawable.shape_cc3333_r3)
                        // Seeds the builder with the field's current text, so typing continues
                        // from the existing stake instead of replacing it.
                        textMoneyBuilder = StringBuilder(mCurrEditText?.text.toString())
                        if (findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility == View.GONE) {
                            findViewById<ConstraintLayout>(R.id.clSeriesKeyBoard).visibility =
                                View.VISIBLE
                        }
                    }

                }
            }
        })
        // Bound to owner's lifecycle so the observer stops with it. The posted Boolean is ignored;
        // any event triggers a recount.
        LiveDataBus.get().with("notify_money", Boolean::class.java).observe(owner, object : Observer<Boolean> {
                override fun onChanged(boolean: Boolean?) {
                    totalPrice = 0.00
                    sportSeriesMutiBeans?.forEach {
                        // Only type-2 rows with a non-zero stake count, e.g. stakes 10.0, 0.0 and
                        // 5.5 give a total of 15.5.
                        if (it.itemType == 2 && it.betPrice != 0.00) {
                            totalPrice = totalPrice!! + it.betPrice
                        }
                    }
                    findViewById<TextView>(R.id.tvBetTotal).text = totalPrice.toString()
                    findViewById<TextView>(R.id.tvTotalPrize).text = "小计：$totalPrice"
                }
            })
    }

    /**
     * A null argument is ignored and keeps any earlier limits.
     */
    fun setHint(sportBetMaxMinBean: ArrayList<SportBetMaxMinBean>?) {
        if (sportBetMaxMinBean != null) {
            mSportMaxMinBean = sportBetMaxMinBean
        }
    }

    /**
     * Rebuilds every row from scratch; calling it before onCreate only fills the list, because the
     * adapter does not exist yet.
     */
    fun setCountJoinNumber(serArr: List<CountJoinNumberBean>?) {
        ser = serArr
        sportSeriesMutiBeans?.clear()
        mSportMatchLastBeans?.forEach {
            val sportSeriesMutiPopBean = SportSeriesMutiPopBean()
            sportSeriesMutiPopBean.setItemType(1)
            sportSeriesMutiPopBean.sportMatchLastBean = it
            sportSeriesMutiBeans?.add(sportSeriesMutiPopBean)
        }
        // With an empty or null ser, only the match rows are shown and no bet-type rows are added.
        if (ListUtil.isNotEmpty(ser)) {
            mSportMaxMinBean?.forEachIndexed { index, sportBetMaxMinBean ->
                ser?.forEach {
                    // Links the count bean whose id equals the limit's type; if several match, the
                    // last one wins.
                    if (it.id.equals(sportBetMaxMinBean.type)) {
                        sportBetMaxMinBean.countJoinNumberBean = it
                    }
                }
                if (index == 0) {
                    // Only the first bet-type row is marked as focused.
                    sportBetMaxMinBean.focus = true
                }
                val sportSeriesMutiPopBean = SportSeriesMutiPopBean()
                sportSeriesMutiPopBean.setItemType(2)
                sportSeriesMutiPopBean.sportBetMaxMinBean = sportBetMaxMinBean
                sportSeriesMutiBeans?.add(sportSeriesMutiPopBean)
            }
        }
        sportSeriesPopItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the matches without rebuilding the rows; setCountJoinNumber must run afterwards for
     * the list to show the change. A null argument leaves the current matches in place.
     */
    fun setSportMatchLastBeans(sportMatchLastBeans: ArrayList<SportMatchLastBean>?) {
        if (sportMatchLastBeans != null) {
            mSportMatchLastBeans?.clear()
            mSportMatchLastBeans?.addAll(sportMatchLastBeans)
        }
    }

    /**
     * Implemented by the caller to clear the selection and to place the bet with the total, the
     * matches and the bet-type limits.
     */
    interface OnSeriesClearMatchListener {
        fun onSeriesClean()
        fun onBet(
            totalPrice: Double,
            sportMatchLastBean: List<SportMatchLastBean>?,
            mSportMaxMinBeans: List<SportBetMaxMinBean>?
        )
    }

    fun setOnSeriesClearMatchListener(listener: OnSeriesClearMatchListener) {
        mListener = listener
    }

    /**
     * XPopup inflates this layout as the popup body before onCreate runs, which is why onCreate
     * can look up the views by id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.xpop_sport_series
    }


}
