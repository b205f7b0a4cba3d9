/*
 * Extends the app's Application so that, after the app's own start-up, each provider declared in
 * the manifest is created by reflection and attached.
 */
package com.ixsanex.modern

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * Robolectric's Application (robolectric.properties). A device creates the manifest's <provider>s before
 * Application.onCreate; Robolectric does not, so this attaches them, and androidx.startup's
 * InitializationProvider runs the libraries' initializers (Kamel's context among them).
 */
class TestApp : IxsaNexApplication() {
    override fun onCreate() {
        super.onCreate()
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        // orEmpty covers a package whose info lists no providers.
        for (pi in info.providers.orEmpty()) {
            // Each provider needs a no-argument constructor; attachInfo then calls the provider's
            // onCreate.
            val provider = Class.forName(pi.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, pi)
        }
    }
}
