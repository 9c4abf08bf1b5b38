// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
package com.google.mlkit.vision.barcode;

public final class Barcode {
    public static final int FORMAT_ALL_FORMATS = 0;

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
