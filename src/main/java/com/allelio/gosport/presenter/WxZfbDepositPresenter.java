/*
 * Declares a presenter with no fields or methods, adding nothing to BasePresenter.
 */
package com.allelio.gosport.presenter;

import com.allelio.library.base.BasePresenter;

public class WxZfbDepositPresenter extends BasePresenter {

}
