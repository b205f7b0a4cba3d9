/*
 * Key function that ignores its item and always returns null.
 */
package com.ixsanex.modern.features.search.ui

private object NullItemKey : Function1<Any, Nothing?> {

    override fun invoke(item: Any): Nothing? {
        return null
    }
}
