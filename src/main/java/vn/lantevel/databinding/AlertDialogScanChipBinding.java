/*
 * Binds the alert_dialog_scan_chip layout, with its cancel image button, message and title text
 * views, progress bar and the view with id line, into one object with a typed field per child.
 * inflate builds the layout and passes its top view to bind. bind finds the five ids in order and
 * either returns a populated instance or throws a NullPointerException naming the first one
 * missing.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class AlertDialogScanChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final View line;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private AlertDialogScanChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancel, @NonNull View line, @NonNull TextView msg,
      @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.msg = msg;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogScanChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogScanChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view for bind; the optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_scan_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogScanChipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      // cancel is an ImageButton, not a Button, so this cast fails with ClassCastException if the
      // layout element's type changes.
      ImageButton cancel = (ImageButton) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = (TextView) rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is checked only after all five children are
      // found.
      return new AlertDialogScanChipBinding((ConstraintLayout) rootView, cancel, line, msg,
          progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
