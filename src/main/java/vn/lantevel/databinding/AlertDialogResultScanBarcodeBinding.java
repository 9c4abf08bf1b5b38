/*
 * Wraps the views of the alert_dialog_result_scan_barcode layout in one object, so callers reach
 * each required child through a typed final field instead of repeated lookups. Callers either
 * inflate the layout, which then hands the new tree to bind, or call bind on a view tree they
 * already hold. bind looks up every child id in a fixed order and builds the object only once all
 * eight are found. A missing child stops construction with a NullPointerException naming the first
 * absent id, so an instance never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

/**
 * Holds the layout root plus one reference per required child; every field is final and set once
 * in the private constructor, so the references stay fixed for the object's life.
 */
public final class AlertDialogResultScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btChipQr;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RecyclerView recyclerViewDataQr;

  @NonNull
  public final TextView title;

  private AlertDialogResultScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAccept, @NonNull Button btCancel, @NonNull Button btChipQr,
      @NonNull View line, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout6,
      @NonNull RecyclerView recyclerViewDataQr, @NonNull TextView title) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.btChipQr = btChipQr;
    this.line = line;
    this.linearLayout2 = linearLayout2;
    this.linearLayout6 = linearLayout6;
    this.recyclerViewDataQr = recyclerViewDataQr;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is built standalone and the caller must add getRoot() to
   * a container itself.
   */
  @NonNull
  public static AlertDialogResultScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogResultScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root pointing at the layout's own
    // top view; with true, LayoutInflater would return the parent instead and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.alert_dialog_result_scan_barcode, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogResultScanBarcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several children are absent the first in that order is
    // reported; for example, with bt_cancel and title both missing, id still holds bt_cancel when
    // the break fires.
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

      id = R.id.bt_chip_qr;
      Button btChipQr = (Button) rootView.findViewById(id);
      if (btChipQr == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.recyclerView_data_qr;
      RecyclerView recyclerViewDataQr = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewDataQr == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AlertDialogResultScanBarcodeBinding((ConstraintLayout) rootView, btAccept,
          btCancel, btChipQr, line, linearLayout2, linearLayout6, recyclerViewDataQr, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
