package vn.lantevel.main.mrz.mlkit.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import vn.lantevel.main.mrz.mlkit.other.GraphicOverlay;
import vn.lantevel.main.mrz.mlkit.text.TextRecognitionProcessor;

/**
 * The camera of the MRZ screen, on android.hardware.Camera: opens the camera of the chosen facing,
 * shows its preview on the holder it is given and hands every preview frame (NV21) to the frame
 * processor.
 */
public class CameraSource {
    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private int rotationDegrees;
    private TextRecognitionProcessor frameProcessor;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /** The open camera, or null before start and after release. */
    public Camera getCamera() {
        return camera;
    }

    public synchronized void setMachineLearningFrameProcessor(TextRecognitionProcessor processor) {
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
        frameProcessor = processor;
    }

    /** Opens the camera and starts its preview; a second call while open does nothing. */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int id = cameraId();
        if (id < 0) {
            throw new IOException("No camera facing " + facing);
        }
        camera = Camera.open(id);
        rotationDegrees = rotation(id);
        camera.setDisplayOrientation(rotationDegrees);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        camera.setParameters(parameters);
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback((data, cam) -> {
            TextRecognitionProcessor processor;
            synchronized (CameraSource.this) {
                processor = frameProcessor;
            }
            if (processor != null && data != null) {
                processor.process(data, size.width, size.height, rotationDegrees);
            }
        });
        camera.startPreview();
    }

    /**
     * Stops the preview, frees the camera and stops the frame processor, which drops the frames
     * it still reads; a later start goes on with it.
     */
    public synchronized void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /** How far the camera image is turned from the screen's natural orientation. */
    private int rotation(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
