/*
 * Runs a camera screen that reads an identity-card QR code and acts on the first code it accepts.
 * Once camera permission is granted, initialCamera binds a preview and an image analysis stage to
 * the back camera, and the analysis stage hands each decoded string to barcodeListener. A code
 * that passes isBarcodeValid opens a result dialog and saves a history record; any other code
 * opens an error dialog. From the result dialog the user can rescan (recreate), close the screen,
 * or swap the camera for the chip-reading fragment. The processingBarcode flag lets through only
 * one code per activity instance.
 */
package vn.lantevel.main.barcode

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import vn.lantevel.R
import vn.lantevel.main.BaseActivity
import vn.lantevel.main.history.HistoryPresenter
import vn.lantevel.main.history.IHistoryContract
import vn.lantevel.main.history.dao.History
import vn.lantevel.main.mrz.ui.FragmentBase
import vn.lantevel.main.mrz.ui.ScanChipGuideFragment
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class BarcodeScannerActivity : BaseActivity() {
    private val permissionsRequest = arrayOf<String>(
        Manifest.permission.CAMERA
    )

    /**
     * Flipped by changeTorchMode and sent to the bound camera when there is one.
     */
    private var isTorchModeEnabled = false
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageAnalysis: ImageAnalysis
    /**
     * Shared between the analyzer callback and the UI; it is set to true once and never cleared
     * here, so only a recreated activity (a new instance) handles another code.
     */
    private var processingBarcode = AtomicBoolean(false)
    /**
     * compareAndSet lets exactly one caller through, even if codes arrive back to back. Every
     * later code is dropped without any dialog.
     */
    private val barcodeListener: (String) -> Unit = { barcode ->
        if (processingBarcode.compareAndSet(false, true)) {
            if (isBarcodeValid(barcode)) {
                showDialogSuccess(barcode)
            }
            else {
                showDialogError()
            }
        }
    }

    private var imageButton : ImageView? = null

    /**
     * If any requested permission comes back denied, the screen closes; the camera starts only
     * when all are granted.
     */
    private val registerPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.contains(false)) {
                finish()
            }
            else {
                initialCamera()
            }
        }

    private val barcodeResultKey = "BARCODE_RESULT_KEY"

    private var presentHistory: IHistoryContract.Presenter? = null

    companion object {
        private const val TAG = "BarcodeScannerActivity"
        private const val BARCODE_DIALOG = "BARCODE_DIALOG"
        private const val BARCODE_ERROR_DIALOG = "BARCODE_ERROR_DIALOG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.scan_qr_title)
        // Must exist before initialCamera runs, because the analyzer is attached to this executor
        // and the field is lateinit.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // With every permission already granted, the list is empty and the camera starts without a
        // prompt.
        if (getNotGrantedPermissions().isNotEmpty()) {
            registerPermission.launch(permissionsRequest)
        }
        else {
            initialCamera()
        }

        presentHistory = HistoryPresenter(baseContext)

        imageButton = findViewById<ImageView>(R.id.flash_icon)

        // The flash toggle is hidden on devices that report no camera flash.
        if(!applicationContext.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH)) imageButton?.visibility = View.GONE

        imageButton?.setOnClickListener{
            changeTorchMode()
        }
    }

    private fun getBarcodeAnalyzer(): BarcodeAnalyzer {
        return BarcodeAnalyzer(barcodeListener)
    }

    /**
     * The lookup guards against a second dialog under BARCODE_DIALOG. The dialog itself is a plain
     * Dialog rather than a fragment.
     */
    private fun showDialogSuccess(barcode: String) {
        val dialogFragment = supportFragmentManager.findFragmentByTag(BARCODE_DIALOG)
        if (dialogFragment == null) {
            val barcodeResult = BarcodeResultDialog.BarcodeResult.newInstance(barcode)
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.alert_dialog_result_scan_barcode)

            val btnDismiss = dialog.findViewById<Button>(R.id.bt_cancel)
            // recreate builds a fresh instance, which resets processingBarcode and restarts the
            // camera, so scanning can resume.
            btnDismiss.setOnClickListener {
                this.recreate()
                dialog.dismiss()
            }
            val btnMore = dialog.findViewById<Button>(R.id.bt_accept)
            // finish also plays the fade/slide transition from the overridden finish().
            btnMore.setOnClickListener {
                dialog.dismiss()
                finish()
            }

            val btChipQR = dialog.findViewById<Button>(R.id.bt_chip_qr)
            // Nothing happens unless isNFC() returns true, and the dialog stays open in that case.
            btChipQR.setOnClickListener {
                if(this.isNFC()) {
                    dialog.dismiss()
                    val toolbar = findViewById<Toolbar>(R.id.toolbar)
                    toolbar.title = getString(R.string.scan_chip_title)
                    scanDataChip(barcodeResult.cccd)
                }
            }

            val resultQR = dialog.findViewById<RecyclerView>(R.id.recyclerView_data_qr)
            resultQR.layoutManager = LinearLayoutManager(baseContext,  LinearLayoutManager.VERTICAL, false)

            // A history entry is written each time a valid code is shown. It holds the result as
            // Gson JSON and the current time in epoch milliseconds.
            presentHistory?.save(History(
                type = HistoryPresenter.TYPE_HISTORY.QR.ordinal,
                name = barcodeResult.fullName,
                data = Gson().toJson(barcodeResult),
                creatDate = Date().time
            ))

            // The adapter gets a new BarcodeResult copied field by field from the parsed result.
            resultQR.adapter = AdapterResultQR(BarcodeResult(
                barcodeResult.cccd,
                barcodeResult.cmnd,
                barcodeResult.fullName,
                barcodeResult.dateOfBirth,
                barcodeResult.gender,
                barcodeResult.address,
                barcodeResult.createdAt,
            ))

            dialog.show()
        }
    }

    /**
     * Stops the camera first, so the chip flow owns the screen. It then places the guide fragment
     * in frVerifyCCCD with the card number under "cccd_num". The back-stack entry lets Back pop
     * the fragment; onBackPressed then recreates the activity.
     */
    private fun scanDataChip(cccd: String) {
        stopCamera()
        val fragment = ScanChipGuideFragment()
        val bundle = Bundle()
        bundle.putString("cccd_num", cccd)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction().replace(R.id.frVerifyCCCD, fragment).addToBackStack(fragment.tag).commit()
    }


    private fun showDialogError() {
        val dialogFragment = supportFragmentManager.findFragmentByTag(BARCODE_ERROR_DIALOG)
        if (dialogFragment == null) {
            val title = getString(R.string.title_dialog_barcode)
            val err = getString(R.string.qr_error)
            val newFragment = BarcodeErrorDialog.newInstance(title, err)
            newFragment.show(supportFragmentManager, BARCODE_ERROR_DIALOG)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A visible FragmentBase can veto going back: the default back runs only if its onBackPress
     * returns true.
     */
    override fun onBackPressed() {
        val f = supportFragmentManager.fragments.firstOrNull { it.isVisible }

        if (f is FragmentBase) {
            if (f.onBackPress()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

        // If no fragment is visible after going back and the screen is not closing, the chip flow
        // has closed and its scanDataChip() shut the camera down, so the title is restored and
        // the activity is recreated to restart scanning.
        val ff = supportFragmentManager.fragments.firstOrNull { it.isVisible }
        if (ff == null && !isFinishing) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = getString(R.string.scan_qr_title)
            this.recreate()
        }
    }

    /**
     * Returns the entries of permissionsRequest that the package does not hold. It is empty when
     * all are granted.
     */
    private fun getNotGrantedPermissions(): List<String> {
        val listOfRequestPermission = ArrayList<String>()
        for (permission in permissionsRequest) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                listOfRequestPermission.add(permission)
            }
        }
        return listOfRequestPermission
    }

    private fun changeTorchMode() {
        isTorchModeEnabled = !isTorchModeEnabled
        camera?.cameraControl?.enableTorch(isTorchModeEnabled)
    }

    override fun onPause() {
        super.onPause()
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC, so the call is skipped
        // there.
        val adapter = NfcAdapter.getDefaultAdapter(this)
        if (adapter != null) {
            // Unregister our foreground app to receive NFC events.
            adapter.disableForegroundDispatch(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("on_new_intent2", "on_new_intent: ${intent?.action}")
        // Replaces the activity's intent, so later getIntent calls see the newest one.
        setIntent(intent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis thread. Frames already queued may still finish.
        cameraExecutor.shutdown()
    }

    /**
     * Unbinds all use cases, then shuts the provider down. Any exception from shutdown is ignored,
     * so the chip flow starts either way.
     */
    private fun stopCamera() {
        cameraProvider?.unbindAll()
        try {
            cameraProvider?.shutdown()
        } catch (e: Exception) { }
    }

    private fun initialCamera() {
        // Unbinds anything from an earlier provider before a new one is obtained.
        cameraProvider?.unbindAll()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(applicationContext)
        // The body runs on the main thread once the provider future completes, so the view lookups
        // below are safe to make.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val previewView = findViewById<PreviewView>(R.id.fragment_scan_barcode_preview_view)

            previewView.setOnTouchListener(onTouchFocus)

            val preview = Preview.Builder().apply {
                setTargetAspectRatio(AspectRatio.RATIO_16_9)
            }.build()

            preview.setSurfaceProvider(previewView.surfaceProvider)

            imageAnalysis = ImageAnalysis.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .build()

            // Frames are analysed on the single-thread cameraExecutor, one at a time.
            imageAnalysis.setAnalyzer(cameraExecutor, getBarcodeAnalyzer())

            try {
                // If binding throws, camera stays null, and the focus, zoom and torch calls below
                // and later become no-ops through the safe calls.
                camera = cameraProvider?.bindToLifecycle(
                    this,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis)
            }
            catch (exc: Exception) {
                Log.e("PreviewUseCase", "Binding failed! :(", exc)
            }

            // A 1×1 factory takes normalized coordinates, so (0.5, 0.5) is the middle of the
            // frame.
            val previewFactory = SurfaceOrientedMeteringPointFactory(1f, 1f)
            val centerWidth = 0.5f
            val centerHeight = 0.5f
            val autoFocusPoint = previewFactory.createPoint(centerWidth, centerHeight)

            try {
                val autoFocusAction = FocusMeteringAction.Builder(
                    autoFocusPoint,
                    FocusMeteringAction.FLAG_AF
                ).apply {
                    // cancel the focus/metering action after 2 seconds
                    setAutoCancelDuration(2, TimeUnit.SECONDS)
                }.build()
                camera?.cameraControl?.startFocusAndMetering(autoFocusAction)
                // Starts at 2× zoom.
                camera?.cameraControl?.setZoomRatio(2.0f)
            } catch (e: Exception) {
                Log.e("PreviewUseCase", "autoFocusPoint failed! :( ", e)
            }
        }, ContextCompat.getMainExecutor(applicationContext))
    }

    private val onTouchFocus = View.OnTouchListener { v, event ->
        when (event?.action) {
            // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                val width = v.width.toFloat()
                val height = v.height.toFloat()

                // The factory is sized to the view, so a touch in view pixels maps directly. For
                // example, a tap at (540, 960) on a 1080×1920 view becomes the centre point.
                val factory = SurfaceOrientedMeteringPointFactory(width, height)

                val point = factory.createPoint(event.x, event.y)

                try {
                    val action = FocusMeteringAction.Builder(
                        point,
                        FocusMeteringAction.FLAG_AF
                    ).apply {
                        // Unlike the 2-second startup focus, a tap focus stays until another focus
                        // action replaces it.
                        disableAutoCancel()
                    }.build()

                    camera?.cameraControl?.startFocusAndMetering(action)
                } catch (e: java.lang.Exception) {
                    Log.e("PreviewUseCase", "autoFocusPoint failed! :( ", e)
                }
                true
            }
            else -> false
        }
    }

    /**
     * The code must start with a number of 9 to 12 digits and a '|', and splitting on '|' must
     * give more than two fields, e.g. "123456789|b|c" passes, while "a|b|c" and "123456789|b" fail.
     */
    private fun isBarcodeValid(barcode: String): Boolean {
        // matches needs the whole string to fit. Because '.' skips line terminators by default, a
        // code with a newline after the prefix fails.
        val regex = Regex("^\\d{9,12}\\|.*")
        val pattern = Pattern.compile("\\|")
        val str2Array = barcode.split(pattern)
        return regex.matches(barcode) && str2Array.size > 2
    }
}
