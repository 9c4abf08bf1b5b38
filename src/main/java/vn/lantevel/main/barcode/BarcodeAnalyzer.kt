/*
 * Passes each camera frame to an ML Kit scanner set to accept every barcode format. It calls
 * barcodeListener once for each barcode found, so one frame may call it several times or not at
 * all.
 */
package vn.lantevel.main.barcode

import android.annotation.SuppressLint
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val barcodeListener: (String) -> Unit) : ImageAnalysis.Analyzer {


    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
        .build()

    private val scanner = BarcodeScanning.getClient(options)


    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let {
            val image = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)


            scanner.process(image)
                .addOnSuccessListener { barcodes ->

                    for (barcode in barcodes) {
                        // A barcode without a raw value is reported as an empty string.
                        val value = barcode.rawValue  ?: ""
                        barcodeListener(value)
                    }
                }
                .addOnFailureListener {
                    Log.e("scanQRCode", it.message, it)
                }
                .addOnCompleteListener {
                    // Runs after either success or failure and releases the frame so CameraX can
                    // deliver the next one.
                    imageProxy.close()

                }
        }
    }
}
