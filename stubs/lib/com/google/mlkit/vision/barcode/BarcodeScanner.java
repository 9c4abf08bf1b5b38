// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
// The decoding is handed on to ZXing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BarcodeScanner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    BarcodeScanner() {
    }

    /** The barcodes found in the image: at most one here, none when there is none. */
    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(executor, () -> {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(),
                    image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            try {
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                        Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
                return Collections.singletonList(new Barcode(text));
            } catch (NotFoundException e) {
                return Collections.<Barcode>emptyList();
            }
        });
    }
}
