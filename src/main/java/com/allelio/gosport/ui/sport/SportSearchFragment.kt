/*
 * Runs a tabbed keyword search over a list of sport sub-items passed in through the arguments.
 * Each item becomes one SportSearchChildFragment page in a ViewPager, and a MagicIndicator
 * CommonNavigator tab strip is bound to the same pager. Tapping the search frame or the keyboard's
 * search action sends the text of etMatch to every page: the page on screen gets setKeyword and
 * the rest get setKeywordNoRequest. index is shared by the title click handler, the starting-page
 * logic and both search handlers. Build the fragment with newInstance, because initView reads the
 * item list and type back from the arguments with a hard cast and a !!.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.allelio.gosport.R
import com.allelio.gosport.adapter.WalletNavigatorAdapter
import com.allelio.gosport.adapter.WalletPagerAdapter
import com.allelio.gosport.adapter.sport.SportSearchNavigatorAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportMenuBean.SubListBean
import com.allelio.gosport.presenter.sport.SportSearchPresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.KeyboardUtils

import kotlinx.android.synthetic.main.fragment_sport_search.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SportSearchFragment: BaseFragment<SportSearchPresenter>() {

    /**
     * Page position written by the tab click handler and by both search handlers, and read once in
     * initView to pick the starting page. It is nullable because it is read back through
     * arguments?.getInt.
     */
    private var index: Int? = 0
    private var walletNavigatorAdapter: SportSearchNavigatorAdapter? = null
    private var mWalletPagerAdapter: WalletPagerAdapter? = null
    /**
     * Holds one child page per sub-item, in the same order as the navigator titles, so a list
     * position equals a pager position.
     */
    private var fragmentList: ArrayList<SupportFragment>? = null

    companion object {
        /**
         * Packs the items, the starting page and the type under the keys item, index and type,
         * which initView reads back. type must be non-null because of the !! on putInt. For
         * example, newInstance(items, 2, 1) opens on the third tab with type 1.
         */
        fun newInstance(mSportProItems: ArrayList<SubListBean>?, index: Int, type: Int?): SportSearchFragment {

            val bundle = Bundle()
            bundle.putSerializable("item", mSportProItems)
            bundle.putInt("index", index)
            bundle.putInt("type", type!!)
            val fragment =
                SportSearchFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }


    override fun initPresenter() {
        mPresenter = SportSearchPresenter()
    }

    /**
     * The child pages and both adapters are created before ViewPagerHelper.bind and the jump to
     * currentItem, so the pager already has its pages when the starting index is applied.
     */
    override fun initView() {
        val mSportSecondsItems =
            arguments?.getSerializable("item") as ArrayList<SubListBean>
        val type = arguments?.getInt("type")
        index = arguments?.getInt("index")
        val indicator = CommonNavigator(_mActivity)
        walletNavigatorAdapter = SportSearchNavigatorAdapter(mSportSecondsItems)
        // A title tap records the position in index and moves the pager to that page.
        walletNavigatorAdapter?.setOnClickTitleListener(object : WalletNavigatorAdapter.OnClickTitleListener{
            override fun click(position: Int) {
                index = position
                mView.viewPager.setCurrentItem(position)
            }

        })
        fragmentList = ArrayList()
        // Each child page is built from an empty first argument, the item's field1 and the type
        // shared by all pages.
        for (item in mSportSecondsItems) {
            fragmentList?.add(SportSearchChildFragment.newInstance("",item.field1,type!!))
        }
        indicator.adapter = walletNavigatorAdapter
        mView.mIndicator.navigator = indicator
        // Keeps up to six pages on each side of the current one in memory, so pages within that
        // range are not rebuilt when the user switches tabs.
        mView.viewPager.offscreenPageLimit = 6
        mWalletPagerAdapter = WalletPagerAdapter(childFragmentManager, fragmentList)
        mView.viewPager.adapter = mWalletPagerAdapter
        ViewPagerHelper.bind(mView.mIndicator, mView.viewPager)
        if (index != null) {
            val currentIndex = index!!
            // Page 0 is already shown after the adapter is set, so the pager only moves for a
            // non-zero start index.
            if (index != null && index != 0) {
                mView.viewPager.currentItem = currentIndex
            }
        }
        mView?.findViewById<FrameLayout>(R.id.flSearch)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View) {
                    val key = mView?.findViewById<EditText>(R.id.etMatch)?.text.toString()
                    if (!TextUtils.isEmpty(key)) {
                        if (fragmentList != null) {
                            // Only the page at index gets setKeyword; every other page gets
                            // setKeywordNoRequest with the same key. index follows the page
                            // currently shown by the pager.
                            index = mView.viewPager.currentItem
                            for ((itemIndex) in fragmentList!!.withIndex()) {
                                if (index != null) {
                                    if (itemIndex == index) {
                                        (fragmentList?.get(itemIndex) as SportSearchChildFragment).setKeyword(
                                            key
                                        )
                                    } else {
                                        (fragmentList?.get(itemIndex) as SportSearchChildFragment).setKeywordNoRequest(
                                            key
                                        )
                                    }
                                }

                            }
                        }
                    } else {
                        // With an empty box, a toast is shown and no page receives a keyword.
                        showToast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57")
                    }
                }
            })

        mView?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View) {
                // Cancel hands off to the activity's normal back handling.
                _mActivity.onBackPressed()
            }
        })

        mView?.findViewById<EditText>(R.id.etMatch)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The flSportClean button is visible only while the box holds text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    mView?.findViewById<FrameLayout>(R.id.flSportClean)?.visibility =
                        View.GONE
                } else {
                    mView?.findViewById<FrameLayout>(R.id.flSportClean)?.visibility =
                        View.VISIBLE
                }
            }
        })

        //点击删除搜索框末尾的一个字符
        mView?.findViewById<FrameLayout>(R.id.flSportClean)?.setOnClickListener(object :
            XSingleClickListener() {
            // Removes the last character and then puts the cursor at the end. For the text "abcd",
            // subSequence(0, 3) gives "abc", and setSelection(3) places the cursor after the "c".
            override fun onSingleClick(v: View?) {
                if (mView?.findViewById<EditText>(R.id.etMatch) != null) {
                    mView?.findViewById<EditText>(R.id.etMatch)
                        ?.setText(mView?.findViewById<EditText>(R.id.etMatch)?.getText()?.subSequence(
                            0,
                            mView?.findViewById<EditText>(R.id.etMatch)?.getText()?.length!! - 1
                        )?.toString())
                }
                if (mView?.findViewById<EditText>(R.id.etMatch) != null) {
                    mView?.findViewById<EditText>(R.id.etMatch)?.setSelection(
                        mView?.findViewById<EditText>(
                            R.id.etMatch
                        )?.getText()?.length!!
                    )
                }

            }
        })

        mView?.findViewById<EditText>(R.id.etMatch)?.setOnEditorActionListener(object :
            TextView.OnEditorActionListener{
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the keyboard's search action is handled, and it is consumed by returning
                // true. Any other action returns false, so default handling goes on. The dispatch
                // below repeats the flSearch logic: the page on screen gets setKeyword and every
                // other page gets setKeywordNoRequest.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = mView?.findViewById<EditText>(R.id.etMatch)?.text.toString()
                    if (!TextUtils.isEmpty(key)) {
                        if (fragmentList != null) {
                            index = mView.viewPager.currentItem
                            for ((itemIndex) in fragmentList!!.withIndex()) {
                                if (index != null) {
                                    if (itemIndex == index) {
                                        (fragmentList?.get(itemIndex) as SportSearchChildFragment).setKeyword(
                                            key
                                        )
                                    } else {
                                        (fragmentList?.get(itemIndex) as SportSearchChildFragment).setKeywordNoRequest(
                                            key
                                        )
                                    }
                                }

                            }
                        }
                    } else {
                        showToast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57")
                    }
                    return true
                }
                return false
            }
        })

        // Opens the soft keyboard on etMatch once all the listeners are attached.
        KeyboardUtils.showSoftInputFromWindow(_mActivity,mView?.findViewById<EditText>(R.id.etMatch))

    }

    /**
     * Provides the views used above: viewPager, mIndicator, etMatch, flSearch, flSportClean and
     * tvCancel.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_search
    }

    /**
     * Makes start public, so code that holds this fragment can push targetFragment onto the
     * fragmentation stack.
     */
    fun startBrotherFragment(targetFragment: SupportFragment?) {
        start(targetFragment)
    }
}
