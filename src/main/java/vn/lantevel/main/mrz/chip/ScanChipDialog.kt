/*
 * Shows a dialog that cannot be cancelled, with its title and message taken from the fragment
 * arguments that newInstance sets. It is sized to most of the screen width and closes through its
 * cancel button.
 */
package vn.lantevel.main.mrz.chip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import vn.lantevel.databinding.AlertDialogScanChipBinding

class ScanChipDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // Width is 85% of the screen width, so 1080 px gives 918, and the height wraps the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()

        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: AlertDialogScanChipBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlertDialogScanChipBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TITLE_KEY = "TITLE_KEY"
        const val MSG_KEY = "MSG_KEY"

        /**
         * Arguments travel in a Bundle so a recreated fragment gets them back, and onViewCreated
         * reads them.
         */
        fun newInstance(title: String, msg: String): ScanChipDialog {
            val dialog = ScanChipDialog()
            val args = Bundle()
            args.putString(MSG_KEY, msg)
            args.putString(TITLE_KEY, title)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(TITLE_KEY)?.let { _binding!!.title.text = it }
        arguments?.getString(MSG_KEY)?.let { _binding!!.msg.text = it }
        _binding!!.cancel.setOnClickListener { this.dismiss() }
    }

    /**
     * Back presses and taps outside the dialog do not close it.
     */
    init {
        isCancelable = false
    }
}
