// The host's part, played under Robolectric (the Android host here): it starts the app, turns on
// the device's camera, flash and NFC, lets the user tap, type, go back, leave the app and come
// back, and hold the card to the phone, starts the activities the app asks for and hands their
// results back, and shows what is on the screen as text and as a picture.
package host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import java.io.File
import java.io.FileOutputStream
import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast

import vn.lantevel.main.MainActivity

class AppHost {
    private class Started(val controller: ActivityController<out Activity>, val request: Intent?)

    private val started = mutableListOf<Started>()
    private val surfaces = mutableSetOf<SurfaceView>()
    val top: Activity get() = started.last().controller.get()

    fun start(grantCamera: Boolean = true): AppHost {
        val app = RuntimeEnvironment.getApplication()
        if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // The package manager tells the same (Robolectric's grants all its app asks for).
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        if (!grantCamera) info.requestedPermissions = info.requestedPermissions.filter { it != Manifest.permission.CAMERA }.toTypedArray()
        shadowOf(app.packageManager).installPackage(info)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        started += Started(Robolectric.buildActivity(MainActivity::class.java).setup(), null)
        return settle()
    }

    /** Runs one step: tap:TEXT, type:TEXT, back, away, card or wait:MILLIS. */
    fun step(step: String): AppHost {
        val (verb, arg) = (step.split(":", limit = 2) + "").let { it[0].trim() to it[1] }
        return when (verb) {
            "tap" -> tap(arg)
            "type" -> type(arg)
            "back" -> back()
            "away" -> away()
            "card" -> card()
            "wait" -> settle(arg.toLong())
            else -> throw IllegalArgumentException("Unknown step: $step")
        }
    }

    /**
     * Clicks the view on top whose text or description is the given one (the last such), or the
     * row or button around it that takes the click; one that is not enabled takes none.
     */
    fun tap(text: String): AppHost {
        val view = windows().asReversed().firstNotNullOfOrNull { root ->
            views(root).lastOrNull { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription == text) }
        } ?: throw IllegalStateException("Nothing to tap reads \"$text\" on: ${texts()}")
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).takeIf { it.isEnabled }?.performClick()
        return settle()
    }

    fun type(text: String): AppHost {
        val field = windows().asReversed().firstNotNullOf { root -> views(root).lastOrNull { it is EditText && it.isShown } } as EditText
        field.setText(text)
        return settle()
    }

    /** Back goes to the window on top: a dialog shown over the screen takes it first. */
    fun back(): AppHost {
        dialogs().lastOrNull()?.onBackPressed() ?: top.onBackPressed()
        return settle()
    }

    /** The user leaves the app for another one and comes back to it. */
    fun away(): AppHost {
        started.last().controller.pause().stop().restart().resume()
        return settle()
    }

    /**
     * Holds a card to the phone: the system hands the tag to the activity in front when it holds
     * foreground dispatch (the app's manifest asks for no tags), pausing it for onNewIntent as
     * Android does.
     */
    fun card(techs: IntArray = intArrayOf(TagTechnology.ISO_DEP)): AppHost {
        if ((Shadow.extract(NfcAdapter.getDefaultAdapter(top)) as NfcDispatchShadow).dispatching != top) return settle()
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), techs, Array(techs.size) { Bundle() }, 0)
        started.last().controller.pause()
            .newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)).resume()
        return settle()
    }

    /** Lets the app's threads, timers and activity changes run for about the given time. */
    fun settle(millis: Long = 1500): AppHost {
        val until = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            followActivities()
            createSurfaces()
            Thread.sleep(20)
        }
        return this
    }

    private fun followActivities() {
        val next = shadowOf(top).nextStartedActivityForResult
        if (next?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
            // The user answers as the app's grants stand (see start).
            val names = next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", names.map { top.checkSelfPermission(it) }.toIntArray())
            shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", next.requestCode, Activity.RESULT_OK, answer)
        } else if (next != null) {
            val type = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
            started += Started(Robolectric.buildActivity(type, next.intent).setup(), next.intent.takeIf { next.requestCode >= 0 })
        } else if (started.size > 1 && top.isFinishing) {
            val done = started.removeLast()
            val result = shadowOf(done.controller.get())
            done.controller.pause().stop().destroy()
            done.request?.let { shadowOf(top).receiveResult(it, result.resultCode, result.resultIntent) }
        }
    }

    /** The display makes the surface of each SurfaceView shown. */
    private fun createSurfaces() {
        views(top.window.decorView).filterIsInstance<SurfaceView>().filter { it.isShown && surfaces.add(it) }.forEach {
            val holder = shadowOf(it).fakeSurfaceHolder
            holder.callbacks.toList().forEach { callback -> callback.surfaceCreated(holder) }
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity.let { o -> o == null || o == top } }

    private fun windows(): List<View> = listOf(top.window.decorView) + dialogs().map { it.window!!.decorView }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /** The texts shown, the dialogs' after the screen's, and the last toast. */
    fun texts(): List<String> {
        val shown = windows().flatMap { root -> views(root).filter { it.isShown && it is TextView && it.text.isNotEmpty() }.map { (it as TextView).text.toString() } }
        return shown + listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "[toast] $it" })
    }

    /** Draws the screen and the dialogs over it into a PNG (needs Robolectric's native graphics). */
    fun draw(file: File) {
        val screen = top.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in windows()) {
            canvas.save()
            canvas.translate((screen.width - root.width) / 2f, (screen.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
