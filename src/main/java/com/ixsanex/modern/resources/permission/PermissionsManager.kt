/*
 * Maps the picker permission types to Android runtime permissions by API level, checks them,
 * requests them through the activity-result API and opens the app's settings page. Every answer
 * reaches the PermissionCallback the manager holds, including the case where no permission is
 * needed. createPermissionsManager keeps one manager across recompositions.
 */
package com.ixsanex.modern.resources.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

enum class PermissionType { GALLERY, DOCUMENT }

enum class PermissionStatus { GRANTED, DENIED }

interface PermissionCallback {
    fun onPermissionStatus(permissionType: PermissionType, status: PermissionStatus)
}

/** The runtime permission that reading the gallery or a document needs on this Android version. */
private fun PermissionType.androidPermission(): String? = when {
    // The branches are checked in order, so on API 33 and later GALLERY takes the first branch and
    // DOCUMENT the second; below 33 both fall to READ_EXTERNAL_STORAGE.
    this == PermissionType.GALLERY && Build.VERSION.SDK_INT >= 33 -> Manifest.permission.READ_MEDIA_IMAGES
    Build.VERSION.SDK_INT >= 33 -> null // documents come through the system picker, which needs none
    else -> Manifest.permission.READ_EXTERNAL_STORAGE
}

/** Asks for, and checks, the storage permissions the pickers need; answers go to the callback. */
class PermissionsManager(private val callback: PermissionCallback) {
    @Composable
    fun isPermissionGranted(permission: PermissionType): Boolean {
        val context = LocalContext.current
        // A null permission means there is nothing to ask for, so it counts as granted.
        val name = permission.androidPermission() ?: return true
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }

    @Composable
    fun askPermission(permission: PermissionType) {
        // The launcher is registered during composition and is only launched from the effect,
        // which runs after composition.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            callback.onPermissionStatus(permission, if (granted) PermissionStatus.GRANTED else PermissionStatus.DENIED)
        }
        // Keyed on the permission, so the request fires when askPermission enters composition and
        // again only if the type changes, not on every recomposition.
        LaunchedEffect(permission) {
            val name = permission.androidPermission()
            if (name == null) callback.onPermissionStatus(permission, PermissionStatus.GRANTED)
            else launcher.launch(name)
        }
    }

    /** Opens the app's page in the system settings, where the user can grant what was denied. */
    @Composable
    fun launchSettings() {
        val context = LocalContext.current
        // Keyed on Unit, so the settings page opens once each time this call enters composition.
        LaunchedEffect(Unit) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

@Composable
fun createPermissionsManager(callback: PermissionCallback): PermissionsManager =
    remember { PermissionsManager(callback) }
