/*
 * Wraps the activity_capture layout so callers get its four child views as typed fields instead of
 * looking them up by ID. A caller either inflates the layout through an inflate overload, which
 * hands the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * each required child in a fixed order and either builds the binding or throws, so any instance
 * holds non-null references in every field.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;
import vn.lantevel.main.mrz.mlkit.camera.CameraSourcePreview;
import vn.lantevel.main.mrz.mlkit.other.GraphicOverlay;

public final class ActivityCaptureBinding implements ViewBinding {
    public final CameraSourcePreview cameraSourcePreview;
    public final View focusView;
    public final GraphicOverlay graphicsOverlay;
    public final ImageButton mrzFlashIcon;
    private final ConstraintLayout rootView;

    private ActivityCaptureBinding(ConstraintLayout rootView, CameraSourcePreview cameraSourcePreview, View focusView, GraphicOverlay graphicsOverlay, ImageButton mrzFlashIcon) {
        this.rootView = rootView;
        this.cameraSourcePreview = cameraSourcePreview;
        this.focusView = focusView;
        this.graphicsOverlay = graphicsOverlay;
        this.mrzFlashIcon = mrzFlashIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so it can supply the root's
     * layout parameters without adding the view. The view is then added by hand only when
     * attachToParent is true, and in that case parent must not be null.
     */
    public static ActivityCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCaptureBinding bind(View rootView) {
        String missingId;
        // i always holds the ID being looked up, so when a check fails and the nesting falls
        // through, it names the first missing view. For example, if focus_view is absent, i is
        // R.id.focus_view when the exception is built.
        int i = R.id.camera_source_preview;
        CameraSourcePreview cameraSourcePreview = (CameraSourcePreview) rootView.findViewById(R.id.camera_source_preview);
        if (cameraSourcePreview != null) {
            i = R.id.focus_view;
            View focusView = rootView.findViewById(R.id.focus_view);
            if (focusView != null) {
                i = R.id.graphics_overlay;
                GraphicOverlay graphicsOverlay = (GraphicOverlay) rootView.findViewById(R.id.graphics_overlay);
                if (graphicsOverlay != null) {
                    i = R.id.mrz_flash_icon;
                    ImageButton mrzFlashIcon = (ImageButton) rootView.findViewById(R.id.mrz_flash_icon);
                    if (mrzFlashIcon != null) {
                        // The cast means the layout's root must be a ConstraintLayout; a root of
                        // any other type throws ClassCastException here.
                        return new ActivityCaptureBinding((ConstraintLayout) rootView, cameraSourcePreview, focusView, graphicsOverlay, mrzFlashIcon);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
