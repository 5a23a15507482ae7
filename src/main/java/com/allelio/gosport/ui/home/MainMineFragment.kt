/*
 * Drives the account tab. It shows the cached player's name, balance and VIP label, the fund
 * amount and whether a newer app version exists, and sends taps to other screens through the
 * parent MainFragment. initView first wires every click listener and registers observers on the
 * presenter's result streams, then asks for version info; onSupportVisible refreshes player info
 * and fund amount each time the tab is shown. Player data flows from the presenter through the
 * playInfoStateData observer into UserCache and then to updatePlayInfo, which reads the cache
 * rather than the callback argument. The version observer fills mAppVersionBean and isNew, which
 * the update item's click handler and download() then read.
 */
package com.allelio.gosport.ui.home

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.base.GoSportApplication
import com.allelio.gosport.bean.AppVersionBean
import com.allelio.gosport.bean.FundAmountResponse1
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XVersionUpdatePopup
import com.allelio.gosport.presenter.MainMinePresenter
import com.allelio.gosport.ui.mine.AnnouncementFragment
import com.allelio.gosport.ui.mine.BetRecordFragment
import com.allelio.gosport.ui.mine.CapitalSubsidiaryFragment
import com.allelio.gosport.ui.mine.ChangePwdFragment
import com.allelio.gosport.ui.mine.FundRuleFragment
import com.allelio.gosport.ui.mine.MyBankCardFragment
import com.allelio.gosport.ui.mine.PersonalInfoFragment
import com.allelio.gosport.ui.mine.RecommendedFriendsNewFragment
import com.allelio.gosport.ui.mine.UnlockFundFragment
import com.allelio.gosport.ui.mine.UpgradeModelNewFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.allelio.gosport.ui.wallet.WithdrawalNewFragment
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.PermissionUtils
import com.allelio.gosport.view.MainMineItemView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.VersionUtil
import java.io.File

/**
 * All network requests go through the MainMinePresenter created in initPresenter, and its state
 * streams are observed with this fragment as the lifecycle owner.
 */
class MainMineFragment : BaseFragment<MainMinePresenter>() {

    /**
     * Marks that the current player-info request came from the refresh button, so only that
     * request's outcome is announced by toast; the first success or error to arrive clears it,
     * even one triggered by onSupportVisible.
     */
    private var isReflush = false
    /**
     * Last version info from the server; it is null until the version request succeeds, and it
     * also supplies the download URL.
     */
    var mAppVersionBean: AppVersionBean? = null
    /**
     * The popup shown when a newer version is offered; download() pushes progress into its bar and
     * dismisses it once the file is complete.
     */
    var appVersionPopup: XVersionUpdatePopup? = null
    private var isChickUpdate = false
    /**
     * True when the server version is newer than the installed version name; it stays false until
     * the version request succeeds, so tapping the update item before then reports the app as
     * current.
     */
    var isNew = false
    private val vipIconArray = arrayOf(
            R.mipmap.mine_vip0,
            R.mipmap.mine_vip1,
            R.mipmap.mine_vip2,
            R.mipmap.mine_vip3,
            R.mipmap.mine_vip4,
            R.mipmap.mine_vip5,
            R.mipmap.mine_vip6,
            R.mipmap.mine_vip7,
            R.mipmap.mine_vip8,
            R.mipmap.mine_vip9,
            R.mipmap.mine_vip10
    )

    override fun getLayoutId(): Int = R.layout.fragment_main_mine

    override fun initPresenter() {
        mPresenter = MainMinePresenter()
    }

    override fun initView() {
        // Listeners and observers are registered before the version request is issued, so an
        // observer is already in place for its result.
        initClick()
        //获取更新信息
        mPresenter.getAppVersion()
    }

    /**
     * Downloads the APK at mAppVersionBean's URL into the application's files directory and hands
     * the finished file to the installer; here it is reached only from the storage-permission
     * grant in the update popup.
     */
    fun download() {
        XUpdate.newBuild(_mActivity)
            .apkCacheDir(GoSportApplication.getInstance().filesDir.absolutePath)
            .build()
            .download(mAppVersionBean?.data?.url, object :
                OnFileDownloadListener {
                override fun onStart() {

                }

                override fun onProgress(progress: Float, total: Long) {
                    // Progress arrives as a fraction and is scaled to a percentage: 0.456 becomes
                    // 45.6 and rounds to 46.
                    appVersionPopup?.updatePb?.progress = Math.round(progress * 100)
                }

                override fun onCompleted(file: File): Boolean {
                    // The popup is closed here because it was built to ignore outside touches and
                    // the back button, so the user could not close it otherwise.
                    appVersionPopup?.dismiss()
                    _XUpdate.startInstallApk(_mActivity, file)
                    return false
                }

                // A null throwable is ignored; otherwise its message is both shown as a toast and
                // logged.
                override fun onError(throwable: Throwable?) {
                    if (null != throwable) {
                        showToast(throwable.message)
                        LogUtil.e("onError", throwable.message)
                    }

                }
            })
    }

