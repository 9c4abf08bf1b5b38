package vn.lantevel.main.mrz.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.InputStream

object ImageUtil {
    /**
     * Decodes the face image of DG2. JPEG and PNG go through BitmapFactory; other types (JPEG 2000,
     * WSQ) and data it can't read give null.
     */
    fun decodeImage(mimeType: String?, inputStream: InputStream): Bitmap? {
        if (mimeType != null && mimeType != "image/jpeg" && mimeType != "image/png") return null
        return BitmapFactory.decodeStream(inputStream)
    }
}
