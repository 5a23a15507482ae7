/*
 * Runs the game-list screen's requests: starting a game on a platform, paging the game list, and
 * loading, adding and cancelling favorites. Each method subscribes on the IO scheduler, delivers
 * on the main thread through a NetSubscriber whose super method runs first, and posts the body or
 * the error to its own StateLiveData field. The item-based platformLoginAction derives the launch
 * arguments from a list item and the cached player, then delegates to the full overload.
 */
package com.allelio.gosport.presenter;

import com.allelio.gosport.bean.GameListBean;
import com.allelio.gosport.bean.SimpleResultBean;
import com.allelio.gosport.constant.UserCache;
import com.allelio.gosport.impl.DoServiceImpl;
import com.allelio.gosport.impl.PubInterfaceServiceImpl;
import com.allelio.gosport.net.callback.NetSubscriber;
import com.allelio.library.base.BasePresenter;
import com.allelio.library.livedata.StateLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GameListPresenter extends BasePresenter {

    /**
     * Pages of getGameList land here; favorites lists use gameLikeListStateDate instead, so the
     * two lists never overwrite each other.
     */
    public StateLiveData<GameListBean> gameStateDate = new StateLiveData<>();
    /**
     * Add and cancel results are kept in separate fields typed Object, so the view can tell which
     * action finished without inspecting the body.
     */
    public StateLiveData<Object> gameFavoriteDate = new StateLiveData<>();
    public StateLiveData<Object> gameFavoriteCancelStateDate = new StateLiveData<>();
    public StateLiveData<GameListBean> gameLikeListStateDate = new StateLiveData<>();
    public StateLiveData<SimpleResultBean> platformLoginStateDate = new StateLiveData<>();

    public void platformLoginAction(String actionType, String gameCode, String gameId,
                                    String iv, String v2, boolean isTestAccount) {
        // All six arguments are forwarded unchanged and in order; the result reaches
        // platformLoginStateDate.
        DoServiceImpl.platformLoginAction(actionType, gameCode, gameId, iv, v2, isTestAccount)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SimpleResultBean>() {
                    @Override
                    public void onNext(@NonNull SimpleResultBean simpleResultBean) {
                        super.onNext(simpleResultBean);
                        platformLoginStateDate.postSuccess(simpleResultBean);

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        platformLoginStateDate.postError(throwable);
                    }
                });
    }

    /**
     * Opens a listed game for the player: platform "47" is launched with the fixed arguments "3"
     * and "1", every other platform with the given mode and "zh-CN".
     */
    public void platformLoginAction(GameListBean.DataBean.ItemsBean item, String mode) {
        // Turning the platform into text lets it be compared with "47" and passed on as the
        // gameCode argument.
        String platform = String.valueOf(item.getPlatform());
        boolean fixed = platform.equals("47");
        // Needs a player cached in UserCache. Argument trace: player name as actionType, platform
        // as gameCode, game code as gameId, and isTestAccount is always true here; for platform
        // "47" and mode "m" the tail is "3", "1", true, while for any other platform it is "m",
        // "zh-CN", true.
        platformLoginAction(UserCache.getPlayerInfoBean().getPlayerName(), platform, String.valueOf(item.getGameCode()),
                fixed ? "3" : mode, fixed ? "1" : "zh-CN", true);
    }

    public void getGameList(int pageNo, String keyword, String platformCode, String type) {
        // pageNo, keyword, platformCode and type go to the service as given; each page is posted
        // on its own to gameStateDate, so joining pages is left to the observer.
        PubInterfaceServiceImpl.getGameList(pageNo,keyword,platformCode,type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<GameListBean>() {
                    @Override
                    public void onNext(@NonNull GameListBean gameListBean) {
                        super.onNext(gameListBean);
                        gameStateDate.postSuccess(gameListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        gameStateDate.postError(throwable);
                    }
                });
    }

    public void getGameFavoritesList(String apikey, String platform_code){
        // The apikey and platform_code values are passed through unchanged; the favorites list is
        // posted to gameLikeListStateDate.
        PubInterfaceServiceImpl.getGameFavoritesList(apikey,platform_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<GameListBean>() {
                    @Override
                    public void onNext(@NonNull GameListBean gameListBean) {
                        super.onNext(gameListBean);
                        gameLikeListStateDate.postSuccess(gameListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        gameLikeListStateDate.postError(throwable);
                    }
                });
    }

    public void gameFavorite(String gameId){
        // Adding a favorite needs only the game id; success posts the raw response body.
        PubInterfaceServiceImpl.gameFavorite(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(@NonNull Object simpleResultBean) {
                        super.onNext(simpleResultBean);
                        gameFavoriteDate.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        gameFavoriteDate.postError(throwable);
                    }
                });
    }

    public void gameFavoriteCancel(String gameId){
        // Mirror of gameFavorite, reporting to gameFavoriteCancelStateDate.
        PubInterfaceServiceImpl.gameFavoriteCancel(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<Object >() {
                    @Override
                    public void onNext(@NonNull Object simpleResultBean) {
                        super.onNext(simpleResultBean);
                        gameFavoriteCancelStateDate.postSuccess(simpleResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        gameFavoriteCancelStateDate.postError(throwable);
                    }
                });
    }
}
