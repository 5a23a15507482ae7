/*
 * Declares ChangePwdItemView, a class with no members and no declared supertype.
 */
package com.allelio.gosport.view

class ChangePwdItemView
