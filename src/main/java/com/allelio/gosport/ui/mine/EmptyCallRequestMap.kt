/*
 * Supplies a new, empty ArrayMap of String to Any on every invocation.
 */
package com.allelio.gosport.ui.mine

import androidx.collection.ArrayMap

internal object EmptyCallRequestMap : () -> ArrayMap<String, Any> {
    override fun invoke(): ArrayMap<String, Any> = ArrayMap()
}
