/*
 * Two helpers turn compact date strings into dd/MM/yyyy text, each parsing with one pattern and
 * formatting the result with another.
 */
package vn.lantevel.main.common

import java.text.SimpleDateFormat
import java.util.Date

class Common {
    /**
     * Input that does not parse as ddMMyyyy is returned unchanged.
     */
    fun convertDate(str: String): String {
        return try {
            val dateFormat = SimpleDateFormat("ddMMyyyy")
            val dateFormat2 = SimpleDateFormat("dd/MM/yyyy")
            val date = dateFormat.parse(str)
            dateFormat2.format(date)
        } catch (ex: Exception) {
            str
        }
    }

    /**
     * A null input or a failed yyMMdd parse yields an empty string, unlike convertDate, which
     * echoes its input back.
     */
    fun convertDateToDate(str: String?): String {
        if (str == null) return ""
        return try {
            val dateFormat = SimpleDateFormat("yyMMdd")
            val dateFormat2 = SimpleDateFormat("dd/MM/yyyy")
            val date = dateFormat.parse(str)
            dateFormat2.format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