    private fun initClick() {
        mView.findViewById<ImageView>(R.id.img_mine_banner).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
            }
        })

        mView.findViewById<ImageView>(R.id.icon_fund_qa).setOnClickListener(
            object : XSingleClickListener() {
                // Every navigation handler casts parentFragment to MainFragment, so this fragment
                // must be hosted inside one or the tap throws ClassCastException; this one uses
                // start while most items use startBrotherFragment.
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).start(FundRuleFragment())
                }
            }
        )

        mView.findViewById<ImageView>(R.id.icon_mine_fund_flag).setOnClickListener(
            object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(UnlockFundFragment())
                }
            }
        )

        mPresenter.fundAmount1StateData.observe(this, object : BaseCallBack<FundAmountResponse1>() {
            override fun onSuccess(t: FundAmountResponse1?) {
                // The fund text is shown as returned, so a null response or null data leaves the
                // field empty.
                mView.findViewById<TextView>(R.id.tv_fund_amount).text = t?.data
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })

        // A non-null bean is stored in UserCache first, because updatePlayInfo reads from the
        // cache and not from t.
        mPresenter.playInfoStateData.observe(
            this, object : BaseCallBack<PlayerInfoBean>() {
                override fun onSuccess(t: PlayerInfoBean?) {
                    hideLoading()
                    t?.apply {
                        UserCache.SetPlayerInfo(t)
                        updatePlayInfo()
                        // The refresh toast appears only for a refresh-button request, and
                        // clearing the flag keeps later background refreshes silent.
                        if (isReflush) {
                            isReflush = false
                            showToast(getString(R.string.refreshSuccess))
                        }
                    }
                }

                // Failures stay silent unless the refresh button started the request.
                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    if (isReflush) {
                        isReflush = false
                        showToast(getString(R.string.refreshFailed))
                    }
                }
            }
        )

        // The version result is stored even when the installed build is current, so
        // mAppVersionBean can be non-null while isNew is false.
        mPresenter.updateStateDate.observe(this, object : BaseCallBack<AppVersionBean>() {
            override fun onSuccess(t: AppVersionBean?) {
                hideLoading()
                t?.apply {
                    mAppVersionBean = this
                    // Compares the server's version string with the installed version name; the
                    // result drives both the badge on the update item and whether a tap opens the
                    // popup.
                    isNew =
                        VersionUtil.haveNewVersion(data?.version, VersionUtil.getVersionName(_mActivity))
                    mView.findViewById<MainMineItemView>(R.id.itemCheckUpdate).setUpdateNew(isNew)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.apply {
                    showToast(throwable.message)
                }
            }
        })

        mView.findViewById<MainMineItemView>(R.id.itemInfo)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(PersonalInfoFragment())
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemChangePassword)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(ChangePwdFragment())
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemUpgradeModel)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(UpgradeModelNewFragment())
                }
            })

        mView.findViewById<FrameLayout>(R.id.flMsg)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(AnnouncementFragment())
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemBankCard)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(MyBankCardFragment())
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemCheckUpdate)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // When there is no newer version, or the version request has not yet
                    // succeeded, the tap only shows a toast.
                    if (isNew && mAppVersionBean != null) {
                        mAppVersionBean?.apply {
                            // The popup ignores outside touches and the back button and is as wide
                            // as the screen; the shown instance is kept so download() can reach
                            // its progress bar and close it.
                            appVersionPopup = XPopup.Builder(_mActivity)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .maxWidth(ScreenInfoUtils.getScreenWidth(_mActivity))
                                .asCustom(XVersionUpdatePopup(_mActivity, this)).show() as XVersionUpdatePopup
                            appVersionPopup?.setOnUpdateListener(object :
                                XVersionUpdatePopup.OnUpdateListener {
                                override fun update() {
                                    // The download starts from the grant callback of the
                                    // WRITE_EXTERNAL_STORAGE request.
                                    PermissionUtils.singlePermissionRequest(this@MainMineFragment, {
                                        download()
                                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }

                                override fun service() {
                                    //联系客服
                                    val customService =
                                        MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                                    // A stored customer-service link opens in a web fragment; when
                                    // none is cached, the presenter is asked for one and this tap
                                    // navigates nowhere.
                                    if (TextUtils.isEmpty(customService)) {
                                        mPresenter.onlineCustomSupportLink()
                                    } else {
                                        (parentFragment as MainFragment).start(
                                            BaseWebFragment.newInstance(
                                                customService
                                            )
                                        )
                                    }
                                }
                            }
                            )
                        }
                    } else {
                        showToast("已是最新版本")
                    }
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemUnlockFund)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(UnlockFundFragment())
                }
            })

        mView.findViewById<MainMineItemView>(R.id.itemCapital)
            .setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(CapitalSubsidiaryFragment())
                }
            })

        mView.findViewById<ImageView>(R.id.tvDeposit).setOnClickListener(
            object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(WalletDepositFragment())
                }
            }
        )

        mView.findViewById<ImageView>(R.id.tvWithdrawal).setOnClickListener(
            object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(WithdrawalNewFragment())
                }
            }
        )

        mView.findViewById<ImageView>(R.id.tvTransfer).setOnClickListener(
            object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    (parentFragment as MainFragment).startBrotherFragment(GameTransferFragment())
                }
            }
        )
        mView.findViewById<AppCompatImageView>(R.id.ivRefresh)
            .setOnClickListener(object : XSingleClickListener() {
                // Spins the icon, flags the request as user-initiated so its result gets a toast,
                // then fetches player info again.
                override fun onSingleClick(v: View?) {
                    rotate(mView.findViewById<AppCompatImageView>(R.id.ivRefresh))
                    isReflush = true
                    mPresenter.getPlayerInfo()
                }
            })

        // These two lookups use safe calls, so a missing view skips the listener without error,
        // unlike the other lookups in this method.
        mView?.findViewById<ConstraintLayout>(R.id.clRecommend)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                (parentFragment as MainFragment).start(RecommendedFriendsNewFragment())
            }
        })

        mView?.findViewById<MainMineItemView>(R.id.itemBetRecord)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                (parentFragment as MainFragment).start(BetRecordFragment())
            }
        })

        mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                (parentFragment as MainFragment).start(UpgradeModelNewFragment())
            }
        })

        mView.findViewById<MainMineItemView>(R.id.itemExit).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                UserCache.clean()
                UserCache.goLogin(_mActivity)
            }
        })

        // Logged in with no cached bean means there is nothing to show yet, so the info is fetched
        // and the observer fills the header; otherwise the cached data fills it at once, and
        // updatePlayInfo does nothing when logged out.
        if (UserCache.isLogin() && UserCache.getPlayerInfoBean() == null) {
            mPresenter.getPlayerInfo()
        } else {
            updatePlayInfo()
        }
    }

    /**
     * Runs each time the tab becomes visible; this request does not set isReflush, so it updates
     * the header without a toast.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter.getPlayerInfo()
        mPresenter.getFundAmount()
    }

    /**
     * Fills the header from UserCache; a logged-in user is expected to have a cached bean, since
     * playerInfoBean is read without a null check.
     */
    private fun updatePlayInfo() {
        if (UserCache.isLogin()) {
            val playerInfoBean = UserCache.getPlayerInfoBean()
            mView.findViewById<AppCompatTextView>(R.id.tvUserName).text =
                playerInfoBean.playerName
            mView.findViewById<AppCompatTextView>(R.id.tvUserIntroduce).text =
                playerInfoBean.playerName
            mView.findViewById<AppCompatTextView>(R.id.tvMoney).text =
                playerInfoBean.balance.toString()
            // The level label is made visible only when a VIP name exists; an empty name leaves
            // the label's text and visibility as they were.
            if (!TextUtils.isEmpty(playerInfoBean.vipName)) {
                mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).text =
                    playerInfoBean.vipName
                mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).visibility = View.VISIBLE
            }
        }
    }

    private fun setVipLevel(level: Int) {
    }

    /**
     * Spins a view around its own centre, with the pivot at half its width and half its height.
     */
    private fun rotate(srcView: View) {
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.fillAfter = true
        // One repeat means two full turns in all, 1.6 seconds at 800 ms each; fillAfter holds the
        // end angle, which at 360 degrees matches the start.
        rotate.repeatCount = 1
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 800L //设置动画持续周期
        srcView.startAnimation(rotate)
    }
}
