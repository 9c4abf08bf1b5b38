/*
 * Binds the fragment_about layout, rooted at a LinearLayout, and exposes a back image view, an
 * inner LinearLayout and one text view as fields. inflate builds the layout and passes its top
 * view to bind. bind finds the three ids in order and either returns the populated object or
 * throws a NullPointerException naming the first missing id.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts rootView to it; a
   * different top element in the layout makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView10;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewBack,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.linearLayout = linearLayout;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that bind gets the layout's top view rather
    // than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView_back;
      ImageView imageViewBack = (ImageView) rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      // Constructed only after imageView_back, linearLayout and textView10 have all been found.
      return new FragmentAboutBinding((LinearLayout) rootView, imageViewBack, linearLayout,
          textView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
