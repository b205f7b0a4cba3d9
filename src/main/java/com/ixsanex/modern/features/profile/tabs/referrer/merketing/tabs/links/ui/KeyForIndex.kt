/*
 * Turns a per-item key lambda into a lookup by index over items, for lazy-list keys.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

class KeyForIndex(
        val key : (Any?) -> Any? ,
    val items : List<Any?>
) : Function1<Int,Any?> {
    override fun invoke(p1 : Int) : Any? {
       return key(items[p1])
    }

}
