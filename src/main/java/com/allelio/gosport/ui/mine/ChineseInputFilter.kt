package com.allelio.gosport.ui.mine

import android.text.InputFilter
import android.text.Spanned

/**
 * The range runs from U+4E00 to U+9FA5. An insertion that holds even one such character is kept
 * whole, and one that holds none is dropped.
 */
internal object ChineseInputFilter : InputFilter {
    // Accepts the source unchanged only when it contains a Chinese character, otherwise drops it.
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        if ("[\\u4E00-\\u9FA5]".toRegex().containsMatchIn(source)) null else ""
}
