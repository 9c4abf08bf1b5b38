/*
 * Runs a back-camera preview whose frames go to a text-recognition processor for the requested
 * document type. When the processor reports an MRZ, a confirmation dialog is shown, and confirming
 * returns the MRZInfo to the caller as an activity result. The camera is created only once camera
 * permission is granted and is released on pause, finish and destroy. The torch is toggled through
 * the camera parameters.
 */
package vn.lantevel.main.mrz.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import java.io.IOException

import org.jmrtd.lds.icao.MRZInfo

import vn.lantevel.R
import vn.lantevel.main.mrz.mlkit.camera.CameraSource
import vn.lantevel.main.mrz.mlkit.camera.CameraSourcePreview
import vn.lantevel.main.mrz.mlkit.other.GraphicOverlay
import vn.lantevel.main.mrz.mlkit.text.TextRecognitionProcessor
import vn.lantevel.main.mrz.model.DocType
import vn.lantevel.main.mrz.util.PermissionUtil

class CaptureActivity : AppCompatActivity(), TextRecognitionProcessor.ResultListener {

    private var preview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null
    private var cameraSource: CameraSource? = null
    private var isTorchModeEnabled: Boolean = false
    private var hasFlash: Boolean = false
    /**
     * Stays OTHER unless the launching intent carries DOC_TYPE; it is passed to every
     * TextRecognitionProcessor built in createCameraSource.
     */
    private var docType: DocType = DocType.OTHER
    /**
     * Set when a result dialog is created and cleared by its cancel or success callback, so frames
     * recognised while it is pending open no second dialog.
     */
    private var isShowDialog: Boolean = false
    private var mrzResultDialog: MRZResultDialog? = null

    companion object {
        const val MRZ_RESULT = "MRZ_RESULT"
        const val DOC_TYPE = "DOC_TYPE"
        private const val PERMISSIONS_REQUEST_CODE = 100
        private val TAG = CaptureActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        if (intent.hasExtra(DOC_TYPE)) {
            // The cast expects the extra to be a DocType; PASSPORT also locks the screen to
            // landscape.
            docType = intent.getSerializableExtra(DOC_TYPE) as DocType

            if (docType == DocType.PASSPORT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        preview = findViewById(R.id.camera_source_preview)
        if (preview == null) {
            Log.d(TAG, "Preview is null")
        }
        graphicOverlay = findViewById(R.id.graphics_overlay)
        if (graphicOverlay == null) {
            Log.d(TAG, "graphicOverlay is null")
        }
        val flashButton: ImageButton = findViewById(R.id.mrz_flash_icon)

        // Devices without a flash never see the torch button; otherwise each click flips the torch
        // according to isTorchModeEnabled.
        hasFlash = applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        if (!hasFlash) {
            flashButton.visibility = View.GONE
        } else {
            if (cameraSource != null && cameraSource!!.camera != null) {
                val camera = cameraSource!!.camera
                val p = camera.parameters
                p.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera.parameters = p
            }
            flashButton.setOnClickListener {
                if (isTorchModeEnabled) {
                    turnOffFlash()
                } else turnOnFlash()
            }
        }

        // Without permission the camera is built later in onRequestPermissionsResult; with it, the
        // source is created and started right away.
        if (!PermissionUtil.hasPermissions(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CODE)
        } else {
            createCameraSource()
            startCameraSource()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Without the camera permission the screen is closed
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createCameraSource()
                startCameraSource()
            } else finish()
        }
    }


    /**
     * Acts only when the torch is off and a camera exists; the preview is restarted after the
     * parameters are applied, and the flag is set only once the change has been made.
     */
    fun turnOnFlash() {
        if (!isTorchModeEnabled) {
            if (cameraSource != null && cameraSource!!.camera != null) {
                val camera = cameraSource!!.camera

                if (camera.parameters == null) return
                val p: Camera.Parameters = camera.parameters
                p.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                camera.parameters = p
                cameraSource!!.camera.startPreview()
                isTorchModeEnabled = true
            }
        }
    }

    /**
     * Mirror of turnOnFlash without a preview restart; with no camera the flag stays true.
     */
    fun turnOffFlash() {
        if (isTorchModeEnabled) {
            if (cameraSource != null && cameraSource!!.camera != null) {
                val camera = cameraSource!!.camera

                if (camera.parameters == null) return
                val p: Camera.Parameters = camera.parameters
                p.flashMode = Camera.Parameters.FLASH_MODE_OFF
                camera.parameters = p
                isTorchModeEnabled = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Does nothing until createCameraSource has made a source, for example while the
        // permission request is still open.
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        // The torch is switched off before release, since turnOffFlash needs the camera to reset
        // isTorchModeEnabled.
        turnOffFlash()
        cameraSource?.release()
        preview?.stop()
    }

    override fun finish() {
        super.finish()

        cameraSource?.release()
        preview?.stop()

        // Runs after super.finish so the closing uses these animations; the camera is also
        // released here because finish is reached from onSuccess and onError while it is running.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
        preview?.stop()
    }

    /**
     * An existing source is reused, but each call installs a new TextRecognitionProcessor with the
     * current docType and this activity as listener.
     */
    private fun createCameraSource() {
        if (cameraSource == null) {
            cameraSource = CameraSource(this, graphicOverlay)
            cameraSource?.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
        }
        cameraSource?.setMachineLearningFrameProcessor(TextRecognitionProcessor(docType, this))
    }

    private fun startCameraSource() {
        if (cameraSource != null) {
            try {
                if (preview == null) {
                    Log.d(TAG, "resume: Preview is null")
                }
                if (graphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null")
                }
                // If starting throws IOException the source is released and cleared, so later
                // startCameraSource calls, such as from onResume, do nothing.
                preview!!.start(cameraSource, graphicOverlay)
            } catch (e: IOException) {
                Log.e(TAG, "Unable to start camera source.", e)
                cameraSource!!.release()
                cameraSource = null
            }
        }
    }

    /**
     * Hands the recognised MRZInfo back under MRZ_RESULT with RESULT_OK and closes the screen.
     */
    override fun onSuccess(mrzInfo: MRZInfo) {
        val intent = Intent()
        intent.putExtra(MRZ_RESULT, mrzInfo)
        setResult(RESULT_OK, intent)
        finish()
    }
    override fun showDialog(mrzInfo: MRZInfo) {
        showDialogSuccess(mrzInfo)
    }
    private fun showDialogSuccess(mrzInfo: MRZInfo?) {
        // Two guards keep repeated recognitions from stacking dialogs: a dialog that is still
        // visible, and isShowDialog while one is pending.
        if (mrzResultDialog != null && mrzResultDialog!!.isVisible) {
            return
        }
        mrzInfo?.let {
            if (!isShowDialog) {
                isShowDialog = true
                mrzResultDialog = MRZResultDialog.newInstance(mrzInfo.documentNumber, mrzInfo.optionalData2,mrzInfo, object : MRZResultDialog.Callback {
                    override fun cancel() {
                        isShowDialog = false
                    }

                    // Confirming stops the torch and camera before onSuccess returns the result;
                    // cancelling only clears the flag so the next recognised MRZ can open a new
                    // dialog.
                    override fun success() {
                        turnOffFlash()
                        cameraSource?.release()
                        preview?.stop()

                        onSuccess(it)

                        isShowDialog = false
                    }

                })
                mrzResultDialog!!.show(supportFragmentManager, "Dialog MRZ result")
            }
        }
    }

    /**
     * Any processor error closes the screen with RESULT_CANCELED and no data.
     */
    override fun onError(exp: Exception) {
        setResult(RESULT_CANCELED)
        finish()
    }
}
