/*
 * Shows an error dialog whose title and message come from its arguments, and restarts the host
 * activity when its button is pressed. newInstance stores both strings in the arguments bundle,
 * onCreate reads them back, and onViewCreated puts them into the inflated layout. onStart sets the
 * window to 85% of the screen width.
 */
package vn.lantevel.main.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import vn.lantevel.R

class BarcodeErrorDialog : DialogFragment() {

    private var title: String = ""
    private var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the app name when there are no arguments or no title key.
        title = arguments?.getString(TITLE_KEY, getString(R.string.app_name)) ?: getString(R.string.app_name)
        content = arguments?.getString(MSG_KEY) ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Set the width of the dialog to 85% of the screen width.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window
            ?.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.alert_dialog_error_scan_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).also {
            it.text = title
        }

        requireView().findViewById<TextView>(R.id.msg).also {
            it.text = content
        }
        requireView().findViewById<Button>(R.id.bt_accept).apply {
            setOnClickListener {
                // After both dismiss calls, recreate rebuilds the activity that hosts this dialog.
                this@BarcodeErrorDialog.dismissAllowingStateLoss()
                this@BarcodeErrorDialog.dismiss()
                requireActivity().recreate()
            }
        }
    }

    companion object {
        private const val MSG_KEY = "MSG_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        /**
         * Create the dialog through this method so that onCreate finds its title and message.
         */
        fun newInstance(title: String, msg: String): BarcodeErrorDialog {
            val bundle = Bundle()
            bundle.apply {
                putString(MSG_KEY, msg)
                putString(TITLE_KEY, title)
            }
            val instance = BarcodeErrorDialog()
            instance.arguments = bundle
            return instance
        }
    }
}
