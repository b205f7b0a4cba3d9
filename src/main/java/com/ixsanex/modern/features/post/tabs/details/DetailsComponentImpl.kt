/*
 * Implements the empty interface, forwarding every ComponentContext member to the context passed
 * in.
 */
package com.ixsanex.modern.features.post.tabs.details

import com.arkivanov.decompose.ComponentContext

class DetailsComponentImpl(
    componentContext: ComponentContext,
) :
    DetailsComponent,
    ComponentContext by componentContext {

}
