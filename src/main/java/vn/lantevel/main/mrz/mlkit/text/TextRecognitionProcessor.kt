package vn.lantevel.main.mrz.mlkit.text

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.jmrtd.lds.icao.MRZInfo

import vn.lantevel.main.mrz.model.DocType

/**
 * Reads the text of each camera frame with ML Kit and looks in it for the MRZ of the DocType:
 * TD1 (3 lines of 30) for ID_CARD, TD3 (2 lines of 44) for PASSPORT, either for OTHER. An MRZ
 * whose check digits hold goes to the listener's showDialog; a frame without one is dropped and
 * the next is read. Results that come after stop() are dropped.
 */
class TextRecognitionProcessor(
    private val docType: DocType,
    private val resultListener: ResultListener
) {
    private var recognizer: TextRecognizer? = null

    // Recognition is slower than the camera: frames that come while one is read are skipped.
    private val processing = AtomicBoolean(false)

    // Counts the stops: a result read before the last stop is dropped.
    private val stops = AtomicInteger()

    interface ResultListener {
        fun onSuccess(mrzInfo: MRZInfo)
        fun showDialog(mrzInfo: MRZInfo)
        fun onError(exp: Exception)
    }

    /**
     * Takes one NV21 frame of the given size, turned rotation degrees from upright.
     */
    fun process(data: ByteArray, width: Int, height: Int, rotation: Int) {
        if (!processing.compareAndSet(false, true)) return
        val stop = stops.get()
        val client = recognizer ?: TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).also { recognizer = it }
        val image = InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21)
        client.process(image)
            .addOnSuccessListener { text ->
                if (stop == stops.get()) findMRZ(text.text, docType)?.let { resultListener.showDialog(it) }
            }
            .addOnFailureListener { if (stop == stops.get()) resultListener.onError(it) }
            .addOnCompleteListener { processing.set(false) }
    }

    /**
     * Closes the recognizer and drops the results still to come; a later frame opens a new one.
     */
    fun stop() {
        stops.incrementAndGet()
        recognizer?.close()
        recognizer = null
    }

    companion object {
        private const val TD1_LENGTH = 30
        private const val TD3_LENGTH = 44

        /**
         * The first run of MRZ lines in the text whose check digits hold, as an MRZInfo, or null.
         */
        fun findMRZ(text: String, docType: DocType): MRZInfo? {
            val lines = text.lines().map { clean(it) }.filter { it.isNotEmpty() }
            val formats = when (docType) {
                DocType.ID_CARD -> listOf(TD1_LENGTH)
                DocType.PASSPORT -> listOf(TD3_LENGTH)
                DocType.OTHER -> listOf(TD1_LENGTH, TD3_LENGTH)
            }
            for (length in formats) {
                for (i in lines.indices) {
                    // The name line (TD1's third, TD3's first) has no check digit: OCR's misreads
                    // of its fillers are only fitted to the length.
                    val mrz = if (length == TD1_LENGTH) {
                        listOf(lines[i], lines.getOrElse(i + 1) { "" }, fit(lines.getOrElse(i + 2) { "" }, length))
                    } else {
                        listOf(fit(lines.getOrElse(i - 1) { "" }, length), lines[i])
                    }
                    if (mrz.all { it.length == length } && checkDigitsHold(mrz)) {
                        return MRZInfo(mrz.joinToString("\n"))
                    }
                }
            }
            return null
        }

        /**
         * Upper case without spaces; OCR reads the filler '<' as '«' now and then.
         */
        private fun clean(line: String): String {
            return line.uppercase().replace(" ", "").replace('«', '<')
        }

        private fun fit(line: String, length: Int) = line.padEnd(length, '<').take(length)

        /**
         * ICAO 9303's check digits: document number, birth date, expiry and the composite one.
         */
        fun checkDigitsHold(mrz: List<String>): Boolean {
            return if (mrz.size == 3) {
                val (l1, l2) = mrz
                documentNumberHolds(l1.substring(5, 14), l1[14], l1.substring(15, 30)) &&
                    holds(l2.substring(0, 6), l2[6]) && holds(l2.substring(8, 14), l2[14]) &&
                    holds(l1.substring(5, 30) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29), l2[29])
            } else {
                val l2 = mrz[1]
                holds(l2.substring(0, 9), l2[9]) && holds(l2.substring(13, 19), l2[19]) &&
                    holds(l2.substring(21, 27), l2[27]) &&
                    (holds(l2.substring(28, 42), l2[42]) || l2.substring(28, 43).all { it == '<' }) &&
                    holds(l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, 43), l2[43])
            }
        }

        /**
         * A number longer than 9 characters has '<' for its check digit and goes on in the
         * optional data, up to the first '<', whose last character is then its check digit.
         */
        private fun documentNumberHolds(number: String, check: Char, optional: String): Boolean {
            if (check != '<') return holds(number, check)
            val rest = optional.substringBefore('<')
            return rest.length >= 2 && holds(number + rest.dropLast(1), rest.last())
        }

        private fun holds(field: String, check: Char): Boolean {
            return try {
                MRZInfo.checkDigit(field) == check
            } catch (e: Exception) {
                false
            }
        }
    }
}
