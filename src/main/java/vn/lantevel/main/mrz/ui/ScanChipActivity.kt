/*
 * Hosts ScanChipFragment in frVerifyCCCD under a toolbar whose up arrow is routed to
 * onBackPressed. Back presses go first to the visible fragment when it extends FragmentBase, and
 * that fragment can veto them. finish plays a fade-in and slide-out transition.
 */
package vn.lantevel.main.mrz.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import vn.lantevel.R

class ScanChipActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cccd_new)
        val toolbar: Toolbar = findViewById(R.id.toolbar1)

        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.scan_chip_title)

        val resultFragment = ScanChipFragment()
        // The fragment is placed without a back-stack entry, so back from it ends the activity
        // unless the fragment vetoes the press.
        supportFragmentManager.beginTransaction().replace(R.id.frVerifyCCCD, resultFragment).commit()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.fade_in,
            R.anim.slide_out
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Only the first visible fragment is asked; if its onBackPress returns false, the press is
        // consumed and the activity stays.
        val fragment = supportFragmentManager.fragments.firstOrNull { it.isVisible }
        if (fragment is FragmentBase) {
            if (fragment.onBackPress()) {
                super.onBackPressed()
            }
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        // Later getIntent calls then return this newest intent rather than the one that started
        // the activity.
        setIntent(intent)
        super.onNewIntent(intent)
    }
}
