/*
 * Feeds the QR scanner a generated QR picture and checks three things: what the result dialog
 * shows, the row saved to history and where each dialog button leads. A CCCD code here is seven
 * fields separated by pipes.
 */
package vn.lantevel.main.barcode

import com.google.gson.Gson

import host.AppHost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import vn.lantevel.main.MainActivity
import vn.lantevel.main.history.HistoryPresenter
import vn.lantevel.main.mrz.ui.ScanChipGuideFragment
import vn.lantevel.qrPicture
import vn.lantevel.savedRows

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerActivityTest {
    private val cccd = "079090001234|123456789|Nguyễn Văn An|15011990|Nam|12 Lê Lợi, Quận 1|20042021"

    private fun scan(code: String): AppHost {
        // qrPicture writes the code to a temporary PNG, and the camera.image property carries its
        // path to the scanner under test.
        System.setProperty("camera.image", qrPicture(code))
        return AppHost().start().tap("Quét mã QR")
    }

    @Test
    fun cccdCodeShowsItsFieldsAndSavesOneQrRow() {
        // Counting first keeps the check independent of rows that other tests left in the shared
        // database.
        val before = savedRows().size
        val texts = scan(cccd).texts()
        // Dates are expected as dd/MM/yyyy, so 15011990 shows as 15/01/1990.
        for (field in listOf("079090001234", "Nguyễn Văn An", "15/01/1990", "Nam", "12 Lê Lợi, Quận 1", "20/04/2021", "123456789")) {
            assertTrue("$field in $texts", field in texts)
        }
        val rows = savedRows()
        assertEquals(before + 1, rows.size)
        val row = rows.last()
        // A row's type is the ordinal of TYPE_HISTORY, and its data is the BarcodeResult as Gson
        // JSON.
        assertEquals(HistoryPresenter.TYPE_HISTORY.QR.ordinal, row.type)
        assertEquals("Nguyễn Văn An", row.name)
        assertEquals("079090001234", Gson().fromJson(row.data, BarcodeResult::class.java).cccd)
    }

    @Test
    fun codeOfFewerThanThreeFieldsShowsTheErrorAndSavesNothing() {
        val before = savedRows().size
        // Two fields are fewer than the three a CCCD code needs, so the scanner shows its error
        // and the row count stays the same.
        val texts = scan("079090001234|123456789").texts()
        assertTrue(texts.containsAll(listOf("Lỗi quét mã", "Mã QR không phải mã CCCD hợp lệ")))
        assertEquals(before, savedRows().size)
    }

    @Test
    fun dialogButtonsScanAgainGoHomeAndReadTheChip() {
        val host = scan(cccd)
        val first = host.top
        // Quét lại is expected to open a new scanner activity, not reuse the old one.
        assertNotSame(first, host.tap("Quét lại").top)
        assertTrue(host.texts().contains("Trang chủ"))
        assertTrue(host.tap("Trang chủ").top is MainActivity)
        host.tap("Quét mã QR").tap("Đọc chip")
        // Đọc chip should leave a single ScanChipGuideFragment in the scanner, carrying the
        // scanned id.
        val guide = (host.top as BarcodeScannerActivity).supportFragmentManager.fragments.single() as ScanChipGuideFragment
        assertEquals("079090001234", guide.cccdNum)
    }

    @Test
    fun backOnTheScannerReturnsHome() {
        // Clearing the property leaves the scanner with no code to read, so back is pressed on the
        // open scanner.
        System.clearProperty("camera.image")
        assertTrue(AppHost().start().tap("Quét mã QR").back().top is MainActivity)
    }

    @Test
    fun cameraPermissionDeniedClosesTheScanner() {
        // With the camera refused, the scanner is expected to close and leave MainActivity on top
        // without a result dialog.
        val host = AppHost().start(grantCamera = false).tap("Quét mã QR")
        assertTrue(host.top is MainActivity)
        assertFalse(host.texts().contains("Kết quả quét mã QR"))
    }
}
