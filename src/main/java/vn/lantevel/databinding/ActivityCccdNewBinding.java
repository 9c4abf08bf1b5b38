/*
 * Gives typed access to the two required children of activity_cccd_new, a FrameLayout and a
 * Toolbar, by looking them up once in bind; the inflate overloads create the layout and delegate
 * to bind.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class ActivityCccdNewBinding implements ViewBinding {
    public final FrameLayout frVerifyCCCD;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar1;

    private ActivityCccdNewBinding(ConstraintLayout rootView, FrameLayout frVerifyCCCD, Toolbar toolbar1) {
        this.rootView = rootView;
        this.frVerifyCCCD = frVerifyCCCD;
        this.toolbar1 = toolbar1;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCccdNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCccdNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root, while
        // attachToRoot false keeps the root detached. It is added only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_cccd_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCccdNewBinding bind(View rootView) {
        String missingId;
        // i is updated before each lookup, so if frVerifyCCCD is found but toolbar1 is not, the
        // exception message names toolbar1.
        int i = R.id.frVerifyCCCD;
        FrameLayout frVerifyCCCD = (FrameLayout) rootView.findViewById(R.id.frVerifyCCCD);
        if (frVerifyCCCD != null) {
            i = R.id.toolbar1;
            Toolbar toolbar1 = (Toolbar) rootView.findViewById(R.id.toolbar1);
            if (toolbar1 != null) {
                return new ActivityCccdNewBinding((ConstraintLayout) rootView, frVerifyCCCD, toolbar1);
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
