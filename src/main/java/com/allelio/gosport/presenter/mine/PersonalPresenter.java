/*
 * Holds no members of its own beyond what BasePresenter provides.
 */
package com.allelio.gosport.presenter.mine;

import com.allelio.library.base.BasePresenter;

public class PersonalPresenter extends BasePresenter {

}
