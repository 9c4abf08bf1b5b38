/*
 * Turns card-reading input and results into what the screen shows. scanCard checks the typed card
 * number and either asks the view for an error dialog or hands it an MRZ to start reading. The
 * other methods convert chip data, authentication flags and the face image into display values.
 * setView must be called first, because every call to the view goes through the view it stores.
 */
package com.lanrinix.cccd.xmdd.chip

import android.content.Context
import android.graphics.Bitmap
import org.jmrtd.lds.icao.MRZInfo
import vn.lantevel.R
import vn.lantevel.main.mrz.model.MRZ
import vn.lantevel.main.mrz.model.MRZResult

class ChipPresenter(val activity: Context?): IChipContract.IPresenter {

    /**
     * Assigned only by setView; calling scanCard before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var views: IChipContract.IView

    override fun setView(view: IChipContract.IView) {
        views = view
    }

    override fun scanCard(cccdNum: String) {
           // Only the length is checked: an 11-character entry shows the error text, while any
           // entry of 12 or more characters, digits or not, goes on.
           if(cccdNum.length <12) {
               views.showDialog(activity!!.resources.getString(R.string.error_input_cccd))
           }else{
               val mrz = MRZ(cccdNum,"", "")
               views.scanCard(mrz)
           }
    }

    override fun getMRZResult(mrzInfo: MRZInfo): MRZResult {
        // MRZ names use '<' as filler, so "A<B" becomes "A B" for display.
        return MRZResult(mrzInfo.secondaryIdentifier.replace("<", " "),
            mrzInfo.primaryIdentifier.replace("<", " "),
            mrzInfo.gender.toString(), mrzInfo.issuingState, mrzInfo.nationality)
    }

    override fun setPassiveAuth(passiveAuthSuccess: Boolean):String{
        return if (passiveAuthSuccess)  activity!!.resources.getString(R.string.pass)  else  activity!!.resources.getString(R.string.failed)
    }

    override fun setChipAuthStr(chipAuthSucceeded: Boolean):String {
        return if (chipAuthSucceeded)  activity!!.resources.getString(R.string.pass)  else  activity!!.resources.getString(R.string.failed)
    }

    override fun setImageBitmap(imageBitmap: Bitmap?): Bitmap? {

        return if (imageBitmap != null) {

            // scale to a height of 320 pixels, keeping the aspect ratio
            val k = 320 * 1.0 / imageBitmap.height
            // For a 120x160 image, k is 2.0 and the result is 240x320; toInt truncates any
            // fraction.
            val scaleHeight = (imageBitmap.height * k).toInt()
            val scaleWidth = (imageBitmap.width * k).toInt()
            Bitmap.createScaledBitmap(imageBitmap, scaleWidth, scaleHeight, false)
        } else
            null
    }
    override fun setImageBase64(encodePhotoToBase64: Bitmap?, imageBase64: String): String {
        // The Base64 text is passed through only when a bitmap exists; with a null bitmap the
        // result is empty whatever imageBase64 holds.
        return if (encodePhotoToBase64 != null) imageBase64 else ""
    }

    private fun getCodeCard(code: String): String {
        return code.substring(3)
    }

    private fun getDate(date: String): String {
        var lstItem = date.split('/')
        var year = lstItem[2]
        year = year.substring(2)
        var month = lstItem[1]
        month = formatDayAndMonth(month)
        var day = lstItem[0]
        day = formatDayAndMonth(day)
        return year + month + day
    }

    private fun formatDayAndMonth(data: String): String {
        return if (data.length == 1) "0$data" else data
    }
}
