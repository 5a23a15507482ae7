/*
 * Presenter with no members of its own; all behavior comes from BasePresenter.
 */
package com.allelio.gosport.presenter;

import com.allelio.library.base.BasePresenter;

public class BankTransferPresenter extends BasePresenter {
}
