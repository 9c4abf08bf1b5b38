/*
 * Wraps the dialog_progres_loading layout, whose top element is itself a GifImageView from the
 * pl.droidsonroids.gif library, so getRoot returns that image view directly and there are no child
 * fields.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

import vn.lantevel.R;

public final class DialogProgresLoadingBinding implements ViewBinding {
  @NonNull
  private final GifImageView rootView;

  private DialogProgresLoadingBinding(@NonNull GifImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GifImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgresLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgresLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the GifImageView itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progres_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgresLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's top element is not a GifImageView.
    return new DialogProgresLoadingBinding((GifImageView) rootView);
  }
}
