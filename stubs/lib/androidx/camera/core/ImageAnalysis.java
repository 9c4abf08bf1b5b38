// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.core;

import java.util.concurrent.Executor;

/** The analysis use case: each camera frame goes to the analyzer on its executor. */
public final class ImageAnalysis extends UseCase {
    private Executor executor;
    private Analyzer analyzer;

    public interface Analyzer {
        /** The analyzer must close the image; the next frame comes only after that. */
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands one frame to the analyzer; false when none is set. */
    public boolean deliver(ImageProxy image) {
        if (analyzer == null) {
            return false;
        }
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(image));
        return true;
    }

    public static final class Builder {
        private final ImageAnalysis analysis = new ImageAnalysis();

        public Builder setTargetAspectRatio(int aspectRatio) {
            analysis.targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return analysis;
        }
    }
}
