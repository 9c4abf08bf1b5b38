/*
 * Binds the fragment_history layout, which has a header, back and delete image views, a card, an
 * auto-complete text field and a RecyclerView, into one object with a typed field per child.
 * inflate builds the layout and passes its top view to bind, which resolves the six ids in a fixed
 * order. Every field is non-null once an instance exists, because bind throws a
 * NullPointerException naming the first missing id before it constructs anything.
 */
package vn.lantevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import vn.lantevel.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a CardView; bind casts the view with id autoCompleteTextView1 to CardView, so that
   * element must stay a CardView in the layout.
   */
  @NonNull
  public final CardView autoCompleteTextView1;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewHistory;

  @NonNull
  public final ImageView btDelete;

  @NonNull
  public final LinearLayout headerTitle;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView autoCompleteTextView1,
      @NonNull AutoCompleteTextView autoCompleteTextViewHistory, @NonNull ImageView btDelete,
      @NonNull LinearLayout headerTitle, @NonNull ImageView imageViewBack,
      @NonNull RecyclerView recyclerViewHistory) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.autoCompleteTextViewHistory = autoCompleteTextViewHistory;
    this.btDelete = btDelete;
    this.headerTitle = headerTitle;
    this.imageViewBack = imageViewBack;
    this.recyclerViewHistory = recyclerViewHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks follow field order, so if autoCompleteTextView_history and recyclerView_history are
    // both missing, the exception names autoCompleteTextView_history because its break comes
    // first.
    missingId: {
      id = R.id.autoCompleteTextView1;
      CardView autoCompleteTextView1 = (CardView) rootView.findViewById(id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView_history;
      AutoCompleteTextView autoCompleteTextViewHistory = (AutoCompleteTextView) rootView.findViewById(id);
      if (autoCompleteTextViewHistory == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ImageView btDelete = (ImageView) rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.header_title;
      LinearLayout headerTitle = (LinearLayout) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // R.id.imageView_back is also bound in the fragment_about layout; findViewById searches only
      // this rootView's tree, so the shared id causes no mix-up between the two.
      id = R.id.imageView_back;
      ImageView imageViewBack = (ImageView) rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.recyclerView_history;
      RecyclerView recyclerViewHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and runs only after all six children are found.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, autoCompleteTextView1,
          autoCompleteTextViewHistory, btDelete, headerTitle, imageViewBack, recyclerViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
