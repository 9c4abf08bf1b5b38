// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
// The recognition is handed on to Tesseract (tess4j, with Debian's tesseract-ocr and its English
// data; the system property tessdata may name another data folder).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sourceforge.tess4j.Tesseract;

public final class TextRecognizer implements AutoCloseable {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Tesseract tesseract = new Tesseract();

    TextRecognizer() {
        tesseract.setDatapath(System.getProperty("tessdata", "/usr/share/tesseract-ocr/5/tessdata"));
        tesseract.setLanguage("eng");
    }

    public Task<Text> process(InputImage image) {
        return Tasks.call(executor, () -> new Text(tesseract.doOCR(upright(image))));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    /** The luminance as a grey picture, turned back by the image's rotation. */
    private static BufferedImage upright(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int turns = image.getRotationDegrees() / 90 % 4;
        boolean swap = turns % 2 == 1;
        BufferedImage grey = new BufferedImage(swap ? height : width, swap ? width : height, BufferedImage.TYPE_BYTE_GRAY);
        byte[] y = image.getLuminance();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int v = y[row * width + col] & 0xff;
                int x = col;
                int z = row;
                for (int t = 0; t < turns; t++) {
                    int h = (t % 2 == 0) ? height : width;
                    int nx = h - 1 - z;
                    z = x;
                    x = nx;
                }
                grey.getRaster().setSample(x, z, 0, v);
            }
        }
        return grey;
    }
}
