/*
 * Holds the session in static fields, one copy per process, which screens and network clients read
 * directly. The ticket decides login state: isLogin is true only when it is non-empty, and
 * RetrofitServiceManager's interceptor sends it as the Authorization header. The sport tokens
 * reach the FB and OB sport clients the same way, read afresh on every request, so setting or
 * clearing them needs no client rebuild. clean resets the user's part, and goLogin restarts the
 * task at the login screen.
 */
package com.allelio.gosport.constant;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.allelio.gosport.bean.CommonUrlBean;
import com.allelio.gosport.bean.PlayerInfoBean;
import com.allelio.gosport.bean.sport.SportUserBean;
import com.allelio.gosport.ui.LoginRegisterActivity;

/**
 * In-memory session state: login ticket, player info, sport venue tokens and balances, public IP
 * and the common URLs. Nothing here is persisted.
 */
public class UserCache {

    /**
     * Null until setTicket is called. Null and empty both count as logged out.
     */
    private static String ticket;
    private static PlayerInfoBean playerInfoBean;
    private static SportUserBean sportUserBean;
    private static String sportToken;
    private static String fBSportToken;
    /**
     * Initialised to an empty string, so getIp returns a string, not null, until setIp is called.
     */
    private static String ip = "";
    private static CommonUrlBean commonUrlBean;
    /**
     * FB balance text. Public because Kotlin writes it as {@code UserCache.fbBalance = ...}; Kotlin
     * has no property syntax for static Java accessors.
     */
    public static String fbBalance = "0.00";

    /**
     * Stores the player info; constructed for its effect, as {@code UserCache.SetPlayerInfo(bean)}.
     */
    public static class SetPlayerInfo {
        /**
         * The only write to playerInfoBean in this class, because no setter exists for it.
         */
        public SetPlayerInfo(PlayerInfoBean bean) {
            playerInfoBean = bean;
        }
    }

    public static boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so the null left by clean reads as logged
        // out.
        return !TextUtils.isEmpty(ticket);
    }

    /**
     * Opens the login screen as a new task, closing the current screens (a successful login opens
     * MainActivity afresh).
     */
    public static void goLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before the login
        // screen starts, so Back cannot return to a page that assumed a session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Ends the session: ticket, player, sport users, tokens and FB balance. The IP and common URLs
     * are kept, as they do not belong to the user.
     */
    public static void clean() {
        ticket = null;
        playerInfoBean = null;
        sportUserBean = null;
        sportToken = null;
        fBSportToken = null;
        // Restored to the same "0.00" the field starts with, so the next login sees the initial
        // text rather than the last user's balance.
        fbBalance = "0.00";
    }

    public static String getTicket() {
        return ticket;
    }

    public static void setTicket(String ticket) {
        UserCache.ticket = ticket;
    }

    public static PlayerInfoBean getPlayerInfoBean() {
        return playerInfoBean;
    }

    public static SportUserBean getSportUserBean() {
        return sportUserBean;
    }

    public static void setSportUserBean(SportUserBean sportUserBean) {
        UserCache.sportUserBean = sportUserBean;
    }

    public static String getSportToken() {
        return sportToken;
    }

    public static void setSportToken(String sportToken) {
        UserCache.sportToken = sportToken;
    }

    public static String getFBSportToken() {
        return fBSportToken;
    }

    public static void setFBSportToken(String fBSportToken) {
        UserCache.fBSportToken = fBSportToken;
    }

    public static String getFbBalance() {
        return fbBalance;
    }

    public static void setFbBalance(String fbBalance) {
        UserCache.fbBalance = fbBalance;
    }

    public static String getIp() {
        return ip;
    }

    public static void setIp(String ip) {
        UserCache.ip = ip;
    }

    public static CommonUrlBean getCommonUrlBean() {
        return commonUrlBean;
    }

    public static void setCommonUrlBean(CommonUrlBean commonUrlBean) {
        UserCache.commonUrlBean = commonUrlBean;
    }
}
