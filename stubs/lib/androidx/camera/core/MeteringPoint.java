// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

/** A point of the camera picture, in 0..1 of its width and height. */
public final class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
