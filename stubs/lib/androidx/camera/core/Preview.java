// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

/** The preview use case: the camera picture goes to the surface provider (a PreviewView). */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public interface SurfaceProvider {
        /** Shows a frame of the camera picture, as ARGB pixels. */
        void onFrame(int[] argb, int width, int height);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        private final Preview preview = new Preview();

        public Builder setTargetAspectRatio(int aspectRatio) {
            preview.targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return preview;
        }
    }
}
