/*
 * Robolectric tests of KeySecurityUtil.printKeyHash. sign reinstalls the app's own package info
 * with the given signatures, or with none, and each test then compares the hash printed for that
 * package.
 */
package fr.brametor

import android.content.pm.Signature

import fr.brametor.sqlcipherperformance.dataSecurity.KeySecurityUtil

import java.security.MessageDigest
import java.util.Base64

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeySecurityUtilTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun sign(vararg signatures: Signature?) {
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        @Suppress("UNCHECKED_CAST")
        info.signatures = if (signatures.isEmpty()) null else signatures as Array<Signature>
        shadowOf(app.packageManager).installPackage(info)
    }

    @Test
    fun hashIsBase64OfTheSignaturesSha1() {
        val signature = Signature("308201a2a00302010202")
        sign(signature)
        // The expected hash is built independently: the SHA-1 digest of the signature's bytes,
        // encoded as Base64.
        val sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
        assertEquals(Base64.getEncoder().encodeToString(sha1), KeySecurityUtil.printKeyHash(app))
    }

    @Test
    fun hashIsEmptyWithoutSignature() {
        sign()
        // With no signature the hash is expected to be an empty string rather than an exception.
        assertEquals("", KeySecurityUtil.printKeyHash(app))
    }
}
