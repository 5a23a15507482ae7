/*
 * Adds only a factory. The name argument is stored as the title, so a non-empty name replaces the
 * page's own title in the bar.
 */
package com.allelio.gosport.base;

/**
 * Web page opened from banners and promotions: the in-app web page of BaseWebFragment, titled with
 * the banner / promotion name.
 */
public class BaseJSBridgeFragment extends BaseWebFragment {

    public static BaseJSBridgeFragment newInstance(String url, String name) {
        BaseJSBridgeFragment fragment = new BaseJSBridgeFragment();
        fragment.setArguments(buildArguments(url, name));
        return fragment;
    }
}
