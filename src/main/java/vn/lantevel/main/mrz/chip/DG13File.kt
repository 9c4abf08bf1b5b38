package vn.lantevel.main.mrz.chip

import java.io.InputStream

import org.bouncycastle.asn1.ASN1InputStream
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1String
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.asn1.BERTags

import vn.lantevel.main.mrz.model.CitizenInfo

/**
 * DG13 of the CCCD chip: the holder's personal data.
 *
 * Format: [APPLICATION 13] (tag 0x6D) holding a SEQUENCE. After any leading version (INTEGER) or
 * OID element, each entry is a SEQUENCE { INTEGER field number, value }, the value a string:
 *  1 citizenPid, 2 fullName, 3 birthDate, 4 gender, 5 nationality, 6 ethnic, 7 religion,
 *  8 homeTown, 9 regPlaceAddress, 10 identifyCharacteristics, 11 dateProvide, 12 outOfDate,
 *  13 a SEQUENCE of the father's then the mother's name, 14 the spouse's name, 15 oldIdentify.
 * Dates stay as the card holds them (dd/MM/yyyy or ddMMyyyy). A field the card lacks keeps
 * CitizenInfo's default, except the mother's and the spouse's names, which stay null.
 */
class DG13File(private val inputStream: InputStream) {

    fun readContent(): CitizenInfo {
        val outer = ASN1TaggedObject.getInstance(
            ASN1InputStream(inputStream).readObject(), BERTags.APPLICATION, DG13_TAG
        )
        val entries = ASN1Sequence.getInstance(outer.baseObject)
        val values = mutableMapOf<Int, Any>()
        for (entry in entries) {
            if (entry !is ASN1Sequence || entry.size() < 2) continue
            val number = entry.getObjectAt(0) as? ASN1Integer ?: continue
            val value = entry.getObjectAt(1)
            values[number.intValueExact()] = if (value is ASN1Sequence) {
                value.map { (it as ASN1String).string }
            } else {
                (value as ASN1String).string
            }
        }
        fun text(number: Int) = values[number] as? String
        val parents = values[13] as? List<*>
        val info = CitizenInfo(motherName = null, wifeName = null, husBandName = null)
        text(1)?.let { info.citizenPid = it }
        text(2)?.let { info.fullName = it }
        text(3)?.let { info.birthDate = it }
        text(4)?.let { info.gender = it }
        text(5)?.let { info.nationality = it }
        text(6)?.let { info.ethnic = it }
        text(7)?.let { info.religion = it }
        text(8)?.let { info.homeTown = it }
        text(9)?.let { info.regPlaceAddress = it }
        text(10)?.let { info.identifyCharacteristics = it }
        text(11)?.let { info.dateProvide = it }
        text(12)?.let { info.outOfDate = it }
        (parents?.getOrNull(0) as? String)?.let { info.fatherName = it }
        info.motherName = parents?.getOrNull(1) as? String
        // The card names the spouse alone; the holder's gender tells wife from husband.
        if (info.gender == "Nam") info.wifeName = text(14) else info.husBandName = text(14)
        text(15)?.let { info.oldIdentify = it }
        return info
    }

    companion object {
        const val DG13_TAG = 0x0D
    }
}
