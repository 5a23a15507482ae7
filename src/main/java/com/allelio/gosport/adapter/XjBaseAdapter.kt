/*
 * Abstract generic base over BaseQuickAdapter that takes only the item layout and adds no members.
 */
package com.allelio.gosport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class XjBaseAdapter <T, K : BaseViewHolder>(layoutRes: Int) :
    BaseQuickAdapter<T, K>(layoutRes) {

}
