/*
 * Hosts the game preload screen: initView reads the url, title and data extras from the launching
 * intent and places a BaseGamePreLoadFragment built from them as the root fragment in flContainer.
 */
package com.allelio.gosport.ui.home

import android.view.KeyEvent

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.base.BaseGamePreLoadFragment
import com.allelio.gosport.constant.Constants
import com.allelio.library.base.BasePresenter

class GamePreloadActivity : BaseActivity<BasePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_game_preload
    }

    override fun initPresenter() {}

    override fun initView() {
        val baseGamePreLoadFragment = BaseGamePreLoadFragment.newInstance(
            intent.getStringExtra("url"),
            intent.getStringExtra("title"),
            intent.getStringExtra(Constants.INTENT_DATA_STRING)
        )
        loadRootFragment(R.id.flContainer, baseGamePreLoadFragment)
    }
    /**
     * Only the first back press acts, because repeatCount is 0 only then, so repeats from a held
     * key are ignored. Every key event still goes on to the superclass afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back key sends the task to the background while the game keeps preloading
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            moveTaskToBack(true)
        }
        return super.onKeyDown(keyCode, event)
    }
}
