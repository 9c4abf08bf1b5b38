/*
 * Tests findMRZ, which gives the parsed MRZ of OCR text for a DocType or null. A TD1 must be found
 * amid other text and must survive inserted spaces and a misread name. It must be dropped on any
 * wrong check digit, and a TD3 is accepted only for PASSPORT or OTHER.
 */
package vn.lantevel.main.mrz.mlkit.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

import vn.lantevel.main.mrz.model.DocType

class TextRecognitionProcessorTest {
    /**
     * Its check digits hold, with weights 7,3,1: the long number 079090001234 runs into the
     * optional field with check 5 at index 18. Birth 900115 sums to 78, so its check is 8, and
     * expiry 300115 sums to 36, so its check is 6.
     */
    private val td1 = "IDVNM079090001<2345<<<<<<<<<<<\n9001158M3001156VNM<<<<<<<<<<<2\nNGUYEN<<VAN<AN<<<<<<<<<<<<<<<<"
    private val td3 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun longNumberTd1IsFoundAmongOtherTextDespiteOcrSpacesAndNameMisreads() {
        val text = "CAN CUOC CONG DAN\n" + td1.replace("AN<<<", "ANK K<").replace("IDVNM", "ID VNM")
        val mrz = TextRecognitionProcessor.findMRZ(text, DocType.ID_CARD)!!
        assertEquals(listOf("079090001234", "900115", "300115"), listOf(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry))
    }

    @Test
    fun eachWrongCheckDigitRejectsTheMrz() {
        // number, birth date, expiry, composite
        for ((line, index) in listOf(0 to 18, 1 to 6, 1 to 14, 1 to 29)) {
            val lines = td1.split("\n").toMutableList()
            // Each chosen digit becomes 1, or 2 if it was 1, so the checks 5, 8, 6 and 2 all turn
            // into 1.
            lines[line] = lines[line].replaceRange(index, index + 1, if (lines[line][index] == '1') "2" else "1")
            assertNull("$line:$index", TextRecognitionProcessor.findMRZ(lines.joinToString("\n"), DocType.ID_CARD))
        }
    }

    @Test
    fun passportMrzIsFoundOnlyForPassportOrOther() {
        assertEquals("L898902C3", TextRecognitionProcessor.findMRZ(td3, DocType.PASSPORT)!!.documentNumber)
        assertEquals("L898902C3", TextRecognitionProcessor.findMRZ(td3, DocType.OTHER)!!.documentNumber)
        assertNull(TextRecognitionProcessor.findMRZ(td3, DocType.ID_CARD))
        assertNull(TextRecognitionProcessor.findMRZ(td1, DocType.PASSPORT))
    }
}
