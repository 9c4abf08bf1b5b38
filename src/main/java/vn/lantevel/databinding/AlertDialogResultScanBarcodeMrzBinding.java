/*
 * Binds the views of the alert_dialog_result_scan_barcode_mrz layout, which holds a cancel button,
 * an image, a nested scroll view and a RecyclerView, into one object with a typed field per child.
 * inflate builds the layout and hands its top view to bind, and bind can also be called directly
 * on an existing tree. bind checks six ids in order and either returns a fully populated instance
 * or throws a NullPointerException naming the first missing id.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class AlertDialogResultScanBarcodeMrzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView imageAvata;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Holds a TextView; bind casts the view with id linearLayout4 to TextView, so changing that
   * element's type in the layout makes binding fail with ClassCastException.
   */
  @NonNull
  public final TextView linearLayout4;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerDataChipScan;

  private AlertDialogResultScanBarcodeMrzBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull ImageView imageAvata, @NonNull LinearLayout linearLayout3,
      @NonNull TextView linearLayout4, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerDataChipScan) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.imageAvata = imageAvata;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.nestedScrollView = nestedScrollView;
    this.recyclerDataChipScan = recyclerDataChipScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogResultScanBarcodeMrzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogResultScanBarcodeMrzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own top view, then attaches
    // by hand when asked; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_result_scan_barcode_mrz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogResultScanBarcodeMrzBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = (Button) rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.image_avata;
      ImageView imageAvata = (ImageView) rootView.findViewById(id);
      if (imageAvata == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      TextView linearLayout4 = (TextView) rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // findViewById searches rootView and all its descendants, so how deeply the element is
      // nested in the layout does not matter, only that the id is present in the inflated tree.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_data_chip_scan;
      RecyclerView recyclerDataChipScan = (RecyclerView) rootView.findViewById(id);
      if (recyclerDataChipScan == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; it is applied only
      // after all six children are found, so a missing child is reported before a wrong root type.
      return new AlertDialogResultScanBarcodeMrzBinding((ConstraintLayout) rootView, btCancel,
          imageAvata, linearLayout3, linearLayout4, nestedScrollView, recyclerDataChipScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
