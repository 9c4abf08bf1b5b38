/*
 * Base fragment that, on creation, requests the app database on the IO dispatcher, the same way
 * BaseActivity does.
 */
package vn.lantevel.main

import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vn.lantevel.main.history.dao.AppDataBase

open class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoroutineScope(Dispatchers.IO).launch {
            // requireContext is evaluated inside the coroutine on an IO thread, not during
            // onCreate itself.
            AppDataBase.getDatabase(requireContext())
        }
    }
}
