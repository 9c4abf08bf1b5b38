/*
 * Binds the citizen_row_recycleview layout, which holds a label text view, a value text view and a
 * view with id line, so code that shows rows can reach the three children through fields. inflate
 * builds the layout and passes its top view to bind. bind looks up the three ids in order and
 * throws a NullPointerException naming the first one absent.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class CitizenRowRecycleviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final TextView value;

  private CitizenRowRecycleviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull View line, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.line = line;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitizenRowRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitizenRowRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the row gets layout parameters suited to it; attaching is done
    // separately so bind receives the row's own top view, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.citizen_row_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitizenRowRecycleviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Built only after label, line and value are all found; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new CitizenRowRecycleviewBinding((ConstraintLayout) rootView, label, line, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
