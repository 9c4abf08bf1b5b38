/*
 * Defines the two sides of the chip screen. The presenter gets its view through setView from
 * IPresenterBase and answers through IView, asking it to show a dialog or start a scan. The view
 * receives the finished CitizenInfo through showResult.
 */
package com.lanrinix.cccd.xmdd.chip

import android.graphics.Bitmap
import org.jmrtd.lds.icao.MRZInfo
import vn.lantevel.main.common.IPresenterBase
import vn.lantevel.main.common.IViewBase
import vn.lantevel.main.mrz.model.CitizenInfo
import vn.lantevel.main.mrz.model.MRZ
import vn.lantevel.main.mrz.model.MRZResult

interface IChipContract{
    interface IPresenter: IPresenterBase<IView> {
        fun scanCard(cccdNum: String)
        fun getMRZResult(mrzInfo: MRZInfo): MRZResult
        fun setPassiveAuth(passiveAuthSuccess: Boolean):String
        fun setChipAuthStr(chipAuthSucceeded: Boolean):String
        fun setImageBitmap(imageBitmap: Bitmap?): Bitmap?
        fun setImageBase64(encodePhotoToBase64: Bitmap?, imageBase64: String): String
    }

    interface IView: IViewBase {
        fun showResult(citizenInfo: CitizenInfo)
        fun scanCard(mrz : MRZ)
        fun showDialog(message:String)
    }
}
