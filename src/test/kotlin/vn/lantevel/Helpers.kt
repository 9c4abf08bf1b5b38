package vn.lantevel

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

import javax.imageio.ImageIO

import org.robolectric.RuntimeEnvironment

import vn.lantevel.main.history.dao.AppDataBase
import vn.lantevel.main.history.dao.History

/** The rows in the app's history; Room wants them read off the main thread. */
fun savedRows(): List<History> = Executors.newSingleThreadExecutor().submit(Callable {
    AppDataBase.getDatabase(RuntimeEnvironment.getApplication()).getHistoryDao().getAllHistory()
}).get()

/** A picture of a QR code holding the text, for the camera. */
fun qrPicture(text: String): String {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
    val picture = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 300) for (x in 0 until 300) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
    val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
    ImageIO.write(picture, "png", file)
    return file.path
}
