/*
 * Turns the activity_scan_chip layout into an object whose public fields are its nine required
 * child views: two buttons, an EditText, a ConstraintLayout, a LinearLayout, three text views and
 * a toolbar. inflate creates the layout from the resource and passes its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind checks the children one at a time in
 * declaration order and calls the private constructor only when all nine are found, so no instance
 * has a null field. If any child is missing, it throws NullPointerException naming that view.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class ActivityScanChipBinding implements ViewBinding {
    public final Button btnScanChip;
    public final Button btnScanMRZZ;
    public final EditText edtCCCDNum;
    public final ConstraintLayout layoutScanchip;
    public final LinearLayout linearLayout7;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final Toolbar toolbar1;
    /**
     * Reachable only through getRoot, which returns the same ConstraintLayout that bind received.
     */
    private final ConstraintLayout rootView;

    private ActivityScanChipBinding(ConstraintLayout rootView, Button btnScanChip, Button btnScanMRZZ, EditText edtCCCDNum, ConstraintLayout layoutScanchip, LinearLayout linearLayout7, TextView textView4, TextView textView5, TextView textView6, Toolbar toolbar1) {
        this.rootView = rootView;
        this.btnScanChip = btnScanChip;
        this.btnScanMRZZ = btnScanMRZZ;
        this.edtCCCDNum = edtCCCDNum;
        this.layoutScanchip = layoutScanchip;
        this.linearLayout7 = linearLayout7;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.toolbar1 = toolbar1;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
     * attached anywhere.
     */
    public static ActivityScanChipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout parameters during inflation. When attachToParent is true it
     * must be non-null, because parent.addView is called right after the view is built.
     */
    public static ActivityScanChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanChipBinding bind(View rootView) {
        String missingId;
        // i is set to each ID just before its lookup, and a failed check skips the remaining
        // nested blocks, leaving i on the first missing view. For example, if textView4 was found
        // but textView5 is absent, i equals R.id.textView5.
        int i = R.id.btnScanChip;
        Button btnScanChip = (Button) rootView.findViewById(R.id.btnScanChip);
        if (btnScanChip != null) {
            i = R.id.btnScanMRZZ;
            Button btnScanMRZZ = (Button) rootView.findViewById(R.id.btnScanMRZZ);
            if (btnScanMRZZ != null) {
                i = R.id.edtCCCDNum;
                EditText edtCCCDNum = (EditText) rootView.findViewById(R.id.edtCCCDNum);
                if (edtCCCDNum != null) {
                    i = R.id.layout_scanchip;
                    ConstraintLayout layoutScanchip = (ConstraintLayout) rootView.findViewById(R.id.layout_scanchip);
                    if (layoutScanchip != null) {
                        i = R.id.linearLayout7;
                        LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(R.id.linearLayout7);
                        if (linearLayout7 != null) {
                            i = R.id.textView4;
                            TextView textView4 = (TextView) rootView.findViewById(R.id.textView4);
                            if (textView4 != null) {
                                i = R.id.textView5;
                                TextView textView5 = (TextView) rootView.findViewById(R.id.textView5);
                                if (textView5 != null) {
                                    i = R.id.textView6;
                                    TextView textView6 = (TextView) rootView.findViewById(R.id.textView6);
                                    if (textView6 != null) {
                                        i = R.id.toolbar1;
                                        Toolbar toolbar1 = (Toolbar) rootView.findViewById(R.id.toolbar1);
                                        if (toolbar1 != null) {
                                            // The root is cast to ConstraintLayout, so binding a
                                            // root of another type throws ClassCastException
                                            // instead of the missing-view error.
                                            return new ActivityScanChipBinding((ConstraintLayout) rootView, btnScanChip, btnScanMRZZ, edtCCCDNum, layoutScanchip, linearLayout7, textView4, textView5, textView6, toolbar1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/name" form, for example
        // "vn.lantevel:id/toolbar1", which is appended to the message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
