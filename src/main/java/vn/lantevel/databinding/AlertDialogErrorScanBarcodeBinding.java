/*
 * Provides typed references to the four required children of alert_dialog_error_scan_barcode: a
 * Button, a plain View and two TextViews. inflate builds the layout from its resource and passes
 * the root to bind. bind returns a binding only when all four are found, and otherwise throws
 * NullPointerException with the first missing view's resource name.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class AlertDialogErrorScanBarcodeBinding implements ViewBinding {
    public final Button btAccept;
    public final View line;
    public final TextView msg;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private AlertDialogErrorScanBarcodeBinding(ConstraintLayout rootView, Button btAccept, View line, TextView msg, TextView tvTitle) {
        this.rootView = rootView;
        this.btAccept = btAccept;
        this.line = line;
        this.msg = msg;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AlertDialogErrorScanBarcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters while the view stays detached. addView runs only when
     * attachToParent is true, and then parent must be non-null.
     */
    public static AlertDialogErrorScanBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_dialog_error_scan_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertDialogErrorScanBarcodeBinding bind(View rootView) {
        String missingId;
        // Lookups run in the order bt_accept, line, msg, tv_title, and i is updated before each
        // one. So if msg is missing, the message names R.id.msg even when tv_title is also absent.
        int i = R.id.bt_accept;
        Button btAccept = (Button) rootView.findViewById(R.id.bt_accept);
        if (btAccept != null) {
            i = R.id.line;
            View line = rootView.findViewById(R.id.line);
            if (line != null) {
                i = R.id.msg;
                TextView msg = (TextView) rootView.findViewById(R.id.msg);
                if (msg != null) {
                    i = R.id.tv_title;
                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        // Casting the root to ConstraintLayout makes that the required root type
                        // of this layout.
                        return new AlertDialogErrorScanBarcodeBinding((ConstraintLayout) rootView, btAccept, line, msg, tvTitle);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
