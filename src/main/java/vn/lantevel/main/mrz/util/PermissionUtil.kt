/*
 * Checks runtime permissions through ContextCompat; with no permissions given, all over the empty
 * array returns true.
 */
package vn.lantevel.main.mrz.util

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionUtil {
    /**
     * True only when every given permission is granted.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
