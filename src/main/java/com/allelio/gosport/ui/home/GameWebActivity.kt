/*
 * Shows a game page built from the url, title and data intent extras, and chooses the root
 * fragment by title.
 */
package com.allelio.gosport.ui.home

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.base.BaseGameFragment
import com.allelio.gosport.base.BaseWebViewFragment
import com.allelio.gosport.constant.Constants
import com.allelio.library.base.BasePresenter

class GameWebActivity : BaseActivity<BasePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_game
    }

    override fun initPresenter() {}

    override fun initView() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        val data = intent.getStringExtra(Constants.INTENT_DATA_STRING)

        // A title equal to the exact string "AG真人" gets the plain BaseWebViewFragment. Any other
        // title, including a missing one, gets BaseGameFragment.
        if (title?.equals("AG真人") == true) {
            loadRootFragment(R.id.flContainer, BaseWebViewFragment.newInstance(url, title, data))
        } else {
            loadRootFragment(R.id.flContainer, BaseGameFragment.newInstance(url, title, data))
        }
    }

}
