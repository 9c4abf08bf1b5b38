package vn.lantevel.main.mrz.model

import android.graphics.Bitmap

/**
 * Fields default to empty strings rather than null, and fatherName can never be null. Gson leaves
 * the photo out; photoBase64 holds it.
 */
class CitizenInfo(
    var citizenPid: String? = "",
    var fullName: String? = "",
    var birthDate: String? = "",
    var gender: String? = "",
    var nationality: String? = "",
    var ethnic: String? = "",
    var religion: String? = "",
    var homeTown: String? = "",
    var regPlaceAddress: String? = "",
    var identifyCharacteristics: String? = "",
    var dateProvide: String? = "",
    var outOfDate: String? = "",
    var fatherName: String = "",
    var motherName: String? = "",
    var wifeName: String? = "",
    var husBandName: String? = "",
    var oldIdentify: String? = "",
    var photoBase64: String? = "",
    @Transient var photo: Bitmap? = null,
)
