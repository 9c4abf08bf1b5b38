package vn.lantevel.main.mrz.ui

/**
 * Used as both the extra's name and its value when launching CaptureActivity.
 */
const val REQUEST_MRZ_LOCAL_KEY = "REQUEST_MRZ_LOCAL_KEY"
