package vn.lantevel

import host.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugTest {
    @Test
    fun chip() {
        System.setProperty("nfc.card", "samples/card")
        val host = AppHost().start().tap("Đọc chip CCCD").type("079090001234").tap("Đọc chip")
        val a = host.top as androidx.fragment.app.FragmentActivity
        println("fragments " + a.supportFragmentManager.fragments + " intent " + a.intent)
        host.card()
        println("after fragments " + a.supportFragmentManager.fragments + " intent " + a.intent + " " + (host.top === a))
        host.settle(3000)
        println(host.texts())
        println("dialogs " + org.robolectric.shadows.ShadowDialog.getShownDialogs() + " latest " + org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
        val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        if (d != null) println("alert: " + org.robolectric.Shadows.shadowOf(d).message + " showing " + d.isShowing + " owner " + d.ownerActivity)
    }
}
