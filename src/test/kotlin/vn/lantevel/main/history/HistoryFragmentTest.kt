/*
 * Fills the history with one QR row and one chip row before each test, opens the history page
 * through AppHost and checks its list, detail dialogs, search and delete. Both rows share one
 * timestamp, so every list entry shows the same formatted time.
 */
package vn.lantevel.main.history

import com.google.gson.Gson

import host.AppHost

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

import vn.lantevel.main.barcode.BarcodeResultDialog
import vn.lantevel.main.history.dao.AppDataBase
import vn.lantevel.main.history.dao.History
import vn.lantevel.main.mrz.model.CitizenInfo
import vn.lantevel.savedRows

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private val time = 1_700_000_000_000L
    /**
     * Uses the pattern the list is expected to show, so 1_700_000_000_000 ms is formatted in the
     * test JVM's default zone.
     */
    private val shown = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(time))

    @Before
    fun saveAQrAndAChipRow() {
        val app = RuntimeEnvironment.getApplication()
        // The delete runs on a worker thread, and get blocks until it is done, so each test starts
        // from exactly the rows saved below.
        Executors.newSingleThreadExecutor().submit { AppDataBase.getDatabase(app).getHistoryDao().delete() }.get()
        val presenter = HistoryPresenter(app)
        val qr = BarcodeResultDialog.BarcodeResult.newInstance("079090001234|987654321|Lê Văn Tư|01021985|Nam|Huế|05062015")
        presenter.save(History(HistoryPresenter.TYPE_HISTORY.QR.ordinal, qr.fullName, Gson().toJson(qr), time))
        val chip = CitizenInfo(citizenPid = "07909******", fullName = "Trần Thị Cúc", birthDate = "03/04/1992",
            gender = "Nữ", dateProvide = "20/04/2021", outOfDate = "03/04/2032")
        presenter.save(History(HistoryPresenter.TYPE_HISTORY.CHIP.ordinal, chip.fullName, Gson().toJson(chip), time))
        // The sleep gives the presenter's saves time to reach the database before the page reads
        // it.
        Thread.sleep(300)
    }

    private fun openHistory() = AppHost().start().tap("Lịch sử")

    @Test
    fun listShowsEveryRowAndATapOpensItsMaskedDialog() {
        val host = openHistory()
        // Rows appear in save order under the title, each name followed by its time.
        assertEquals(listOf("Lịch sử", "Lê Văn Tư", shown, "Trần Thị Cúc", shown), host.texts())
        val qr = host.tap("Lê Văn Tư").texts()
        // The dialog is expected to mask the numbers. The id 079090001234 keeps its first five
        // digits followed by six stars. The old number 987654321 becomes 98765***. The birth date
        // shows only the day and month.
        assertTrue(qr.toString(), qr.containsAll(listOf("07909******", "Lê Văn Tư", "01/02", "Nam", "05/06/2015", "98765***", "Đóng")))
        // Opened from history, the QR dialog has no Trang chủ or Đọc chip buttons, only Đóng.
        assertFalse(qr.contains("Trang chủ") || qr.contains("Đọc chip"))
        // Đóng closes the first dialog before the chip row is tapped.
        val chip = host.tap("Đóng").tap("Trần Thị Cúc").texts()
        assertTrue(chip.toString(), chip.containsAll(listOf("07909******", "Trần Thị Cúc", "03/04", "Nữ", "20/04/2021", "03/04/2032")))
    }

    @Test
    fun qrRowWithoutAnOldNumberShowsThatRowEmpty() {
        // The second field is empty, so this code has no old number.
        val qr = BarcodeResultDialog.BarcodeResult.newInstance("079090001234||Phạm Văn Hải|01021985|Nam|Huế|05062015")
        HistoryPresenter(RuntimeEnvironment.getApplication()).save(History(HistoryPresenter.TYPE_HISTORY.QR.ordinal, qr.fullName, Gson().toJson(qr), time))
        Thread.sleep(300)
        val texts = openHistory().tap("Phạm Văn Hải").texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("07909******", "Phạm Văn Hải", "Số CMND", "Đóng")))
        // Only the id is masked, so the empty old number is not turned into stars.
        assertFalse(texts.toString(), texts.any { it.endsWith("***") && it != "07909******" })
    }

    @Test
    fun searchListsOnlyTheRowsWhoseDataHoldsTheText() {
        // Search matches text in a row's saved data; here Cúc is found only in the chip row.
        val host = openHistory().type("Cúc")
        // The typed query itself shows among the texts, right after the title.
        assertEquals(listOf("Lịch sử", "Cúc", "Trần Thị Cúc", shown), host.texts())
        // Clearing the search brings back the title, two names and two times: five texts.
        assertEquals(5, host.type("").texts().size)
    }

    @Test
    fun deleteAsksThenEmptiesTheList() {
        val host = openHistory().tap("Xoá")
        // Cancelling the confirmation must leave both rows.
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        assertEquals(2, host.settle().let { savedRows().size })
        // The second Xoá is the confirmation dialog's button.
        host.tap("Xoá").tap("Xoá")
        // After the delete, only the title and the toast text are left on screen.
        assertEquals(listOf("Lịch sử", "[toast] Đã xoá lịch sử"), host.texts())
        assertEquals(0, savedRows().size)
    }
}
