/*
 * Shows a two-column, paged grid of games for one venue or category, with a search bar that can be
 * shown or hidden, favourite toggling, and launching a game in a web activity. getInstance packs
 * the venue, platform id and mode into the arguments. initView reads them back, wires the search
 * bar, delete key, grid adapter and refresh layout, registers the presenter observers through
 * applyData, and then requests the first page. getGameListRequest picks either the favourites list
 * or the game list, based on the venue's category and venueCode. The list observers fill or append
 * to the adapter and advance page. The page counter, likeIndex and gameName are set by the click
 * handlers that start requests and read by the observers that handle the results.
 */
package com.allelio.gosport.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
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
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil
import java.util.ArrayList

/**
 * Implements the refresh and load-more listeners itself, so the SmartRefreshLayout calls onRefresh
 * and onLoadMore on this fragment directly.
 */
class SearchGameResultFragment : BaseFragment<GameListPresenter>(), OnRefreshListener,
    OnLoadMoreListener {
    companion object {
        /**
         * Builds the fragment with its three inputs in the arguments bundle; initView reads them
         * back under the same keys. The venue is stored with putSerializable.
         */
        fun getInstance(
            gameListVenue: GameListVenue,
            platformId: String,
            mode: String
        ): SearchGameResultFragment {
            val fragment = SearchGameResultFragment()
            val bundle = Bundle()
            bundle.putSerializable(Constants.INTENT_DATA, gameListVenue)
            bundle.putString(Constants.INTENT_DATA_STRING, platformId)
            bundle.putString(Constants.INTENT_DATA_STRING1, mode)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Venue taken from the arguments. Its category, venueCode and searchName drive every list
     * request, and the search, long-press delete and back handlers change searchName in place.
     */
    private var mGameListVenue: GameListVenue? = null
    /**
     * Next page to request, starting at 1. It is reset to 1 before fresh searches and refreshes,
     * and incremented only after a response that carried items. An empty page leaves it unchanged,
     * so the next load-more asks for the same page again.
     */
    private var page = 1
    private var pageSize = 15
    private var mSearchName = ""
    private var platformId: String? = ""
    private var mode: String? = ""
    private var mGameListAdapter: GameListNewAdapter? = null
    /**
     * Name of the last tapped game; it becomes the web activity's title once platform login
     * succeeds.
     */
    private var gameName = ""
    private var selectPosition = 0
    private var gameListVenueAdapter: GameListVenueAdapter? = null
    private var venueList: ArrayList<GameListVenue>? = null
    /**
     * Adapter position of the last tapped like icon; the favourite and cancel observers read it to
     * find the row to update or remove.
     */
    private var likeIndex = 0

    override fun initPresenter() {
        mPresenter = GameListPresenter()
    }

    override fun initView() {
        // The cast is to a non-null type, so the arguments must carry a GameListVenue under
        // INTENT_DATA, as getInstance puts it there.
        mGameListVenue = arguments?.getSerializable(Constants.INTENT_DATA) as GameListVenue
        platformId = arguments?.getString(Constants.INTENT_DATA_STRING)
        mode = arguments?.getString(Constants.INTENT_DATA_STRING1)
        initVenue()
        // The right title icon opens the search bar: tapping it shows llSearchTitle and hides the
        // title view, and tvBack further down reverses both.
        mView.findViewById<TitleView>(R.id.titleView).setRightIcon(R.mipmap.icon_game_list_search_black)
        mView.findViewById<TitleView>(R.id.titleView).rightIcon
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    mView?.findViewById<LinearLayout>(R.id.llSearchTitle)?.visibility = View.VISIBLE
                    val titleView = mView.findViewById<TitleView>(R.id.titleView)
                    titleView.visibility = View.GONE
                }
            })
        // Registers the presenter observers; this runs before the first page request at the end of
        // initView.
        applyData()


        //删除键
        mView?.let {
            it.findViewById<ImageView>(R.id.ivDelete)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // A single tap removes one character before the cursor through deleteChar.
                        deleteChar(mView?.findViewById<AppCompatEditText>(R.id.etGame)!!)
                    }
                })
            it.findViewById<ImageView>(R.id.ivDelete)
                ?.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        // A long press clears the field and the venue's searchName but sends no
                        // request, so the grid keeps the last results until the next search or
                        // refresh.
                        mView?.findViewById<AppCompatEditText>(R.id.etGame)?.setText("")
                        mGameListVenue?.searchName = ""
                        return true
                    }
                })
            it.findViewById<AppCompatImageView>(R.id.ivService)
                ?.setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // The search icon and the keyboard action below run the same steps: the
                        // trimmed text becomes searchName, page goes back to 1, and page 1 is
                        // requested, which the list observers then apply with setList.
                        mSearchName =
                            mView.findViewById<AppCompatEditText>(R.id.etGame).text
                                .toString().trim()
                        mGameListVenue?.searchName = mSearchName
                        showLoading()
                        page = 1
                        getGameListRequest()
                    }
                })
        }


        mView.findViewById<AppCompatEditText>(R.id.etGame).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Besides the explicit search action, this also accepts actionId 0
                // (IME_ACTION_UNSPECIFIED), which is how an enter key may be reported.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                    mSearchName =
                        mView.findViewById<AppCompatEditText>(R.id.etGame).text
                            .toString().trim()
                    mGameListVenue?.searchName = mSearchName
                    showLoading()
                    page = 1
                    getGameListRequest()
                    handled = true
                }
                // Returning false for any other action leaves it to the editor's default handling.
                return handled

            }
        })


        mView?.let {
            it.findViewById<TextView>(R.id.tvBack)?.setOnClickListener(object:XSingleClickListener(){
                override fun onSingleClick(v: View) {
                    // Back closes the search bar and clears the text and searchName without
                    // reloading, so the grid still shows the filtered results until the next
                    // refresh.
                    mView?.findViewById<LinearLayout>(R.id.llSearchTitle)?.visibility = View.GONE
                    mView.findViewById<TitleView>(R.id.titleView).visibility = View.VISIBLE
                    mView?.findViewById<AppCompatEditText>(R.id.etGame)?.setText("")
                    mGameListVenue?.searchName = ""
                }

            })
        }


        // The adapter starts empty; the first page arrives through the gameStateDate or
        // gameLikeListStateDate observer.
        mGameListAdapter = GameListNewAdapter(R.layout.item_game_list_new, null)
        //item点击
        mGameListAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    // Stores the position in likeIndex, then calls cancel or add according to the
                    // item's current isFavorites. The matching observer in applyData flips or
                    // removes the row at that position.
                    R.id.ivlike -> {
                        val gameItem: GameListBean.DataBean.ItemsBean? = mGameListAdapter?.data?.get(position)
                        likeIndex = position
                        if (gameItem != null) {
                            showLoading()
                            if (gameItem.isFavorites) {
                                mPresenter.gameFavoriteCancel(gameItem.id.toString())
                            } else {
                                mPresenter.gameFavorite(gameItem.id.toString())
                            }
                        }
                    }
                    // Asks the presenter to log in to the game's platform with mode. On success,
                    // platformLoginStateDate opens GameWebActivity with the returned URL and
                    // gameName as the title.
                    R.id.clGameItem -> {
                        val gameItem: GameListBean.DataBean.ItemsBean? = mGameListAdapter?.data?.get(position)
                        if (gameItem != null) {
                            showLoading()
                            gameName = gameItem.gameCnName
                            mPresenter.platformLoginAction(gameItem, mode)
                        }
                    }
                }
            }
        })
        mView.findViewById<RecyclerView>(R.id.gameListRcv).layoutManager =
            GridLayoutManager(_mActivity, 2)
        mView.findViewById<RecyclerView>(R.id.gameListRcv).adapter = mGameListAdapter
        // First page load; whichever list observer responds hides the loading indicator.
        page = 1
        showLoading()
        getGameListRequest()
        mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshListener(this)
        mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnLoadMoreListener(this)

    }

    /**
     * Works like backspace: removes the character just before selectionStart, and does nothing
     * when the cursor is at 0. With a range selected, only the character before the range's start
     * is removed, not the selected text.
     */
    private fun deleteChar(editText: AppCompatEditText) {
        val selectionStart: Int = editText.selectionStart
        // nothing to delete when the cursor is at the start
        if (selectionStart > 0) {
            editText.text?.delete(selectionStart - 1, selectionStart)
        }
    }

    /**
     * Gives the titleBar view the status bar's height, so the content below it starts beneath the
     * status bar.
     */
    private fun initVenue() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )
        mView?.findViewById<View>(R.id.titleBar)?.layoutParams = params
    }



    /**
     * When the category is "like", requests the favourites list, answered through
     * gameLikeListStateDate. Otherwise it requests the game list, answered through gameStateDate:
     * platform id 0 when venueCode is null or empty, else platformId parsed as an Int. Every call
     * sends the current page and searchName, so callers set those first. Example: venueCode empty
     * and page 2 gives getGameList(0, "2", category, searchName).
     */
    private fun getGameListRequest() {
        if (TextUtils.equals(mGameListVenue?.category, "like")) {
            mPresenter.getGameFavoritesList(
                page.toString(), mGameListVenue?.searchName ?: null
            )
        } else {
            if (TextUtils.isEmpty(mGameListVenue?.venueCode)) {
                mPresenter.getGameList(
                    0, page.toString(),
                    mGameListVenue?.category, mGameListVenue?.searchName ?: null
                )
            } else {


                // platformId must be a decimal integer string here, since toInt throws
                // NumberFormatException for anything else.
                mPresenter.getGameList(
                    platformId!!.toInt(), page.toString(),
                    mGameListVenue?.category, mGameListVenue?.searchName ?: null
                )
            }
        }
    }

    /**
     * Registers one observer per presenter LiveData, with this fragment as the lifecycle owner.
     * Each observer hides the loading indicator shown before its request.
     */
    private fun applyData() {
        //收藏
        mPresenter.gameFavoriteDate.observe(
            this,
            object : BaseCallBack<Any?>() {
                override fun onSuccess(o: Any?) {
                    hideLoading()
                    if (o != null) {
                        // A non-null result flips isFavorites on the row at likeIndex and redraws
                        // only that row; a null result leaves the row unchanged.
                        mGameListAdapter?.data!![likeIndex].isFavorites =
                            !mGameListAdapter?.data!![likeIndex].isFavorites
                        mGameListAdapter?.notifyItemChanged(likeIndex)
                    }
                }
                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    if (throwable != null) {
                        showToast(throwable.message)
                    }
                }
            })


