/*
 * Shows a scanned identity record in a dialog and saves it to history. A BarcodeResult is built
 * from MRZ data or a pipe-separated barcode string, parceled into the fragment arguments by
 * newInstance and read back in onCreate. On first view creation it is stored through
 * HistoryPresenter as JSON, then copied into the package-level model for the AdapterResultQR list.
 * The accept button posts an empty result under REQUEST_KEY to the parent fragment manager, and
 * onStart sets the window width.
 */
package vn.lantevel.main.barcode

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import net.sf.scuba.data.Gender
import org.jmrtd.lds.icao.MRZInfo
import vn.lantevel.R
import vn.lantevel.main.history.HistoryPresenter
import vn.lantevel.main.history.IHistoryContract
import vn.lantevel.main.history.dao.History
import java.util.Date

class BarcodeResultDialog : DialogFragment() {

    /**
     * Seven string fields, all defaulting to empty, so a missing value is never null; the parcel
     * code writes and reads them in this declared order.
     */
    data class BarcodeResult(
        val cccd: String = "",
        val cmnd: String = "",
        val fullName: String = "",
        val dateOfBirth: String = "",
        val gender: String = "",
        val address: String = "",
        val createdAt: String = ""
    ) : Parcelable {

        companion object {
            fun newInstance(mrzInfo: MRZInfo): BarcodeResult {
                // MALE and FEMALE get their own labels; any other value, including an unspecified
                // gender, falls to the third label.
                val gender = when (mrzInfo.gender) {
                    Gender.MALE -> "Nam"
                    Gender.FEMALE -> "Nữ"
                    else -> "Khác"
                }
                mrzInfo.apply {
                    // Fields are filled by position: primaryIdentifier goes to cccd, nationality
                    // to cmnd and secondaryIdentifier to fullName, while address and createdAt
                    // stay empty.
                    return BarcodeResult(
                        primaryIdentifier,
                        nationality,
                        secondaryIdentifier,
                        dateOfBirth,
                        gender,
                        "",
                        ""
                    )
                }

            }

            fun newInstance(barCode: String): BarcodeResult {
                // split always returns at least one element, so an empty input gives [""] and
                // every field ends up empty. For "a|b|c", cccd is "a", cmnd "b", fullName "c" and
                // the other four are "". Any parts after the seventh are dropped.
                val barCodeArray = barCode.split("|")
                return BarcodeResult(
                    if (barCodeArray.isNotEmpty()) barCodeArray[0] else "",
                    if (barCodeArray.size > 1) barCodeArray[1] else "",
                    if (barCodeArray.size > 2) barCodeArray[2] else "",
                    if (barCodeArray.size > 3) barCodeArray[3] else "",
                    if (barCodeArray.size > 4) barCodeArray[4] else "",
                    if (barCodeArray.size > 5) barCodeArray[5] else "",
                    if (barCodeArray.size > 6) barCodeArray[6] else "",
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<BarcodeResult> = object : Parcelable.Creator<BarcodeResult> {
                override fun createFromParcel(parcel: Parcel): BarcodeResult {
                    // Reads must follow the order used in writeToParcel. The !! never fails for
                    // data written by this class, because writeToParcel only writes non-null
                    // strings.
                    return BarcodeResult(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<BarcodeResult?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(cccd)
                writeString(cmnd)
                writeString(fullName)
                writeString(dateOfBirth)
                writeString(gender)
                writeString(address)
                writeString(createdAt)
            }
        }


    }


    /**
     * Stays null when the fragment was created without arguments, for example without going
     * through newInstance.
     */
    private var barcodeResult: BarcodeResult? = null

    companion object {
        private const val FULL_DATA_KEY = "FULL_DATA_KEY"
        const val REQUEST_KEY = "REQUEST_KEY"
        const val RESULT_KEY = "RESULT_KEY"

        /**
         * The result goes into the arguments Bundle rather than a field, so it survives fragment
         * recreation and onCreate can read it back.
         */
        fun newInstance(data: BarcodeResult) = BarcodeResultDialog().apply {
            arguments = Bundle().apply {
                putParcelable(FULL_DATA_KEY, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcodeResult = arguments?.getParcelable(FULL_DATA_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.alert_dialog_result_scan_barcode, container, false)
    }

    private var presentHistory: IHistoryContract.Presenter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves the scan on the first view creation only, so a recreated view adds no second
        // history entry. With a null result, fullName becomes "null" and Gson writes "null".
        presentHistory = HistoryPresenter(requireContext())
        if (savedInstanceState == null) presentHistory?.save(
            History(
                type = HistoryPresenter.TYPE_HISTORY.QR.ordinal,
                name = barcodeResult?.fullName.toString(),
                data = Gson().toJson(barcodeResult),
                creatDate = Date().time,
            )
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView_data_qr)
        // Lays the result rows out vertically, top to bottom, without reversing.
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // With no result, no adapter is set and the list stays empty.
        barcodeResult?.let {
            // The adapter works on the package-level BarcodeResult model
            recyclerView.adapter = AdapterResultQR(
                vn.lantevel.main.barcode.BarcodeResult(
                    it.cccd,
                    it.cmnd,
                    it.fullName,
                    it.dateOfBirth,
                    it.gender,
                    it.address,
                    it.createdAt
                )
            )
        }
        requireView().findViewById<Button>(R.id.bt_accept).setOnClickListener {
            // Dismisses first and then posts the result, so a listener on the parent manager gets
            // REQUEST_KEY with an empty Bundle carrying no data.
            dismissAllowingStateLoss()
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle())
        }
        requireView().findViewById<Button>(R.id.bt_cancel).setOnClickListener {
            dismissAllowingStateLoss()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width is 85% of the screen, truncated: a 1080 px wide display gives 918 px. Height wraps
        // the content. This runs in onStart because the dialog's window exists by then.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
