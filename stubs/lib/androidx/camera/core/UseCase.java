// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

public abstract class UseCase {
    int targetAspectRatio = AspectRatio.RATIO_4_3;
}
