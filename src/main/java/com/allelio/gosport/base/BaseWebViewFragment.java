/*
 * Only adds a factory that stores url, title and data under the ACTIVITY_URL, INTENT_TITLE and
 * INTENT_PLATFORM keys. The page behaviour is inherited unchanged from BaseGameFragment.
 */
package com.allelio.gosport.base;

import android.os.Bundle;

/**
 * Game page of GameWebActivity for the AG live venue: the same page as BaseGameFragment (web view,
 * close / full-screen / refresh / transfer buttons), with data as the platform id for the transfer
 * screen.
 */
public class BaseWebViewFragment extends BaseGameFragment {

    public static BaseWebViewFragment newInstance(String url, String title, String data) {
        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_URL, url);
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_PLATFORM, data);
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
