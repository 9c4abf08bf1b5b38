package vn.lantevel.main.mrz.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Used as both the extra's name and its value when launching CaptureActivity.
 */
const val REQUEST_MRZ_LOCAL_KEY = "REQUEST_MRZ_LOCAL_KEY"

/**
 * The activity this fragment is attached to, or null before attach and after detach.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
