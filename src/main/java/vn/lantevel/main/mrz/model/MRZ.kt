/*
 * Holds three strings, cccd, birth and expiration, as a value-equal data class.
 */
package vn.lantevel.main.mrz.model

data class MRZ(
    var cccd: String,
    var birth: String,
    var expiration: String
)
