package vn.lantevel.main.barcode

/**
 * Holds the decoded card fields, and every field defaults to an empty string.
 */
class BarcodeResult(
    val cccd: String = "",
    val cmnd: String = "",
    val fullName: String = "",
    val dateOfBirth: String = "",
    val gender: String = "",
    val address: String = "",
    val createdAt: String = ""
)
