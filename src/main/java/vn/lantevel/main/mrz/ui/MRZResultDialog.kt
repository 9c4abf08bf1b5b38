/*
 * Non-cancelable confirmation dialog that shows a scanned card number and, when MRZ data was
 * given, its birth and expiry dates, then reports the user's choice. Each newInstance overload
 * puts the texts into arguments but keeps the result receiver and MRZInfo in companion fields.
 * Those fields are shared by all instances, so the latest call decides what the buttons in
 * onViewCreated reach. Cancel sends null to the lambda or calls cancel, accept sends the full-data
 * string or calls success, and both then dismiss.
 */
package vn.lantevel.main.mrz.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import org.jmrtd.lds.icao.MRZInfo

import vn.lantevel.R
import vn.lantevel.main.common.Common

class MRZResultDialog : DialogFragment() {
    companion object {
        var MRZcode: String = "MRZcode"
        val QRcode: String = "QRcode"
        val CCCD_KEY: String = "CCCD_KEY"
        val NAME_KEY: String = "NAME_KEY"
        val FULL_DATA_KEY: String = "FULL_DATA_KEY"
        val FULL_DATA_KEY_MRZ: String = "FULL_DATA_KEY_MRZ"
        /**
         * This overload sets setResult and clears mCallback and mrzInfo, which an earlier call
         * of the other overload may have set.
         */
        fun newInstance(cccd: String, hovaten: String, fullData: String, setResults: (String?) -> Unit): MRZResultDialog {
            val dialog = MRZResultDialog()
            val args = Bundle()
            args.putString(CCCD_KEY, cccd)
            args.putString(NAME_KEY, hovaten)
            args.putString(FULL_DATA_KEY, fullData)
            dialog.arguments = args
            setResult = setResults
            mCallback = null
            mrzInfo = null
            return dialog
        }
        fun newInstance(cccd: String, hovaten: String, mrzInfo: MRZInfo, callback: Callback): MRZResultDialog {
            val dialog = MRZResultDialog()
            val args = Bundle()
            args.putString(CCCD_KEY, cccd)
            args.putString(NAME_KEY, hovaten)
            args.putSerializable(FULL_DATA_KEY_MRZ, mrzInfo)
            dialog.arguments = args
            this.mrzInfo = mrzInfo
            this.mCallback = callback
            setResult = null
            return dialog
        }
        /**
         * Companion state read by the button listeners; after a newInstance call only one of
         * setResult and mCallback is non-null.
         */
        private var setResult : ((String?) -> Unit)? = null

        private var mCallback : Callback? = null
        private var mrzInfo : MRZInfo? = null
    }
    init {
        isCancelable = false
    }
    override fun onStart() {
        super.onStart()
        // Width is 85% of the screen, so 1080 px wide gives 918 px; height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.alert_dialog_result_scan_mrz, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cccd = this.requireView().findViewById<TextView>(R.id.value_cccd)
        cccd.text = arguments?.getString(CCCD_KEY)
        val birthday = this.requireView().findViewById<TextView>(R.id.textview_birthday)
        // Both dates come from the companion mrzInfo, not from arguments; after the string
        // overload mrzInfo is null, and null is what gets passed to the converter.
        birthday.text = Common().convertDateToDate(mrzInfo?.dateOfBirth)
        val endDate = this.requireView().findViewById<TextView>(R.id.textview_end_date)
        endDate.text = Common().convertDateToDate(mrzInfo?.dateOfExpiry)
        // Only the string overload stores FULL_DATA_KEY, so with the MRZInfo overload this is
        // null; setResult is then null too, so the value is never delivered.
        val fullData = arguments?.getString(FULL_DATA_KEY)
        val btnCancel = this.requireView().findViewById<Button>(R.id.bt_cancel)
        btnCancel.setOnClickListener() {
            setResult?.invoke(null)
            mCallback?.cancel()
            dismiss()
        }
        val btnAccept = this.requireView().findViewById<Button>(R.id.bt_accept)
        btnAccept.setOnClickListener() {
            setResult?.invoke(fullData)
            mCallback?.success()
            dismiss()
        }
    }

    interface Callback {
        fun success()
        fun cancel()
    }
}
