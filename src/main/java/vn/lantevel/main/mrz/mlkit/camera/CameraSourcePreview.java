/*
 * Keeps the CameraSource handed to start and follows the SurfaceView's callbacks; whichever of
 * start and surfaceCreated comes second opens the camera on the surface's holder. A failure from a
 * start triggered by start() reaches the caller, while one triggered by surfaceCreated is only
 * logged.
 */
package vn.lantevel.main.mrz.mlkit.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import vn.lantevel.main.mrz.mlkit.other.GraphicOverlay;

/**
 * The camera preview of activity_capture: a SurfaceView under its children (the GraphicOverlay).
 * The camera starts once both start() was called and the surface exists.
 */
public class CameraSourcePreview extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSourcePreview";
    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // Index 0 makes the surface the first child, so views declared inside this layout are
        // drawn over it.
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        startIfReady();
    }

    public void stop() {
        // Only forgets the source so that a later surfaceCreated starts nothing; the camera itself
        // keeps running until CameraSource.release is called.
        cameraSource = null;
    }

    private void startIfReady() throws IOException {
        if (cameraSource != null && surfaceAvailable) {
            // CameraSource.start returns at once if its camera is already open, so a second
            // trigger opens nothing more.
            cameraSource.start(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            // A surface callback cannot throw a checked exception, so a failed open is logged
            // here.
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not stopped here; clearing the flag keeps a later start() from opening on
        // this surface until surfaceCreated comes again.
        surfaceAvailable = false;
    }
}
