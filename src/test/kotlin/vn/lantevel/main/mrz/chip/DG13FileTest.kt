/*
 * Builds DG13 bytes with Bouncy Castle, an APPLICATION 13 object around a SEQUENCE of numbered
 * fields, and checks what DG13File.readContent makes of them.
 */
package vn.lantevel.main.mrz.chip

import java.io.ByteArrayInputStream

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.BERTags
import org.bouncycastle.asn1.DERPrintableString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.DERTaggedObject
import org.bouncycastle.asn1.DERUTF8String
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DG13FileTest {
    /**
     * Each field is SEQUENCE { INTEGER number, value }, the shape readContent reads.
     */
    private fun field(number: Int, value: ASN1Encodable) = DERSequence(arrayOf(ASN1Integer(number.toLong()), value))

    /**
     * true makes the tag explicit, so the whole SEQUENCE sits inside the APPLICATION 13 object.
     */
    private fun dg13(vararg entries: ASN1Encodable) =
        ByteArrayInputStream(DERTaggedObject(true, BERTags.APPLICATION, 13, DERSequence(entries)).encoded)

    @Test
    fun everyFieldIsReadAfterTheVersionAndOid() {
        val texts = listOf("079090001234", "Nguyễn Văn An", "15/01/1990", "Nam", "Việt Nam", "Kinh", "Không",
            "Hà Nội", "Quận 1", "Nốt ruồi", "20/04/2021", "15/01/2030")
        // The leading INTEGER and OID are not SEQUENCEs, so the reader must step over them before
        // field 1.
        val info = DG13File(dg13(ASN1Integer(0), ASN1ObjectIdentifier("2.16.704.1.2.1"),
            *texts.mapIndexed { i, text -> field(i + 1, DERUTF8String(text)) }.toTypedArray(),
            field(13, DERSequence(arrayOf<ASN1Encodable>(DERUTF8String("Cha"), DERUTF8String("Mẹ")))),
            field(14, DERUTF8String("Vợ")), field(15, DERPrintableString("123456789")))).readContent()
        assertEquals(texts, with(info) {
            listOf(citizenPid, fullName, birthDate, gender, nationality, ethnic, religion, homeTown,
                regPlaceAddress, identifyCharacteristics, dateProvide, outOfDate)
        })
        // Gender Nam makes field 14 the wife's name and leaves the husband's null.
        assertEquals(listOf("Cha", "Mẹ", "Vợ", null, "123456789"),
            listOf(info.fatherName, info.motherName, info.wifeName, info.husBandName, info.oldIdentify))
    }

    @Test
    fun spouseOfAWomanIsTheHusbandAndMissingNamesStayNull() {
        // The fields come out of order; they are keyed by number, not by position.
        val info = DG13File(dg13(field(4, DERUTF8String("Nữ")), field(3, DERUTF8String("01021985")),
            field(13, DERSequence(arrayOf<ASN1Encodable>(DERUTF8String("Cha")))), field(14, DERUTF8String("Chồng")))).readContent()
        // The birth date keeps the card's ddMMyyyy form unchanged.
        assertEquals("01021985", info.birthDate)
        assertEquals(listOf("Cha", null, null, "Chồng"), listOf(info.fatherName, info.motherName, info.wifeName, info.husBandName))
        val unmarried = DG13File(dg13(field(2, DERUTF8String("Trần Thị Cúc")))).readContent()
        assertNull(unmarried.husBandName)
        assertNull(unmarried.wifeName)
        // Unlike the mother and the spouse, a missing father is not null but keeps CitizenInfo's
        // default.
        assertEquals("", unmarried.fatherName)
    }

    @Test(expected = IllegalStateException::class)
    fun otherDataGroupIsRefused() {
        // A data group tagged 11 is expected to make readContent throw IllegalStateException
        // instead of reading it.
        DG13File(ByteArrayInputStream(DERTaggedObject(true, BERTags.APPLICATION, 11, DERSequence()).encoded)).readContent()
    }
}
