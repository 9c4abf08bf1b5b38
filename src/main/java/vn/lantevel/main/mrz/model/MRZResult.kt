/*
 * Holds the name, gender, state and nationality read for a card, plus mutable photo and
 * authentication fields, and merges them with an MRZ's card number, birth date and expiry date
 * into a labelled, ordered map for display.
 */
package vn.lantevel.main.mrz.model

import android.graphics.Bitmap

data class MRZResult(
    val firstName: String,
    val lastName: String,
    val gender: String,
    val state: String,
    val nationality: String
){
    var photo: Bitmap? = null
    var passiveAuth = ""
    var chipAuth = ""
    var photoBase64 = ""
    val labelList = arrayOf("Số CCCD", "Họ và Tên", "Ngày Sinh", "Ngày hết hạn CCCD","Giới tính","Quê Quán", "Quốc tịch")
    /**
     * Keys follow labelList order because LinkedHashMap keeps insertion order, so index i of
     * labelList must match the ith value put here.
     */
    fun getMRZResult(mrz: MRZ): LinkedHashMap<String, String> {
        val mrzResult = LinkedHashMap<String, String>()
        mrzResult[labelList[0]] = mrz.cccd
        mrzResult[labelList[1]] = "$lastName $firstName"
        mrzResult[labelList[2]] = mrz.birth
        mrzResult[labelList[3]] = mrz.expiration
        mrzResult[labelList[4]] = setSex(gender.toUpperCase())
        mrzResult[labelList[5]] = state
        mrzResult[labelList[6]] = nationality

        return mrzResult
    }
    /**
     * getMRZResult upper-cases the code first, so "g" and "f" also match; any other value,
     * including empty, gives the undetermined label.
     */
    fun setSex(gender: String):String{
        if(gender=="G") return "Nam"
        else if(gender=="F") return "Nữ"
        return "Không xác định"
    }
}
