// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
package com.google.mlkit.vision.text;

public final class Text {
    private final String text;

    Text(String text) {
        this.text = text;
    }

    /** All the text read, its lines separated by '\n'. */
    public String getText() {
        return text;
    }
}
