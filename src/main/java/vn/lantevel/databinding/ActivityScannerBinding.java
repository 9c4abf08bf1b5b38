/*
 * Exposes the ten required children of activity_scanner as public final fields: a PreviewView, an
 * ImageButton, a ConstraintLayout, a TextView, a Toolbar and five plain Views. Callers get an
 * instance from inflate, which inflates the resource and delegates to bind, or from bind directly
 * on an existing root. bind walks the IDs in a fixed order and builds the binding only after every
 * lookup succeeds, so a held instance never has a null field.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class ActivityScannerBinding implements ViewBinding {
    public final View bottomView;
    public final ImageButton flashIcon;
    /**
     * This field is a ConstraintLayout, whereas ActivityCccdNewBinding types the same ID as a
     * FrameLayout. Each cast is checked only against the layout that its own binding inflates.
     */
    public final ConstraintLayout frVerifyCCCD;
    public final PreviewView fragmentScanBarcodePreviewView;
    public final View image;
    public final View lefView;
    public final View rightView;
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final Toolbar toolbar;
    public final View topView;

    /**
     * Private, so instances come only from bind after all ten lookups have succeeded.
     */
    private ActivityScannerBinding(ConstraintLayout rootView, View bottomView, ImageButton flashIcon, ConstraintLayout frVerifyCCCD, PreviewView fragmentScanBarcodePreviewView, View image, View lefView, View rightView, TextView textView, Toolbar toolbar, View topView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.flashIcon = flashIcon;
        this.frVerifyCCCD = frVerifyCCCD;
        this.fragmentScanBarcodePreviewView = fragmentScanBarcodePreviewView;
        this.image = image;
        this.lefView = lefView;
        this.rightView = rightView;
        this.textView = textView;
        this.toolbar = toolbar;
        this.topView = topView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityScannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only to derive the root's layout parameters. The root is added
     * with addView afterwards when attachToParent is true, which then requires a non-null parent.
     */
    public static ActivityScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScannerBinding bind(View rootView) {
        String missingId;
        // i follows the lookup currently being made. Because of the nesting, each later lookup
        // runs only after every earlier one found its view, so i ends on the first missing ID; for
        // example, it is R.id.textView if every view before it exists.
        int i = R.id.bottom_view;
        View bottomView = rootView.findViewById(R.id.bottom_view);
        if (bottomView != null) {
            i = R.id.flash_icon;
            ImageButton flashIcon = (ImageButton) rootView.findViewById(R.id.flash_icon);
            if (flashIcon != null) {
                i = R.id.frVerifyCCCD;
                ConstraintLayout frVerifyCCCD = (ConstraintLayout) rootView.findViewById(R.id.frVerifyCCCD);
                if (frVerifyCCCD != null) {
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
                                    i = R.id.textView;
                                    TextView textView = (TextView) rootView.findViewById(R.id.textView);
                                    if (textView != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            i = R.id.top_view;
                                            View topView = rootView.findViewById(R.id.top_view);
                                            if (topView != null) {
                                                // The root is cast to ConstraintLayout here, so a
                                                // layout whose root is another type fails with
                                                // ClassCastException even when every child is
                                                // present.
                                                return new ActivityScannerBinding((ConstraintLayout) rootView, bottomView, flashIcon, frVerifyCCCD, fragmentScanBarcodePreviewView, image, lefView, rightView, textView, toolbar, topView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name rather than the numeric ID, so the missing view
        // can be identified from the exception alone.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
