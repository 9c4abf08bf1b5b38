// Stand-in for the camera of the MRZ screen (a device): a Robolectric shadow of
// android.hardware.Camera that, while previewing, hands the picture named by the system property
// camera.image to the preview callback as NV21 frames of the preview size. With no picture it
// delivers nothing.
package device;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class PictureCameraShadow extends ShadowCamera {
    private static final long FRAME_MILLIS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::deliverFrame;
    private byte[] nv21;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        nv21 = nv21();
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Implementation
    @Override
    protected void stopPreview() {
        handler.removeCallbacks(frame);
        super.stopPreview();
    }

    private void deliverFrame() {
        if (!isPreviewing()) {
            return;
        }
        if (nv21 != null) {
            invokePreviewCallback(nv21);
        }
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** The picture fitted into the preview size on white, as NV21 (grey: U and V at 128). */
    private byte[] nv21() {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(System.getProperty("camera.image", "")));
        } catch (Exception e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        Camera.Size size = getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        double scale = Math.min((double) width / picture.getWidth(), (double) height / picture.getHeight());
        int w = (int) (picture.getWidth() * scale);
        int h = (int) (picture.getHeight() * scale);
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.drawImage(picture, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        byte[] nv21 = new byte[width * height * 3 / 2];
        frame.getRaster().getDataElements(0, 0, width, height, nv21);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }
}
