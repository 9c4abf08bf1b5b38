/*
 * Binds the alert_dialog_result_scan_mrz layout, which has accept and cancel buttons, a title and
 * several text views (label and value, birthday and end date), into one object with a final field
 * per child. Callers inflate the layout, optionally attaching it to a parent, or call bind on a
 * tree they already have. Either way, bind resolves all eleven child ids in a fixed order. The
 * object is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing id.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class AlertDialogResultScanMrzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final TextView lableCccd;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textviewBirthday;

  @NonNull
  public final TextView textviewEndDate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueCccd;

  /**
   * Private, so the only way to obtain an instance is through bind, which makes sure every
   * argument is non-null before calling it.
   */
  private AlertDialogResultScanMrzBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAccept, @NonNull Button btCancel, @NonNull TextView lableCccd,
      @NonNull View line, @NonNull LinearLayout linearLayout11, @NonNull TextView textView11,
      @NonNull TextView textView14, @NonNull TextView textviewBirthday,
      @NonNull TextView textviewEndDate, @NonNull TextView title, @NonNull TextView valueCccd) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.lableCccd = lableCccd;
    this.line = line;
    this.linearLayout11 = linearLayout11;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.textviewBirthday = textviewBirthday;
    this.textviewEndDate = textviewEndDate;
    this.title = title;
    this.valueCccd = valueCccd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogResultScanMrzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is standalone and its top view must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogResultScanMrzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's top view and not the parent;
    // attaching happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.alert_dialog_result_scan_mrz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogResultScanMrzBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so at a break id holds exactly the id that returned
    // null; a layout missing both textView14 and title reports textView14, since it is checked
    // first.
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = (Button) rootView.findViewById(id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = (Button) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.lable_cccd;
      TextView lableCccd = (TextView) rootView.findViewById(id);
      if (lableCccd == null) {
        break missingId;
      }

      id = R.id.line;
      // line is kept as a plain View, so the layout may use any view class for that id without
      // breaking the lookup.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textview_birthday;
      TextView textviewBirthday = (TextView) rootView.findViewById(id);
      if (textviewBirthday == null) {
        break missingId;
      }

      id = R.id.textview_end_date;
      TextView textviewEndDate = (TextView) rootView.findViewById(id);
      if (textviewEndDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value_cccd;
      TextView valueCccd = (TextView) rootView.findViewById(id);
      if (valueCccd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast of rootView to
      // ConstraintLayout then requires that type as the layout's top element.
      return new AlertDialogResultScanMrzBinding((ConstraintLayout) rootView, btAccept, btCancel,
          lableCccd, line, linearLayout11, textView11, textView14, textviewBirthday,
          textviewEndDate, title, valueCccd);
    }
    // getResourceName returns the "package:type/entry" form, such as "vn.lantevel:id/title", which
    // makes the missing view easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
