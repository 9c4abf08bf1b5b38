/*
 * A screen that collects a 12-character card number, either typed by the user or taken from
 * CaptureActivity's result, and then swaps in ScanChipGuideFragment with that number as its
 * "cccd_num" argument. The scan-MRZ button launches CaptureActivity through mStartForResult. That
 * callback fills the number field and starts the chip step itself. The scan-chip button is enabled
 * only when the field holds exactly 12 characters: the text watcher keeps this in step as the user
 * types, and onResume applies it again.
 */
package vn.lantevel.main.mrz.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.regex.Pattern

import org.jmrtd.lds.icao.MRZInfo

import vn.lantevel.R
import vn.lantevel.main.mrz.chip.ScanChipDialog
import vn.lantevel.main.mrz.model.DocType

/**
 * Sent to CaptureActivity as both the extra's key and its value.
 */
const val REQUEST_MRZ_LOCAL_KEY = "REQUEST_MRZ_LOCAL_KEY"

/**
 * The activity the fragment is attached to, or null before attach and after detach.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity

class ScanChipFragment : FragmentBase(), View.OnClickListener {
    /**
     * Extra under which the capture result carries a '|'-separated barcode string.
     */
    private val barcodeResultKey = "BARCODE_RESULT_KEY"
    /**
     * Assigned in onViewCreated, so any read before the view exists throws.
     */
    lateinit var editText_cccd: EditText
    /**
     * Registered in the property initializer because registerForActivityResult must be called
     * before the fragment is created. Results other than RESULT_OK are ignored.
     */
    private val mStartForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data

            // A no-argument Handler posts to the current thread's looper, so this runs on a later
            // pass of the main loop rather than inside the callback.
            Handler().post {
                val value = intent?.getStringExtra(barcodeResultKey)
                value?.let {
                    // Only the first field is used: for "123456789012|abc|xyz" the field text and
                    // chip scan get "123456789012".
                    val dataArray = it.split(Pattern.compile("\\|"))
                    dataArray.let {
                        editText_cccd.setText(it[0])
                        scanDataChip(it[0])
                    }
                }
                // Checked after the barcode branch, so if both extras are present each starts its
                // own scanDataChip call and the MRZ number is left in the field.
                val mMRZInfo = intent?.getSerializableExtra("MRZ_RESULT") as MRZInfo?
                if (mMRZInfo != null) {
                    editText_cccd.setText(mMRZInfo.documentNumber)
                    scanDataChip(mMRZInfo.documentNumber)
                }
            }
        }
    }

    lateinit var dialog: ScanChipDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_scan_chip, container, false)
        view.findViewById<EditText>(R.id.edtCCCDNum).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Counts raw characters, so 11 or 13 characters disable the button and any 12
            // characters, digits or not, enable it.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                view.findViewById<Button>(R.id.btnScanChip).apply {
                    isEnabled = text.length == 12
                }
            }

        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText_cccd = view.findViewById(R.id.edtCCCDNum)

    }

    /**
     * Click listeners are attached here, and the enabled state is recomputed because the field may
     * hold restored text that the watcher did not see.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<Button>(R.id.btnScanMRZZ).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnScanChip).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnScanChip).apply {
            isEnabled = requireView().findViewById<EditText>(R.id.edtCCCDNum).text.length == 12
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnScanMRZZ -> {
                scanMRZ()
            }
            R.id.btnScanChip -> {
                // Stays disabled until the text changes or onResume re-evaluates it.
                requireView().findViewById<Button>(R.id.btnScanChip).apply {
                    isEnabled = false
                }
                scanDataChip(editText_cccd.text.toString())
            }
        }
    }

    /**
     * Replaces the activity's frVerifyCCCD container, not a view inside this fragment, and adds
     * the swap to the back stack so Back returns here. The entry name comes from the new
     * fragment's tag, which is still null before it is added.
     */
    fun scanDataChip(cccd: String) {
        val fragment = ScanChipGuideFragment();
        val args = Bundle()
        args.putString("cccd_num", cccd)
        fragment.arguments = args
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.beginTransaction()
            .replace(
                R.id.frVerifyCCCD, fragment
            )
            .addToBackStack(fragment.tag)
            .commit()
    }

    private fun scanMRZ() {
        // The capture screen is told to expect an ID card through the DocType extra.
        val intent = Intent(requireContext().applicationContext, CaptureActivity::class.java)
        intent.putExtra("DOC_TYPE", DocType.ID_CARD)
        intent.putExtra(REQUEST_MRZ_LOCAL_KEY, REQUEST_MRZ_LOCAL_KEY)
        mStartForResult.launch(intent)
    }
}
