// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
package com.google.mlkit.vision.barcode;

public final class BarcodeScannerOptions {
    private BarcodeScannerOptions() {
    }

    public static final class Builder {
        /** The stand-in reads every format ZXing knows, whatever is asked. */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions();
        }
    }
}
