/*
 * Hosts the home screen by inflating the main layout and putting a HomeFragment into layout_main
 * unless one is already there.
 */
package vn.lantevel.main

import android.content.Intent
import android.os.Bundle
import android.util.Log

import vn.lantevel.R
import vn.lantevel.main.home.HomeFragment

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the FragmentManager restores the existing HomeFragment, so this check
        // avoids replacing it with a fresh one.
        if (activePage(R.id.layout_main) !is HomeFragment) {
            showViewHome()
        }
    }

    private fun showViewHome() {
        val fragment = HomeFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_main, fragment)
            .commit()
    }

    override fun onNewIntent(intent: Intent?) {
        // Storing the new intent makes later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent)
        Log.d("on_new_intent3", "on_new_intent: ${intent?.action}")
        super.onNewIntent(intent)
    }
}
