/*
 * A video player built on VideoView, with a title bar above and a control bar below. Callers set
 * the source with setUp and start it with startPlayLogic. After that, onVideoPause and
 * onVideoResume use the started, paused and pausedPosition fields, so each call acts only in the
 * right state. Leaving the window stops playback and clears those flags, after which only
 * startPlayLogic plays again.
 */
package com.allelio.gosport.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.allelio.gosport.R
import java.io.File

/**
 * 视频播放控件：一个视频画面，上方标题栏（返回键、标题），下方控制栏（全屏键）
 */
class VideoGsView : FrameLayout {

    private lateinit var videoView: VideoView

    /**
     * These views are exposed so callers can attach their own click handling. This class sets no
     * listener on them and assigns each one once, in initView.
     */
    lateinit var titleTextView: TextView
        private set

    lateinit var backButton: ImageView
        private set

    lateinit var fullscreenButton: ImageView
        private set

    lateinit var mTopContainer: ViewGroup
        private set

    lateinit var mBottomContainer: ViewGroup
        private set

    private var url: String? = null

    /**
     * Read when the video becomes prepared, so calling setLooping before startPlayLogic takes
     * effect for that video.
     */
    private var looping = false

    /** False: while paused the picture is hidden and the view shows black. */
    private var showPauseCover = true

    /**
     * Kept for the callers' settings. This view has no full-screen mode and no swipe gestures,
     * so neither flag changes what it does.
     */
    private var autoFullWithSize = false
    private var isTouchWiget = true

    /**
     * started is set by startPlayLogic. paused, together with pausedPosition in milliseconds, lets
     * onVideoResume return to where playback stopped.
     */
    private var started = false
    private var paused = false
    private var pausedPosition = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_video_gs_view, this, true)
        setBackgroundColor(Color.BLACK)
        videoView = findViewById(R.id.gsVideoSurface)
        titleTextView = findViewById(R.id.gsTitle)
        backButton = findViewById(R.id.gsBack)
        fullscreenButton = findViewById(R.id.gsFullscreen)
        mTopContainer = findViewById(R.id.gsTopContainer)
        mBottomContainer = findViewById(R.id.gsBottomContainer)
        // The player only exists once the video is prepared, so looping is applied here rather
        // than in setLooping.
        videoView.setOnPreparedListener { player -> player.isLooping = looping }
    }

    /**
     * Sets the source and title; nothing plays until startPlayLogic. This view plays straight
     * from the url, so cacheWithPlay and cachePath are not used.
     */
    fun setUp(url: String?, cacheWithPlay: Boolean, cachePath: File?, title: String?): Boolean {
        // A null or empty url returns false and keeps the earlier url and title.
        if (url.isNullOrEmpty()) {
            return false
        }
        this.url = url
        titleTextView.text = title ?: ""
        return true
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setShowPauseCover(showPauseCover: Boolean) {
        this.showPauseCover = showPauseCover
    }

    fun setAutoFullWithSize(autoFullWithSize: Boolean) {
        this.autoFullWithSize = autoFullWithSize
    }

    fun setIsTouchWiget(isTouchWiget: Boolean) {
        this.isTouchWiget = isTouchWiget
    }

    /** Plays the url given to setUp from the start. Without setUp it does nothing. */
    fun startPlayLogic() {
        val source = url ?: return
        // A pause with showPauseCover off may have left the surface INVISIBLE.
        videoView.visibility = View.VISIBLE
        videoView.setVideoURI(Uri.parse(source))
        videoView.start()
        started = true
        paused = false
        pausedPosition = 0
    }

    fun onVideoPause() {
        // Skipped before startPlayLogic or when already paused, so a second pause cannot overwrite
        // the saved position.
        if (!started || paused) {
            return
        }
        pausedPosition = videoView.currentPosition
        videoView.pause()
        paused = true
        if (!showPauseCover) {
            videoView.visibility = View.INVISIBLE
        }
    }

    /** Continues from where onVideoPause stopped. */
    fun onVideoResume() {
        if (!started || !paused) {
            return
        }
        videoView.visibility = View.VISIBLE
        // Example: paused at 12000 ms, the video seeks back to 12000 before it starts again.
        videoView.seekTo(pausedPosition)
        videoView.start()
        paused = false
    }

    override fun onDetachedFromWindow() {
        // Afterwards started is false, so onVideoResume does nothing. The url is kept, so
        // startPlayLogic would play it again from the start.
        videoView.stopPlayback()
        started = false
        paused = false
        super.onDetachedFromWindow()
    }
}
