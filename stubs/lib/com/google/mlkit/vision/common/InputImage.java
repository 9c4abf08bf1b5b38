// Stand-in for ML Kit (not served by any reachable registry): only the members the app calls.
package com.google.mlkit.vision.common;

import android.media.Image;

import java.nio.ByteBuffer;

/** A camera frame for the detectors: its luminance (Y) plane and how far it is turned. */
public final class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final byte[] luminance;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(byte[] luminance, int width, int height, int rotationDegrees) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /** A YUV image: its first plane holds the luminance. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                y[row * width + col] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
            }
        }
        return new InputImage(y, width, height, rotationDegrees);
    }

    /** An NV21 frame: its first width * height bytes are the luminance. */
    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Unsupported image format " + format);
        }
        byte[] y = new byte[width * height];
        System.arraycopy(data, 0, y, 0, y.length);
        return new InputImage(y, width, height, rotationDegrees);
    }

    public byte[] getLuminance() {
        return luminance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
