/*
 * Inflates the home layout and wires its three buttons. The QR and chip buttons each start their
 * own activity. The history button swaps a new HistoryFragment into the host activity's
 * layout_main container.
 */
package vn.lantevel.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import vn.lantevel.R
import vn.lantevel.main.BaseFragment
import vn.lantevel.main.barcode.BarcodeScannerActivity
import vn.lantevel.main.history.HistoryFragment
import vn.lantevel.main.mrz.ui.ScanChipActivity

/**
 * Home screen: one entry each for the QR scanner, the chip reader and the history.
 */
class HomeFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.bt_scan_qr).setOnClickListener {
            startActivity(Intent(requireContext(), BarcodeScannerActivity::class.java))
        }
        view.findViewById<Button>(R.id.bt_scan_chip).setOnClickListener {
            startActivity(Intent(requireContext(), ScanChipActivity::class.java))
        }
        // History goes over home on the back stack, so its back arrow (popBackStack) returns here.
        view.findViewById<Button>(R.id.bt_history).setOnClickListener {
            // replace takes out whatever fragment sits in layout_main, here this page, and puts
            // the new HistoryFragment in its place; the activity's manager is used because
            // layout_main belongs to the activity.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.layout_main, HistoryFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write HomeFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
