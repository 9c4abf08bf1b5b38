/*
 * Computes a fingerprint of the app's signing certificate from PackageManager and returns it as
 * Base64 text. Any failure is logged and swallowed.
 */
package fr.brametor.sqlcipherperformance.dataSecurity

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object KeySecurityUtil {
    /**
     * Returns the Base64-encoded SHA hash of the app's signing signature, or an empty string on failure.
     */
    fun printKeyHash(context: Context): String {
        var signKey = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.applicationContext.packageName,
                PackageManager.GET_SIGNATURES
            )
            // Each signature overwrites signKey, so with several signatures only the last one's
            // hash is returned.
            for (signature in packageInfo.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64.DEFAULT adds a trailing newline, which the trim below removes.
                signKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("Name not found", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.d("No such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }
        // Stays empty if an exception is caught before the first hash is encoded.
        return signKey.trim()
    }
}
