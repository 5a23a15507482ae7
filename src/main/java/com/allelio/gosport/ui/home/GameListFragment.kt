/*
 * Shows a two-column grid of games for one selected venue, with a vertical venue list for
 * switching venues, pull-to-refresh, paged loading, favoriting and game launch. initView wires the
 * search bar. initGameList builds the grid adapter, applyData subscribes to the presenter's
 * LiveData results, and initVenue builds the venue list and sends the first request, so the
 * observers exist before any response can arrive. Every list request goes through
 * getGameListRequest, which reads the shared page counter and the selected venue. Clicks store the
 * tapped position or game name in fields that the matching observer reads back when its response
 * arrives.
 */
package com.allelio.gosport.ui.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.animation.AnimationSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.GameListNewAdapter
import com.allelio.gosport.adapter.GameListVenueAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.GameListBean
import com.allelio.gosport.bean.GameListVenue
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.GameListPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.LoadViewPop
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil

/**
 * The fragment is its own refresh and load-more listener; initVenue registers it on srlLayout, and
 * both callbacks feed getGameListRequest.
 */
class GameListFragment : BaseFragment<GameListPresenter>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Adapter for venueList; the click handler in initVenue updates its rows by position.
     */
    private var gameListVenueAdapter: GameListVenueAdapter? = null
    private var animationSet: AnimationSet? = null
    /**
     * Position of the grid item whose favorite button was last tapped; the favorite observers read
     * it when the response arrives to flip or remove that row.
     */
    private var likeIndex = 0
    /**
     * Selected venue; its category and searchName drive every list request, and it is handed to
     * the search result screen.
     */
    private var mGameListVenue: GameListVenue? = null
    /**
     * Fixed venue entries built in initVenue; selectPosition and the venue click positions index
     * directly into this list.
     */
    private var venueList: ArrayList<GameListVenue>? = null
    /**
     * Index in venueList of the highlighted venue, kept so its highlight can be cleared when
     * another venue is picked.
     */
    private var selectPosition = 0
    /**
     * Next page to request. It is reset to 1 on refresh or venue change and incremented only after
     * a page with items arrives. For example, the first load asks for page 1, items arrive, page
     * becomes 2, and the next load-more asks for page 2.
     */
    private var page = 1
    private val pageSize = 15
    private var mSearchName = ""
    /**
     * Starts from the fragment arguments, then follows the selected venue's venueCode on each
     * venue click; getGameListRequest parses it to an Int for venues that have a code.
     */
    private var platformId: String? = ""
    /**
     * Starts from the arguments and follows the selected venue's mode; it is sent with game logins
     * and passed to the search result screen.
     */
    private var mode: String? = ""
    /**
     * Name of the last tapped game, used as the title extra when platformLoginStateDate opens the
     * game screen.
     */
    private var gameName: String? = ""
    private var mGameListAdapter: GameListNewAdapter? = null

    /**
     * Creates the presenter whose LiveData fields applyData observes and whose request methods
     * this fragment calls.
     */
    override fun initPresenter() {
        mPresenter = GameListPresenter()
    }

    /**
     * Order matters here: initVenue may send the first request at once, so the grid adapter from
     * initGameList and the observers from applyData must already exist.
     */
    override fun initView() {
        platformId = arguments?.getString(Constants.INTENT_DATA_STRING)
        mode = arguments?.getString(Constants.INTENT_DATA)
        initGameList()
        applyData()
        initVenue()

        // Puts a search icon on the title bar; tapping it hides the title and shows the search bar
        // in its place.
        mView.findViewById<TitleView>(R.id.titleView).setRightIcon(R.mipmap.icon_game_list_search_black)
        mView.findViewById<TitleView>(R.id.titleView).rightIcon?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(view: View) {
                mView?.apply {
                    findViewById<LinearLayout>(R.id.llSearchTitle)?.apply {
                        visibility = View.VISIBLE
                    }
                }
                mView.findViewById<TitleView>(R.id.titleView).apply {
                    visibility = View.GONE
                }
            }
        })

        // Handles the keyboard search action by opening the search result screen for the selected
        // venue.
        mView.findViewById<AppCompatEditText>(R.id.etGame).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                var done = false
                when (actionId) {
                    // Besides the search key, IME_NULL is accepted, which editors report for a
                    // plain Enter key press.
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_NULL -> {
                        val searchName = mView.findViewById<AppCompatEditText>(R.id.etGame).text.toString()
                        // The trimmed text is stored on the fragment and copied into the venue, so
                        // the result screen receives it inside the venue object.
                        mSearchName = searchName.trim()
                        if (mGameListVenue != null) {
                            mGameListVenue!!.setSearchName(mSearchName)
                        }
                        // Passes the selected venue, now carrying the search name, together with
                        // the current platformId and mode.
                        start(SearchGameResultFragment.getInstance(mGameListVenue!!, platformId!!, mode!!))
                        // Returning true consumes the action; other action ids return false and
                        // keep the editor's default handling.
                        done = true
                    }
                }
                return done
            }
        })

        // Back leaves search mode: it swaps the search bar for the title and clears both the text
        // and the venue's search name, so later list requests are unfiltered.
        mView?.apply {
            findViewById<TextView>(R.id.tvBack)?.apply {
                setOnClickListener(object : XSingleClickListener(){
                    override fun onSingleClick(view: View) {
                        mView?.apply {
                            findViewById<LinearLayout>(R.id.llSearchTitle)?.apply {
                                visibility = View.GONE
                            }
                        }
                        mView.findViewById<TitleView>(R.id.titleView).apply {
                            visibility = View.VISIBLE
                        }
                        mView?.apply {
                            findViewById<AppCompatEditText>(R.id.etGame)?.apply {
                                setText("")
                            }
                        }
                        if (mGameListVenue != null) {
                            mGameListVenue!!.setSearchName("")
                        }
                    }
                })
            }
        }

        mView?.apply {
            findViewById<AppCompatEditText>(R.id.etGame)?.apply {
                addTextChangedListener(GameSearchTextWatcher())
            }
        }

        // A single tap removes one character before the cursor.
        mView?.apply {
            findViewById<ImageView>(R.id.ivDelete)?.apply {
                setOnClickListener {
                    val etGame = mView?.let {
                        it.findViewById<AppCompatEditText>(R.id.etGame)
                    }
                    deleteChar(etGame!!)
                }
            }
        }

        // A long press clears the whole field and the venue's search name.
        mView?.apply {
            findViewById<ImageView>(R.id.ivDelete)?.apply {
                setOnLongClickListener {
                    mView?.apply {
                        findViewById<AppCompatEditText>(R.id.etGame)?.apply {
                            setText("")
                        }
                    }
                    if (mGameListVenue != null) {
                        mGameListVenue!!.setSearchName("")
                    }
                    // Returning true consumes the long press, so the tap handler above does not
                    // also remove a character.
                    true
                }
            }
        }

        // Runs the same search as the keyboard action, started by tapping ivService.
        mView?.apply {
            findViewById<AppCompatImageView>(R.id.ivService)?.apply {
                setOnClickListener(object : XSingleClickListener(){
                    override fun onSingleClick(view: View) {
                        val searchName = mView.findViewById<AppCompatEditText>(R.id.etGame).text.toString()
                        mSearchName = searchName.trim()
                        if (mGameListVenue != null) {
                            mGameListVenue!!.setSearchName(mSearchName)
                        }
                        // Like the keyboard path, this opens the result screen and leaves the list
                        // here unchanged.
                        start(SearchGameResultFragment.getInstance(mGameListVenue!!, platformId!!, mode!!))
                    }
                })
            }
        }
    }

    private class GameSearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Removes only the character just before selectionStart. At index 0 (cursor at the start or an
     * empty field) nothing changes. Example: with "abc" and the cursor at 3, range 2..3 is
     * deleted, leaving "ab".
     */
    private fun deleteChar(editText: AppCompatEditText){
        // 获取EditText当前光标位置
        val index = editText.selectionStart
        // 获取Editable对象
        val editable = editText.text
        if (index > 0) {
            editable?.delete(index - 1, index)
        }
    }

    /**
     * Builds the game grid adapter and routes clicks on its favorite button and on the item body
     * to presenter requests.
     */
    private fun initGameList() {
        mGameListAdapter = GameListNewAdapter(R.layout.item_game_list_venue, null)
        mGameListAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener(){
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when(view?.id) {
                    /*** 收藏 */
                    R.id.ivlike ->  {
                        // The favorite button records its position, shows loading, and sends a
                        // cancel if the item is already a favorite, otherwise an add; the two
                        // favorite observers in applyData finish the change.
                        val item = mGameListAdapter?.data?.get(position)
                        /***记录索引 */
                        likeIndex = position
                        item?.let {
                            showLoading()
                            if (it.isFavorites) {
                                mPresenter.gameFavoriteCancel(it.id.toString())
                            } else {
                                mPresenter.gameFavorite(it.id.toString())
                            }
                        }
                    }
                    /** 游戏 */
                    R.id.clGameItem -> {
                        // Tapping a game stores its name for the screen title and asks the
                        // presenter to log in to the platform; platformLoginStateDate opens the
                        // game when that succeeds.
                        val item = mGameListAdapter?.data?.get(position)
                        item?.let {
                            showLoading()
                            gameName = item.gameCnName
                            mPresenter.platformLoginAction(it, mode)
                        }
                    }
                }
            }

        })
        mView?.apply {
            findViewById<RecyclerView>(R.id.gameListRcv)?.apply{
                // Two-column grid for the game items.
                layoutManager = GridLayoutManager(_mActivity, 2)
            }
        }
        mView?.apply {
            findViewById<RecyclerView>(R.id.gameListRcv)?.apply{
                adapter = mGameListAdapter
            }
        }
    }

    /**
     * Sizes the status bar spacer, builds the venue list, selects and loads the venue that matches
     * platformId, and wires refresh and venue switching.
     */
    private fun initVenue() {
        val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(context)
        // The titleBar view is given the status bar's height, so the content below it starts under
        // the status bar.
        val linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        mView?.apply {
            findViewById<View>(R.id.titleBar)?.apply {
                layoutParams = linearParams
            }
        }
        venueList = ArrayList()
        // Venues are added in a fixed order, so list positions stay stable for selectPosition and
        // the click handler.
        venueList?.add(GameListVenue(ResUtil.getString(R.string.game_hot), "", "-1", mode, R.mipmap.icon_game_list_hot_select, R.mipmap.icon_game_list_hot))
        venueList?.add(GameListVenue(ResUtil.getString(R.string.game_list_recommend), "", "-2", mode, R.mipmap.icon_game_list_recommend_select, R.mipmap.icon_game_list_recommend))
        venueList?.add(GameListVenue(ResUtil.getString(R.string.game_give), "", "like", mode, R.mipmap.icon_game_venue_like_select, R.mipmap.icon_game_venue_like))
        venueList?.add(GameListVenue("PG电子", "47", "0", "0", R.mipmap.icon_game_list_pg_select, R.mipmap.icon_game_list_pg))
        venueList?.add(GameListVenue("AG电子", "8", "0", "8", R.mipmap.icon_game_list_ag_select, R.mipmap.icon_game_list_ag))
        venueList?.apply {
            // Selects the venue whose venueCode matches the platformId passed in and loads its
            // first page. The first three venues all carry an empty code, so an empty platformId
            // would match each of them; only the first match is selected and loaded.
            for ((index, venue) in withIndex()) {
                if (venue.venueCode == platformId) {
                    selectPosition = index
                    mGameListVenue = venue
                    venue.isSelect = true
                    mView?.apply {
                        findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                            showLoading()
                        }
                    }
                    page = 1
                    getGameListRequest()
                    break
                }
            }
        }

        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshListener(this)
        mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnLoadMoreListener(this)
        gameListVenueAdapter = GameListVenueAdapter(R.layout.item_game_list_new_venue, venueList)
        mView?.apply {
            findViewById<RecyclerView>(R.id.gameVenueRcv)?.apply{
                layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            }
        }
        mView?.apply {
            findViewById<RecyclerView>(R.id.gameVenueRcv)?.apply{
                adapter = gameListVenueAdapter
            }
        }
        mView?.apply {
            findViewById<RecyclerView>(R.id.gameVenueRcv)?.apply{
                addItemDecoration(object : RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Positions 0 and 1 get a negative bottom offset of 10dp converted to
                        // pixels, which pulls the following item up by that amount. A view with no
                        // adapter position reports -1, which is also below 2 and gets the same
                        // offset.
                        val itemPosition = parent.getChildAdapterPosition(view)
                        if (itemPosition < 2) {
                            outRect.bottom = DisplayMetricsUtil.dip2px(_mActivity, -10f)
                        }
                    }
                })
            }
        }

        gameListVenueAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener(){
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Tapping the venue that is already selected does nothing and sends no reload.
                if (position == selectPosition) {
                    return
                }
                venueList?.apply {
                    // Both flags change before the notify calls, so each affected row rebinds with
                    // its new state.
                    this[position].isSelect = true
                    this[selectPosition].isSelect = false
                    mGameListVenue = this[position]
                    // platformId and mode follow the new venue, so getGameListRequest and later
                    // game logins use its values.
                    platformId = mGameListVenue?.venueCode
                    mode = mGameListVenue?.mode
                }
                mView?.apply {
                    // Any typed search is cleared on a venue change, so the new venue loads
                    // unfiltered.
                    findViewById<AppCompatEditText>(R.id.etGame)?.apply {
                        setText("")
                    }
                }
                if (mGameListVenue != null) {
                    mGameListVenue!!.setSearchName("")
                }
                // Both rows are notified while selectPosition still holds the old index, which is
                // updated only afterwards.
                gameListVenueAdapter?.notifyItemChanged(position)
                gameListVenueAdapter?.notifyItemChanged(selectPosition)
                selectPosition = position
                // A new venue starts again from page 1 behind the loading overlay.
                page = 1
                mView?.apply {
                    findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                        showLoading()
                    }
                }
                getGameListRequest()
            }
        })
    }

    /**
     * Registers observers for the presenter's five results; each one hides its own loader before
     * applying the result.
     */
    private fun applyData() {
        mPresenter.gameFavoriteDate.observe(this, object : BaseCallBack<Any>() {
            override fun onSuccess(t: Any?) {
                hideLoading()
                if (t != null) {
                    // Adding succeeded, so the heart on the recorded row is flipped and only that
                    // row is redrawn.
                    mGameListAdapter?.data!![likeIndex].isFavorites =
                        !mGameListAdapter?.data!![likeIndex].isFavorites
                    mGameListAdapter?.notifyItemChanged(likeIndex)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.let { showToast(it.message) }
            }
        })

        mPresenter.gameFavoriteCancelStateDate.observe(this, object : BaseCallBack<Any>() {
            override fun onSuccess(t: Any?) {
                hideLoading()
                if (t != null) {
                    // In the favorites venue an un-favorited game no longer belongs in the list,
                    // so its row is removed; if that leaves the list empty, the empty state is
                    // shown.
                    if (TextUtils.equals(mGameListVenue?.category, "like")) {
                        mGameListAdapter?.data?.removeAt(likeIndex)
                        mGameListAdapter?.notifyItemRemoved(likeIndex)
                        if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                            mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                        } else {
                            mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                        }
                    } else {
                        // In other venues the row stays and only its favorite flag flips.
                        mGameListAdapter?.data!![likeIndex].isFavorites =
                            !mGameListAdapter?.data!![likeIndex].isFavorites
                        mGameListAdapter?.notifyItemChanged(likeIndex)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.let { showToast(it.message) }
            }
        })

        mPresenter.gameStateDate.observe(this, object : BaseCallBack<GameListBean?>() {
            override fun onSuccess(t: GameListBean?) {
                mView?.apply {
                    findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                        hideLoading()
                    }
                }
                // Both the refresh and load-more indicators are finished, because the same
                // response serves either gesture.
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                if (t != null) {
                    if (!ListUtil.isEmpty(t.data.items)) {
                        // Later pages are appended; page 1 replaces whatever is shown.
                        if (page > 1) {
                            mGameListAdapter?.addData(t.data.items)
                        } else {
                            mGameListAdapter?.setList(t.data.items)
                        }
                        page++
                    } else {
                        // An empty first page clears the grid. An empty later page keeps the
                        // loaded items and leaves page unchanged, so the next load-more asks for
                        // the same page again.
                        if (page <= 1) {
                            mGameListAdapter?.setList(null)
                        }
                    }
                }
                // The empty view depends on the adapter's data after the update, not on the
                // response alone.
                if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                } else {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                }
            }

            override fun onError(throwable: Throwable?) {
                mView?.apply {
                    findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                        hideLoading()
                    }
                }
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                // On error the loaded items stay; the empty state is shown only when nothing is
                // loaded.
                if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                throwable?.let { showToast(it.message) }
            }
        })

        mPresenter?.gameLikeListStateDate?.observe(this, object : BaseCallBack<GameListBean?>() {
            override fun onSuccess(t: GameListBean?) {
                mView?.apply {
                    findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                        hideLoading()
                    }
                }
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                if (t != null) {
                    if (!ListUtil.isEmpty(t.data.items)) {
                        if (page > 1) {
                            // Items in the favorites list are all marked as favorites before
                            // display, so their hearts render filled.
                            t.data.items.forEach { item ->
                                item.isFavorites = true
                            }
                            mGameListAdapter?.addData(t.data.items)
                        } else {
                            t.data.items.forEach { item ->
                                item.isFavorites = true
                            }
                            mGameListAdapter?.setList(t.data.items)
                        }
                        page++
                    } else {
                        if (page <= 1) {
                            mGameListAdapter?.setList(null)
                        }
                    }
                }
                if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                } else {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility = View.GONE
                }
            }

            override fun onError(throwable: Throwable?) {
                mView?.apply {
                    findViewById<LoadViewPop>(R.id.loadViewLayout)?.apply {
                        hideLoading()
                    }
                }
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                }
                throwable?.let { showToast(it.message) }
            }
        })

        mPresenter.platformLoginStateDate.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t != null) {
                    // The login result's resultMessage is passed as the url extra to
                    // GameWebActivity, along with platformId and the stored game name.
                    val intent = Intent(_mActivity, GameWebActivity::class.java)
                    intent.putExtra("url", t.resultMessage)
                    intent.putExtra(Constants.INTENT_DATA_STRING, platformId)
                    intent.putExtra("title", gameName)
                    startActivity(intent)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

    /**
     * A refresh always restarts at page 1, and the observer then replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getGameListRequest()
    }

    /**
     * Load-more requests the current page, which the last successful non-empty load has already
     * advanced.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getGameListRequest()
    }

    /**
     * Chooses the request for the selected venue. The category "like" loads the favorites list;
     * any other category loads the game list with a platform id, filtered by category and the
     * venue's searchName.
     */
    private fun getGameListRequest() {
        if (TextUtils.equals(mGameListVenue?.category, "like")) {
            mPresenter.getGameFavoritesList(page.toString(),
                mGameListVenue?.searchName
            )
        } else {
            // A venue with an empty venueCode is sent with platform id 0. Otherwise platformId is
            // parsed to an Int; for example, a code of "12" becomes getGameList(12, ...).
            if (TextUtils.isEmpty(mGameListVenue?.venueCode)) {
                mPresenter.getGameList(0, page.toString(), mGameListVenue?.category,
                    mGameListVenue?.searchName)
            } else {
                mPresenter.getGameList(platformId?.toInt()!!, page.toString(), mGameListVenue?.category,
                    mGameListVenue?.searchName)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_game_list

    companion object {
        /**
         * Packs platformId and mode into the arguments bundle; initView reads them back under the
         * same keys.
         */
        fun getInstance(platformId: String, mode: String): GameListFragment {
            val bundle = Bundle().apply {
                putString(Constants.INTENT_DATA_STRING, platformId)
                putString(Constants.INTENT_DATA, mode)
            }
            return GameListFragment().apply {
                arguments = bundle
            }
        }
    }

}
