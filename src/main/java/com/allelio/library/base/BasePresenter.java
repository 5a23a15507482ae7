package com.allelio.library.base;

/**
 * Base of every presenter. A presenter only holds the LiveData its view observes and the calls
 * that fill them, so the base class carries no state of its own.
 */
public class BasePresenter {
}
