// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

/** Maps points of a surface of the given size to points of the camera picture. */
public final class SurfaceOrientedMeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
