// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);

    void startFocusAndMetering(FocusMeteringAction action);

    void setZoomRatio(float ratio);
}
