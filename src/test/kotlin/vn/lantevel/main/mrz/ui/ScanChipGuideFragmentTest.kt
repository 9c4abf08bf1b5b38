/*
 * Drives the chip-reading flow through AppHost under Robolectric. The number is typed or taken
 * from a QR picture, and nfc.card names the folder whose files the IsoDep shadow serves as the
 * card. card() hands an ISO-DEP tag to the activity holding foreground dispatch. The tests check
 * the result rows, the photo, the masked history row, and the state kept across recreation and a
 * trip away. They also check hidden-row recycling and the refusals of a short number, a wrong tag
 * and a silent card.
 */
package vn.lantevel.main.mrz.ui

import android.graphics.drawable.BitmapDrawable
import android.nfc.tech.TagTechnology
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import host.AppHost

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import vn.lantevel.R
import vn.lantevel.main.history.HistoryPresenter
import vn.lantevel.main.mrz.chip.ScanChipResultAdapter
import vn.lantevel.main.mrz.model.CitizenInfo
import vn.lantevel.qrPicture
import vn.lantevel.savedRows

@RunWith(RobolectricTestRunner::class)
class ScanChipGuideFragmentTest {
    /**
     * Opens the chip guide from the menu, types the number, taps the read button and holds the
     * card from the given folder.
     */
    private fun holdCardTo(number: String, card: String = "samples/card"): AppHost {
        System.setProperty("nfc.card", card)
        return AppHost().start().tap("Đọc chip CCCD").type(number).tap("Đọc chip").card()
    }

    @Test
    fun cardIsReadShownAndSavedMasked() {
        // Counted first so that the check below needs exactly one new row, not a fixed total.
        val before = savedRows().size
        val host = holdCardTo("079090001234")
        val rows = host.top.findViewById<RecyclerView>(R.id.recycler_data_chip_scan).adapter as ScanChipResultAdapter
        // labelList holds the row keys in order, and looking each up in dataSet gives the shown
        // values.
        val shown = rows.labelList.map { rows.dataSet!![it] }
        for (field in listOf("079090001234", "Nguyễn Văn An", "15/01/1990", "Nam", "Việt Nam", "Kinh", "Không",
                "Xã Tân Lập, Huyện Đan Phượng, Hà Nội", "12 Lê Lợi, Phường Bến Nghé, Quận 1, TP Hồ Chí Minh",
                "Nốt ruồi cách 2 cm dưới mép phải", "20/04/2021", "15/01/2030", "Nguyễn Văn Bình", "Trần Thị Cúc", "Lê Thị Dung", "123456789")) {
            assertTrue("$field in $shown", field in shown)
        }
        assertTrue(host.texts().containsAll(listOf("Họ Và Tên", "Nguyễn Văn An")))
        val photo = host.top.findViewById<ImageView>(R.id.image_avata).drawable as BitmapDrawable
        assertEquals(60, photo.bitmap.width)
        val saved = savedRows()
        assertEquals(before + 1, saved.size)
        assertEquals(HistoryPresenter.TYPE_HISTORY.CHIP.ordinal, saved.last().type)
        assertEquals("Nguyễn Văn An", saved.last().name)
        // The saved JSON keeps only the first five digits of 079090001234, followed by six
        // asterisks.
        assertEquals("07909******", Gson().fromJson(saved.last().data, CitizenInfo::class.java).citizenPid)
        assertTrue(host.tap("Đóng").texts().contains("Quét MRZ"))
    }

    @Test
    fun resultKeepsItsDataWhenTheScreenIsRecreated() {
        System.setProperty("camera.image", qrPicture("079090001234|123456789|Lê Văn Tư|01021985|Nam|Huế|05062015"))
        System.setProperty("nfc.card", "samples/card")
        val host = AppHost().start().tap("Quét mã QR").tap("Đọc chip").card()
        // Cleared so that after recreation no new QR scan can supply the data, which must come
        // from the kept state.
        System.clearProperty("camera.image")
        host.top.recreate()
        assertTrue(host.settle().texts().contains("Nguyễn Văn An"))
        assertEquals(60, (host.top.findViewById<ImageView>(R.id.image_avata).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun recycledRowIsShownAgainAfterTheHiddenSpouseRow() {
        val screen = AppHost().start().top
        // Both spouse names are null, so the spouse row has nothing to show.
        val rows = ScanChipResultAdapter(CitizenInfo(fullName = "Trần Thị Cúc", wifeName = null, husBandName = null))
        val holder = rows.onCreateViewHolder(RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }, 0)
        rows.onBindViewHolder(holder, rows.labelList.indexOf("Họ Tên Vợ/Chồng"))
        assertEquals(View.GONE, holder.itemView.visibility)
        // The same holder, rebound to a row with a value, must be made visible again, or a
        // recycled row would stay hidden.
        rows.onBindViewHolder(holder, rows.labelList.indexOf("Họ Và Tên"))
        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }

    @Test
    fun cardIsReadAfterLeavingTheAppAndComingBack() {
        System.setProperty("nfc.card", "samples/card")
        // away() pauses and resumes the activity, and card() delivers only to the activity holding
        // foreground dispatch, so dispatch must be enabled again on resume.
        val host = AppHost().start().tap("Đọc chip CCCD").type("079090001234").tap("Đọc chip").away().card()
        assertTrue(host.texts().contains("Nguyễn Văn An"))
    }

    @Test
    fun numberOfFewerThanTwelveDigitsIsRefused() {
        // The QR number 123456789 has nine digits, so the read must stop with the 12-digit
        // message.
        System.setProperty("camera.image", qrPicture("123456789|987654321|Lê Văn Tư|01021985|Nam|Huế|05062015"))
        System.setProperty("nfc.card", "samples/card")
        val host = AppHost().start().tap("Quét mã QR").tap("Đọc chip").card()
        assertTrue(host.texts().contains("Số CCCD phải có 12 chữ số"))
    }

    @Test
    fun chipButtonTakesNoTapUntilTwelveCharacters() {
        // With eleven characters the button takes no tap, so the guide stays and no hold-card
        // prompt shows.
        val texts = AppHost().start().tap("Đọc chip CCCD").type("07909000123").tap("Đọc chip").texts()
        assertTrue(texts.containsAll(listOf("Số CCCD", "Quét MRZ", "Đọc chip")))
        assertFalse(texts.contains("Áp thẻ CCCD vào mặt sau điện thoại và giữ yên"))
    }

    @Test
    fun tagWithoutIsoDepIsRefused() {
        System.setProperty("nfc.card", "samples/card")
        val host = AppHost().start().tap("Đọc chip CCCD").type("079090001234").tap("Đọc chip")
        assertTrue(host.card(intArrayOf(TagTechnology.NFC_A)).texts().contains("Thẻ không đúng loại, hãy dùng thẻ CCCD gắn chip"))
    }

    @Test
    fun cardThatDoesNotAnswerShowsTheScanError() {
        val before = savedRows().size
        // target/no-card is no folder, so each transceive throws TagLostException, and nothing may
        // be saved.
        val texts = holdCardTo("079090001234", card = "target/no-card").texts()
        assertTrue(texts.contains("Đọc chip thất bại, hãy giữ yên thẻ và thử lại"))
        assertEquals(before, savedRows().size)
    }
}
