/*
 * Side drawer menu for the sport screens. It shows the cached player name, a balance with a
 * refresh icon, recharge and transfer entries, an HK or EU choice, and search, att and bet
 * entries. Each tap is forwarded to the SportMenuDrawerPopupListener set by the host. The host
 * fills the sport name and balance through setters and marks the current choice with setDishView.
 * When a refresh it started finishes, the host calls stopAnim, because nothing in this class stops
 * the spin that the refresh tap starts.
 */
package com.allelio.gosport.dialog.sport

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.DrawerPopupView
import com.allelio.gosport.R
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

class SportMenuDrawerPopup(context: Context) : DrawerPopupView(context) {

    /**
     * Loaded in onCreate and reused for every refresh tap; it is null before onCreate runs.
     */
    private var rotateAnimation: Animation? = null
    /**
     * Declared lateinit, so reading it before onCreate throws.
     */
    private lateinit var lin: LinearInterpolator
    private var listener: SportMenuDrawerPopupListener? = null

    override fun onCreate() {
        super.onCreate()
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.refresh_balance_anim)
        lin = LinearInterpolator()
        rotateAnimation?.interpolator = lin
        // The name is read from UserCache only here, so a later change in the cache is not shown
        // by this view.
        findViewById<TextView>(R.id.tvUserName).text = UserCache.getPlayerInfoBean().playerName
        findViewById<ImageView>(R.id.ivSportRefresh)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The listener is told first and the icon then starts spinning. It spins until the
                // animation ends or stopAnim clears it.
                listener?.balanceRefresh()
                findViewById<ImageView>(R.id.ivSportRefresh)?.startAnimation(rotateAnimation)
            }
        })
        findViewById<TextView>(R.id.tvRecharge)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // As with every entry below, the drawer is dismissed before the listener is
                // called.
                dismiss()
                listener?.recharge()
            }
        })
        findViewById<TextView>(R.id.tvTransfer)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
                listener?.transfer()
            }
        })
        findViewById<ConstraintLayout>(R.id.clHK)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Highlights HK and greys EU before closing, which is the same result as
                // setDishView("HK"), so the highlight is already right if this popup is shown
                // again.
                findViewById<ConstraintLayout>(R.id.clHK).background = ResUtil.getDrawable(R.drawable.shape_f8edd7_r3)
                findViewById<ConstraintLayout>(R.id.clEU).background = ResUtil.getDrawable(R.drawable.shape_cccccc_r3)
                dismiss()
                listener?.chooseHk()
            }
        })
        findViewById<ConstraintLayout>(R.id.clEU)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Mirror of the HK branch: EU gets the highlight shape and HK gets the grey one.
                findViewById<ConstraintLayout>(R.id.clEU).background = ResUtil.getDrawable(R.drawable.shape_f8edd7_r3)
                findViewById<ConstraintLayout>(R.id.clHK).background = ResUtil.getDrawable(R.drawable.shape_cccccc_r3)
                dismiss()
                listener?.chooseEU()
            }
        })
        findViewById<ConstraintLayout>(R.id.clSearch)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
                listener?.search()
            }
        })
        findViewById<ConstraintLayout>(R.id.clMyAtt)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
                listener?.att()
            }
        })
        findViewById<ConstraintLayout>(R.id.clMyBet)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
                listener?.bet()
            }
        })
    }

    /**
     * Only the exact, case-sensitive string "HK" highlights HK; any other value, such as "hk" or
     * "EU", highlights EU. The lookups are non-null, so the views must already exist when this is
     * called.
     */
    fun setDishView(dish:String){
        if (dish == "HK"){
            findViewById<ConstraintLayout>(R.id.clHK).background = ResUtil.getDrawable(R.drawable.shape_f8edd7_r3)
            findViewById<ConstraintLayout>(R.id.clEU).background = ResUtil.getDrawable(R.drawable.shape_cccccc_r3)
        }else{
            findViewById<ConstraintLayout>(R.id.clEU).background = ResUtil.getDrawable(R.drawable.shape_f8edd7_r3)
            findViewById<ConstraintLayout>(R.id.clHK).background = ResUtil.getDrawable(R.drawable.shape_cccccc_r3)
        }
    }

    /**
     * Clears the spin started by the refresh tap; if nothing is spinning, the icon simply stays as
     * it is.
     */
    fun stopAnim(){
        findViewById<ImageView>(R.id.ivSportRefresh)?.clearAnimation()
    }
    fun setSportName(name : String){
        findViewById<TextView>(R.id.tvSportName)?.text = name
    }
    /**
     * The balance is shown exactly as passed, so the host does any formatting.
     */
    fun setBalance(balance : String ){
        findViewById<TextView>(R.id.tvBalance)?.text = balance
    }

    fun setOnSportMenuDrawerPopupListener(listener: SportMenuDrawerPopupListener){
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpop_sport_menu_drawer

    /**
     * balanceRefresh is the only callback that leaves the drawer open; every other callback fires
     * after dismiss().
     */
    interface SportMenuDrawerPopupListener{
        //余额更新
        fun balanceRefresh()
        //充值
        fun recharge()
        //转账
        fun transfer()
        //港盘
        fun chooseHk()
        //欧盘
        fun chooseEU()
        //搜索
        fun search()
        //我的关注
        fun att()
        //我的注单
        fun bet()
    }
}
