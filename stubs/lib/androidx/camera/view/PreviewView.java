// Stand-in for CameraX (not served by any reachable registry): only the members the app calls.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/** Shows the camera picture that a bound Preview hands to its surface provider. */
public class PreviewView extends FrameLayout {
    private final ImageView picture;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return (argb, width, height) -> post(() ->
                picture.setImageBitmap(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)));
    }
}
