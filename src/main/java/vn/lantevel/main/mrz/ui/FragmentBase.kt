/*
 * Shared base for the MRZ screens' fragments. It lists which of a fixed set of permissions are
 * still missing, shows and hides a translucent loading dialog, and swaps fragments in the host
 * activity with animations and a back-stack entry. It also checks whether NFC can be used. The
 * host activity passes an incoming intent through processNFC into intents for subclasses to read,
 * and asks onBackPress whether its default back handling may run.
 */
package vn.lantevel.main.mrz.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.view.Window
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import vn.lantevel.R

abstract class FragmentBase : Fragment() {
    var dialogProgressBar: Dialog? = null

    protected var intents: Intent? = null

    protected var isResultDialogDisplayed = false

    /**
     * Subclasses may override this list; getNotGrantedPermissions reads it on each call.
     */
    open val permissionsRequest: MutableList<String> = mutableListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Checks each entry against the current context and keeps those not granted, in list order;
     * with only CAMERA granted, the result holds the other four. requireContext throws if the
     * fragment is not attached.
     */
    open fun getNotGrantedPermissions(): List<String> {
        val requiredPermissions = mutableListOf<String>()
        for (permission in permissionsRequest) {
            val status = ContextCompat.checkSelfPermission(requireContext(), permission)
            if (status != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(permission)
            }
        }

        return requiredPermissions
    }

    protected fun showProgress(): Dialog? {
        // Each call builds a new dialog and overwrites dialogProgressBar, so an earlier dialog can
        // only be reached through the value returned here.
        dialogProgressBar = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        dialogProgressBar?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogProgressBar?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogProgressBar?.setCancelable(true)
        dialogProgressBar?.setContentView(R.layout.dialog_progres_loading)
        dialogProgressBar?.show()
        return dialogProgressBar
    }

    /**
     * Dismisses the given dialog, or the latest one from showProgress when none is passed; does
     * nothing when both are null.
     */
    protected fun hideProgress(dialog: Dialog? = null) {
        (dialog ?: dialogProgressBar)?.dismiss()
    }

    protected fun changeFragment(
        fragment: Fragment, idLayout: Int
    ) {
        requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_in, R.anim.fade_out,
            R.anim.fade_in, R.anim.slide_out
        ).replace(idLayout, fragment).addToBackStack(null).commit()
    }

    fun processNFC(intent: Intent) {
        this.intents = intent
    }

    /**
     * True only when an adapter exists and is enabled; otherwise a toast says whether NFC is off
     * or absent, and false is returned.
     */
    protected fun isNFC(): Boolean {
        val nfcManager = requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter
        if (nfcAdapter != null && nfcAdapter.isEnabled) {
            return true
        }
        if (nfcAdapter != null && !nfcAdapter.isEnabled) {
            Toast.makeText(
                requireContext(), resources.getString(R.string.nfc_off), Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                requireContext(), resources.getString(R.string.nfc_404), Toast.LENGTH_LONG
            ).show()
        }
        return false
    }

    /**
     * True lets the host activity go on with its normal back handling; an override returns false
     * to consume the press.
     */
    open fun onBackPress(): Boolean {
        return true
    }
}
