// The host's NFC service: a Robolectric shadow of NfcAdapter that also knows which activity holds
// foreground dispatch now (Robolectric's own keeps only the last activity enabled and disabled),
// so that the system hands a card's tag to that activity alone.
package host

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentFilter
import android.nfc.NfcAdapter

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNfcAdapter

@Implements(NfcAdapter::class)
class NfcDispatchShadow : ShadowNfcAdapter() {
    var dispatching: Activity? = null
        private set

    @Implementation
    override fun enableForegroundDispatch(activity: Activity, intent: PendingIntent?, filters: Array<IntentFilter>?, techLists: Array<Array<String>>?) {
        super.enableForegroundDispatch(activity, intent, filters, techLists)
        dispatching = activity
    }

    @Implementation
    override fun disableForegroundDispatch(activity: Activity) {
        super.disableForegroundDispatch(activity)
        if (dispatching == activity) dispatching = null
    }
}
