/*
 * Maps the activity_scan_chip_camera_mrz layout onto typed fields for its eight required children:
 * a CameraX PreviewView, an ImageButton and six plain Views. The inflate overloads build the
 * layout from its resource and hand the root to bind, which can also take a root inflated
 * elsewhere. bind resolves each child in a fixed order and returns a binding only when all of them
 * are present. Otherwise it throws NullPointerException with the resource name of the first absent
 * child.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class ActivityScanChipCameraMrzBinding implements ViewBinding {
    public final View anchorTop;
    public final View bottomView;
    public final ImageButton flashIcon;
    /**
     * Typed as androidx.camera.view.PreviewView, so the layout element with this ID must be that
     * class or a subclass for the cast in bind to succeed.
     */
    public final PreviewView fragmentScanBarcodePreviewView;
    public final View image;
    public final View lefView;
    public final View rightView;
    private final ConstraintLayout rootView;
    public final View topView;

    private ActivityScanChipCameraMrzBinding(ConstraintLayout rootView, View anchorTop, View bottomView, ImageButton flashIcon, PreviewView fragmentScanBarcodePreviewView, View image, View lefView, View rightView, View topView) {
        this.rootView = rootView;
        this.anchorTop = anchorTop;
        this.bottomView = bottomView;
        this.flashIcon = flashIcon;
        this.fragmentScanBarcodePreviewView = fragmentScanBarcodePreviewView;
        this.image = image;
        this.lefView = lefView;
        this.rightView = rightView;
        this.topView = topView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityScanChipCameraMrzBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call. Attachment happens only through the
     * explicit addView, which needs a non-null parent when attachToParent is true.
     */
    public static ActivityScanChipCameraMrzBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_chip_camera_mrz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanChipCameraMrzBinding bind(View rootView) {
        String missingId;
        // Six of the lookups keep the plain View returned by findViewById with no cast, so those
        // children may be any view class. Only flashIcon and the preview view are cast, and either
        // cast throws ClassCastException if the type does not match.
        int i = R.id.anchor_top;
        View anchorTop = rootView.findViewById(R.id.anchor_top);
        if (anchorTop != null) {
            i = R.id.bottom_view;
            View bottomView = rootView.findViewById(R.id.bottom_view);
            if (bottomView != null) {
                i = R.id.flash_icon;
                ImageButton flashIcon = (ImageButton) rootView.findViewById(R.id.flash_icon);
                if (flashIcon != null) {
                    i = R.id.fragment_scan_barcode_preview_view;
                    PreviewView fragmentScanBarcodePreviewView = (PreviewView) rootView.findViewById(R.id.fragment_scan_barcode_preview_view);
                    if (fragmentScanBarcodePreviewView != null) {
                        i = R.id.image;
                        View image = rootView.findViewById(R.id.image);
                        if (image != null) {
                            i = R.id.lef_view;
                            View lefView = rootView.findViewById(R.id.lef_view);
                            if (lefView != null) {
                                i = R.id.right_view;
                                View rightView = rootView.findViewById(R.id.right_view);
                                if (rightView != null) {
                                    i = R.id.top_view;
                                    View topView = rootView.findViewById(R.id.top_view);
                                    if (topView != null) {
                                        return new ActivityScanChipCameraMrzBinding((ConstraintLayout) rootView, anchorTop, bottomView, flashIcon, fragmentScanBarcodePreviewView, image, lefView, rightView, topView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. i holds that check's ID, so if image is missing, the
        // message ends with the resource name for R.id.image.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
