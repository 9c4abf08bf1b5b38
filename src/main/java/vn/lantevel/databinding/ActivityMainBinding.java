/*
 * Binds activity_main, whose only required child is layout_main, a ConstraintLayout separate from
 * the root; callers use inflate to create the layout, or bind for one already inflated.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout layoutMain;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout layoutMain) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, no tracking variable is needed: a missing layout_main puts
     * R.id.layout_main directly into the exception message.
     */
    public static ActivityMainBinding bind(View rootView) {
        String missingId;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.layout_main);
        if (constraintLayout == null) {
            missingId = rootView.getResources().getResourceName(R.id.layout_main);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Both rootView and the found child are cast to ConstraintLayout, so the layout's root and
        // layout_main must both be that type.
        return new ActivityMainBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
