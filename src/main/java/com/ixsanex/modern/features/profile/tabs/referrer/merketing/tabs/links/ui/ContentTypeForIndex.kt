/*
 * Turns a per-item content-type lambda into a lookup by index over items; an index outside the
 * list throws.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

class ContentTypeForIndex(
        val contentType : (Any?)->Any? ,
    val items : List<Any?>
) : Function1<Int,Any?> {
    override fun invoke(p1 : Int) : Any? {
       return contentType(items[p1])
    }

}
