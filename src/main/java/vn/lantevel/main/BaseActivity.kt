/*
 * Base activity that requests the app database on a background thread when it is created. It also
 * offers helpers to find the fragment in a container and to check NFC, telling the user with a
 * toast when NFC is unavailable.
 */
package vn.lantevel.main

import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vn.lantevel.R
import vn.lantevel.main.history.dao.AppDataBase

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database call runs on the IO dispatcher so it stays off the main thread, and its
        // return value is discarded.
        CoroutineScope(Dispatchers.IO).launch {
            AppDataBase.getDatabase(baseContext)
        }
    }

    fun activePage(layoutId: Int = R.id.layout_main): Fragment? {
        return supportFragmentManager.findFragmentById(layoutId)
    }

    protected fun isNFC(): Boolean {
        val manager = baseContext.getSystemService(NFC_SERVICE) as NfcManager
        val adapter: NfcAdapter? = manager.defaultAdapter
        // Returns true only for an adapter that exists and is enabled. A disabled adapter shows
        // nfc_off, a missing adapter shows nfc_404, and both return false.
        if (adapter != null && adapter.isEnabled) {
            return true
        } else {
            if (adapter != null && !adapter.isEnabled) {
                Toast.makeText(this, resources.getString(R.string.nfc_off), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, resources.getString(R.string.nfc_404), Toast.LENGTH_LONG).show()
            }
        }
        return false
    }
}
