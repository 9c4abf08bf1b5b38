// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
// The camera device is played by a picture file: the system property camera.image names it, and
// each frame of the bound use cases is that picture (none while it is unset or unreadable).
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

public final class ProcessCameraProvider {
    private static final long FRAME_MILLIS = 200;
    private ScheduledExecutorService frames;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        // The future is already completed here, whereas CameraX completes it only once the camera
        // system has been initialized.
        future.set(new ProcessCameraProvider());
        return future;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Earlier use cases are unbound first and the selector is ignored, whereas CameraX adds to
        // the use cases already bound and throws when no camera matches the selector.
        unbindAll();
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbindAll();
            }
        });
        BufferedImage picture = picture();
        if (picture == null) {
            return new DeviceCamera();
        }
        // Frames start at once, whatever the owner's lifecycle state, whereas CameraX runs the
        // camera only while the owner is started.
        frames = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "camera");
            thread.setDaemon(true);
            return thread;
        });
        ByteBuffer luminance = luminance(picture);
        AtomicBoolean inFlight = new AtomicBoolean(false);
        for (UseCase useCase : useCases) {
            // A preview receives a single frame here, whereas CameraX streams frames to it
            // continuously.
            if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() != null) {
                ((Preview) useCase).getSurfaceProvider().onFrame(argb(picture), picture.getWidth(), picture.getHeight());
            } else if (useCase instanceof ImageAnalysis) {
                // The next frame comes once the analyzer has closed the last one.
                frames.scheduleWithFixedDelay(() -> {
                    if (inFlight.compareAndSet(false, true)
                            && !((ImageAnalysis) useCase).deliver(new Frame(picture.getWidth(), picture.getHeight(), luminance, () -> inFlight.set(false)))) {
                        inFlight.set(false);
                    }
                }, 0, FRAME_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
        return new DeviceCamera();
    }

    public synchronized void unbindAll() {
        if (frames != null) {
            frames.shutdownNow();
            frames = null;
        }
    }

    public void shutdown() {
        unbindAll();
    }

    private static BufferedImage picture() {
        String path = System.getProperty("camera.image", "");
        try {
            return path.isEmpty() ? null : ImageIO.read(new File(path));
        } catch (Exception e) {
            return null;
        }
    }

    private static int[] argb(BufferedImage picture) {
        return picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
    }

    /** The picture's Y plane: one luminance byte a pixel. */
    private static ByteBuffer luminance(BufferedImage picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int rgb = picture.getRGB(col, row);
                y[row * width + col] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        return ByteBuffer.wrap(y);
    }

    /** The torch, focus and zoom of the stand-in camera: it has no lens to move. */
    private static final class DeviceCamera implements Camera, CameraControl {
        boolean torch;
        FocusMeteringAction focus;
        float zoomRatio = 1f;

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public void enableTorch(boolean torch) {
            this.torch = torch;
        }

        @Override
        public void startFocusAndMetering(FocusMeteringAction action) {
            focus = action;
        }

        @Override
        public void setZoomRatio(float ratio) {
            zoomRatio = ratio;
        }
    }

    /** One frame: a YUV_420_888 image whose Y plane is the picture's luminance. */
    private static final class Frame extends Image implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final ByteBuffer luminance;
        private final Runnable onClose;

        Frame(int width, int height, ByteBuffer luminance, Runnable onClose) {
            this.width = width;
            this.height = height;
            this.luminance = luminance;
            this.onClose = onClose;
        }

        @Override
        public Image getImage() {
            return this;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            // The timestamp is always 0 here, unlike the capture time a CameraX frame carries.
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // Only the Y plane is given, whereas a YUV_420_888 image from CameraX has three
            // planes.
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return luminance.duplicate();
                }
            }};
        }

        @Override
        public void close() {
            onClose.run();
        }
    }
}