//取消收藏
        mPresenter.gameFavoriteCancelStateDate.observe(
            this,
            object : BaseCallBack<Any?>() {
                override fun onSuccess(o: Any?) {
                    hideLoading()
                    if (o != null) {
                        // In the favourites view, a cancelled favourite no longer belongs in the
                        // list, so the row is removed and the empty view shown if it was the last
                        // one. In any other view, the row's isFavorites is just flipped back.
                        if (TextUtils.equals(mGameListVenue?.category, "like")) {
                            mGameListAdapter?.data?.removeAt(likeIndex)
                            mGameListAdapter?.notifyItemRemoved(likeIndex)

                            if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                                mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                            } else {
                                mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility =
                                    View.GONE
                            }
                        } else {
                            mGameListAdapter?.data!![likeIndex].isFavorites =
                                !mGameListAdapter?.data!![likeIndex].isFavorites
                            mGameListAdapter?.notifyItemChanged(likeIndex)

                        }

                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    if (throwable != null) {
                        showToast(throwable.message)
                    }
                }
            })
        //游戏列表
        mPresenter.gameStateDate.observe(this,
            object : BaseCallBack<GameListBean?>() {
                // Example: with page at 1, a reply with 15 items replaces the grid through setList
                // and page becomes 2. A load-more with 15 more appends them and page becomes 3. An
                // empty reply at page 3 leaves both page and the grid unchanged, while an empty
                // reply at page 1 clears the grid.
                override fun onSuccess(new: GameListBean?) {
                    hideLoading()
                    // Both finish calls run on every reply because the same observer serves
                    // pull-to-refresh and load-more.
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                    if (new != null) {
                        if (!ListUtil.isEmpty(new.data.items)) {
                            if (page > 1) {
                                mGameListAdapter?.addData(new.data.items)
                            } else {
                                mGameListAdapter?.setList(new.data.items)
                            }
                            page++
                        } else {
                            if (page <= 1) {
                                mGameListAdapter?.setList(null)
                            }
                        }
                    }
                    // Empty state 1 appears whenever the adapter ends up empty, including after a
                    // null response; otherwise the empty view is hidden.
                    if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(1)
                    } else {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility =
                            View.GONE
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                    // On failure, the empty view switches to state 2 only when no rows are shown
                    // yet; existing rows stay and a toast reports the error.
                    if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                    }
                    if (throwable != null) {
                        showToast(throwable.message)
                    }
                }
            })


        //我的收藏
        mPresenter?.gameLikeListStateDate?.observe(this,
            object : BaseCallBack<GameListBean?>() {
                override fun onSuccess(new: GameListBean?) {
                    hideLoading()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                    if (new != null) {
                        if (!ListUtil.isEmpty(new.data.items)) {
                            if (page > 1) {
                                // Items from the favourites request are marked isFavorites before
                                // display, so tapping their like icon goes to gameFavoriteCancel.
                                for (item in new.data.items) {
                                    item.isFavorites = true
                                }
                                mGameListAdapter?.addData(new.data.items)
                            } else {
                                for (item in new.data.items) {
                                    item.isFavorites = true
                                }
                                mGameListAdapter?.setList(new.data.items)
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
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).visibility =
                            View.GONE
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                    mView.findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
                    if (ListUtil.isEmpty(mGameListAdapter?.data)) {
                        mView.findViewById<XEmptyView>(R.id.xEmptyView).setEmpty(2)
                    }
                    if (throwable != null) {
                        showToast(throwable.message)
                    }
                }
            })
        // On a non-null result, opens GameWebActivity with resultMessage as the url extra, along
        // with platformId and the gameName stored when the game was tapped.
        mPresenter.platformLoginStateDate.observe(this,
            object : BaseCallBack<SimpleResultBean?>() {
                override fun onSuccess(t: SimpleResultBean?) {
                    hideLoading()
                    if (t != null) {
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
     * Pull-to-refresh reloads from page 1 with the current searchName, without showing the loading
     * indicator; the list observer then replaces the data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getGameListRequest()
    }


    /**
     * Requests the current value of page, which the list observers have already advanced past the
     * last page that returned items.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getGameListRequest()
    }

    /**
     * This layout must contain every view id that initView and the observers look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_game_result
    }
}
