/*
 * Drives the app through AppHost: start launches MainActivity, tap presses a view by its text and
 * returns the host, texts lists the visible strings and top is the foremost activity.
 */
package vn.lantevel.main

import host.AppHost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import vn.lantevel.main.barcode.BarcodeScannerActivity
import vn.lantevel.main.history.HistoryFragment
import vn.lantevel.main.home.HomeFragment
import vn.lantevel.main.mrz.ui.ScanChipActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsHomeWithItsThreeEntries() {
        val host = AppHost().start()
        assertTrue((host.top as MainActivity).activePage() is HomeFragment)
        // The strings come in screen order: first the opening text, then the three buttons.
        assertEquals(listOf("Đọc CCCD", "Quét mã QR", "Đọc chip CCCD", "Lịch sử"), host.texts())
        assertTrue(host.tap("Quét mã QR").top is BarcodeScannerActivity)
    }

    @Test
    fun historyGoesOverHomeAndItsBackArrowReturns() {
        val host = AppHost().start().tap("Lịch sử")
        assertTrue((host.top as MainActivity).activePage() is HistoryFragment)
        // Quay lại is the history page's back arrow, which pops the entry that HomeFragment's
        // history button added.
        host.tap("Quay lại")
        assertTrue((host.top as MainActivity).activePage() is HomeFragment)
        assertTrue(host.tap("Đọc chip CCCD").top is ScanChipActivity)
    }
}
