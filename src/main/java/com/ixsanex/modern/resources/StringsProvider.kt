/*
 * Resolves moko StringResource identifiers to text through an Android Context. It uses a plain
 * lookup when no arguments are given and a formatted lookup otherwise.
 */
package com.ixsanex.modern.resources

import android.content.Context
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format

class StringsProvider(
    private val context: Context,
) {
    fun get(
        stringId: StringResource,
        args: List<Any> = emptyList(),
    ): String {
        if (args.isEmpty()) {
            return StringDesc.Resource(stringId).toString(context)
        }
        // Spreads the list into varargs, so listOf(3, "x") fills the first two format placeholders
        // in order.
        val format = stringId.format(*args.toTypedArray())
        return format.toString(context)
    }
}
