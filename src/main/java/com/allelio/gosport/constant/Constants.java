/*
 * Gathers string keys used across the app, plus a few static values that several screens share.
 * The final strings only name storage slots, extras and bus channels. MSERIESLIST and
 * FBMSERIESLIST are final references to mutable ArrayLists, so adding to or clearing either one
 * changes the slip seen by every screen. FB_PLAY and IMAGE_SPORT_URL_SUB can be reassigned. All of
 * this state lives only in memory and is lost when the process ends.
 */
package com.allelio.gosport.constant;

import com.allelio.gosport.BuildConfig;
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean;
import com.allelio.gosport.bean.sport.SportOlBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide keys (MMKV keys, intent/bundle extras, bus keys) and a few pieces of shared sport state.
 */
public class Constants {

    /** MMKV instance id used by MMKVUtil.getInstance(). */
    public static final String MMKV_DCLUB = "dclub";

    /** MMKV key of the stored main-API host list (built-in hosts followed by the server's lines). */
    public static final String API_LIST = "api_list";
    /** Built-in main-API host list, tried when no host list is stored yet. */
    public static final List<String> apiUrlList = Collections.singletonList(BuildConfig.apiHost);

    /** MMKV keys. */
    public static final String API_KEY = "api_key";
    public static final String USER_NAME = "user_name";
    public static final String USER_PSD = "user_psd";
    public static final String CUSTOM_SERVICE = "custom_service";
    public static final String CODE_URL = "code_url";
    public static final String CACHE_REAL_NAME = "cache_real_name";
    public static final String GRANT_NO_MORE_TIME = "grant_no_more_time";
    public static final String NOTICE_NO_MORE_TIME = "notice_no_more_time";
    /**
     * Key under which the OB menu list is cached as JSON, per SportMenuBean.
     */
    public static final String OB_MENU = "ob_menu";
    /** OB live push address; when set, JWebSocketClientService connects there instead of its built-in one. */
    public static final String SPORT_PUSH_URL = "sport_push_url";

    /** Intent / bundle extras. */
    public static final String INTENT_DATA = "intent_data";
    /**
     * INTENT_DATA_STRING and INTENT_DATA_STRING1 let a screen receive two strings at once. The
     * keys differ only by their suffix, so swapping them reads the wrong value without any error.
     */
    public static final String INTENT_DATA_STRING = "intent_data_string";
    public static final String INTENT_DATA_STRING1 = "intent_data_string1";

    /** LiveDataBus key of the FB balance; MainHomeSportFragment observes the literal "FB_BALANCE". */
    public static final String FB_BALANCE = "FB_BALANCE";

    /** FB odds display: "HK" or "EU", switched from the sport drawer. */
    public static String FB_PLAY = "HK";

    /** OB image host (with trailing "/"), taken from the venue-login reply's imgDomain. */
    public static String IMAGE_SPORT_URL_SUB = "";

    /** OB parlay slip: the selected odds options. */
    public static final List<SportOlBean> MSERIESLIST = new ArrayList<>();

    /** FB parlay slip: the selected options. */
    public static final List<FBBetMatchInfoBean> FBMSERIESLIST = new ArrayList<>();
}
