// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
