/*
 * Resource accessor in which Res.drawable is an empty namespace object; the ic_arrow_back
 * extension property hangs off it and returns a DrawableResource that a private holder object
 * keeps.
 */
package ixsanex.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The Compose Multiplatform resource accessor of module "shared" (what its Gradle plugin generates),
 * for the one drawable the app reads through it: Res.drawable.ic_arrow_back (features/plans). The file is
 * a class-path resource under src/main/resources/composeResources/ixsanex.shared.generated.resources/.
 */
@OptIn(ExperimentalResourceApi::class)
internal object Res {
    object drawable
}

@OptIn(InternalResourceApi::class)
private object Drawable0 {
    /**
     * Has a single resource item with an empty qualifier set, so the same file serves every
     * configuration; the path is relative to the resources root.
     */
    val ic_arrow_back = DrawableResource(
        "drawable:ic_arrow_back",
        setOf(ResourceItem(setOf(), "composeResources/ixsanex.shared.generated.resources/drawable/ic_arrow_back.xml", -1, -1)),
    )
}

internal val Res.drawable.ic_arrow_back: DrawableResource
    get() = Drawable0.ic_arrow_back
