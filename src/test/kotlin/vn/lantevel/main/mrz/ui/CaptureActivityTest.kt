/*
 * Drives the MRZ capture screen through AppHost under Robolectric. Each test names a picture that
 * the camera shadow plays as preview frames and opens the screen from the main menu. It then
 * checks the result dialog, what confirming or cancelling it does, and how a picture without an
 * MRZ or a denied camera is handled.
 */
package vn.lantevel.main.mrz.ui

import android.widget.EditText

import host.AppHost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import vn.lantevel.R

@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {
    private fun scanMRZ(picture: String, grantCamera: Boolean = true): AppHost {
        System.setProperty("camera.image", picture)
        // About six seconds lets the 300 ms preview frames reach recognition and the dialog
        // appear.
        return AppHost().start(grantCamera).tap("Đọc chip CCCD").tap("Quét MRZ").settle(6000)
    }

    @Test
    fun mrzIsConfirmedAndItsNumberGoesToTheChipGuide() {
        val host = scanMRZ("samples/mrz-cccd.png")
        assertTrue(host.top is CaptureActivity)
        // The MRZ dates 900115 and 300115 are shown as 15/01/1990 and 15/01/2030.
        assertTrue(host.texts().containsAll(listOf("079090001234", "15/01/1990", "15/01/2030")))
        host.tap("Đồng ý")
        val chip = host.top as ScanChipActivity
        assertEquals("079090001234", (chip.supportFragmentManager.fragments.single() as ScanChipGuideFragment).cccdNum)
        // Leaving the guide must leave the confirmed number in the chip screen's own field.
        host.back()
        assertEquals("079090001234", chip.findViewById<EditText>(R.id.edtCCCDNum).text.toString())
    }

    @Test
    fun cancelLetsScanningGoOn() {
        val host = scanMRZ("samples/mrz-cccd.png").tap("Huỷ")
        assertTrue(host.settle(6000).texts().contains("Kết quả quét MRZ"))
        assertTrue(host.top is CaptureActivity)
    }

    @Test
    fun pictureWithoutMrzShowsNoDialog() {
        val host = scanMRZ("samples/qr-cccd.png")
        assertTrue(host.top is CaptureActivity)
        assertFalse(host.texts().contains("Kết quả quét MRZ"))
    }

    @Test
    fun cameraPermissionDeniedClosesTheScreen() {
        // With the camera denied, the capture screen must close and leave the chip screen on top.
        assertTrue(scanMRZ("samples/mrz-cccd.png", grantCamera = false).top is ScanChipActivity)
    }
}
