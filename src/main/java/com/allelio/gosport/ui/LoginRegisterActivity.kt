/*
 * Shows the login/register fragment over a background video that plays on a loop from a bundled
 * raw resource. initView attaches the fragment only when none has been restored, then sets up the
 * player with its title, bars, buttons and touch gestures hidden. The activity's resume and pause
 * callbacks resume and pause the video, and onDestroy releases every video held by the shared
 * GSYVideoManager.
 */
package com.allelio.gosport.ui

import android.view.View

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.ui.login_register.LoginRegisterFragment
import com.allelio.gosport.view.VideoGsView
import com.allelio.library.base.BasePresenter

class LoginRegisterActivity : BaseActivity<BasePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_register
    }

    override fun initPresenter() {
    }

    override fun initView() {
        // Checking for a restored fragment first keeps a recreated activity from stacking a second
        // login/register fragment on top of the old one.
        val fragment = findFragment(LoginRegisterFragment::class.java)
        if (fragment == null) {
            loadRootFragment(R.id.fl_container, LoginRegisterFragment())//登录注册页
        }
        initializePlayer()
    }

    private fun initializePlayer() {
        // 设置视频链接和标题
        val videoUrl = "android.resource://" + packageName + "/" + R.raw.video
        findViewById<VideoGsView>(R.id.standardVideoView)?.setUp(videoUrl, false, null, "测试视频")
        findViewById<VideoGsView>(R.id.standardVideoView)?.setLooping(true)
        GSYVideoType.setShowType(-4)
        //设置播放过程中暂停不显示封面，并且黑屏
        findViewById<VideoGsView>(R.id.standardVideoView)?.setShowPauseCover(false)
        findViewById<VideoGsView>(R.id.standardVideoView)?.startPlayLogic()
        // 隐藏标题、顶部栏、底部栏、返回键和全屏按钮
        findViewById<VideoGsView>(R.id.standardVideoView)?.titleTextView?.visibility = View.GONE
        findViewById<VideoGsView>(R.id.standardVideoView)?.mTopContainer?.visibility = View.GONE
        findViewById<VideoGsView>(R.id.standardVideoView)?.mBottomContainer?.visibility = View.GONE
        findViewById<VideoGsView>(R.id.standardVideoView)?.backButton?.visibility = View.GONE
        findViewById<VideoGsView>(R.id.standardVideoView)?.fullscreenButton?.visibility = View.GONE
        findViewById<VideoGsView>(R.id.standardVideoView)?.setAutoFullWithSize(true)
        // With touch gestures off as well, taps on the video do nothing, so it serves as a
        // background that the fragment sits on.
        findViewById<VideoGsView>(R.id.standardVideoView)?.setIsTouchWiget(false)
    }

    override fun onResume() {
        super.onResume()
        // Playback follows the activity, so the video does not keep running while the screen is
        // not in the foreground.
        findViewById<VideoGsView>(R.id.standardVideoView)?.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoGsView>(R.id.standardVideoView)?.onVideoPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releasing through the shared manager stops any player still alive when the activity goes
        // away.
        GSYVideoManager.releaseAllVideos();
    }
}
