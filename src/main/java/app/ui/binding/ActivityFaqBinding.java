/*
 * Holds the FAQ screen's toolbar and five question rows as fields. bind looks up the toolbar, then
 * each row's three views in order from row 1 to 5, and throws naming the first absent one. The
 * fields keep the same numbering, so row n's views always carry the suffix n. getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;
import com.eldetec.free.view.ExpandableLayout;

/**
 * Views of activity_faq: five rows, each with its answer and its arrow.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View expandRow1;

  @NonNull
  public final ExpandableLayout expandableView1;

  @NonNull
  public final ImageView expandIcon1;

  @NonNull
  public final View expandRow2;

  @NonNull
  public final ExpandableLayout expandableView2;

  @NonNull
  public final ImageView expandIcon2;

  @NonNull
  public final View expandRow3;

  @NonNull
  public final ExpandableLayout expandableView3;

  @NonNull
  public final ImageView expandIcon3;

  @NonNull
  public final View expandRow4;

  @NonNull
  public final ExpandableLayout expandableView4;

  @NonNull
  public final ImageView expandIcon4;

  @NonNull
  public final View expandRow5;

  @NonNull
  public final ExpandableLayout expandableView5;

  @NonNull
  public final ImageView expandIcon5;

  /**
   * Parameters run toolbar first, then row, answer and arrow for rows 1 to 5. Neighbouring rows
   * share types, so a caller that passes views by hand must keep this order, or the rows get mixed
   * up without any error.
   */
  public ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View expandRow1, @NonNull ExpandableLayout expandableView1, @NonNull ImageView expandIcon1, @NonNull View expandRow2, @NonNull ExpandableLayout expandableView2, @NonNull ImageView expandIcon2, @NonNull View expandRow3, @NonNull ExpandableLayout expandableView3, @NonNull ImageView expandIcon3, @NonNull View expandRow4, @NonNull ExpandableLayout expandableView4, @NonNull ImageView expandIcon4, @NonNull View expandRow5, @NonNull ExpandableLayout expandableView5, @NonNull ImageView expandIcon5) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.expandRow1 = expandRow1;
    this.expandableView1 = expandableView1;
    this.expandIcon1 = expandIcon1;
    this.expandRow2 = expandRow2;
    this.expandableView2 = expandableView2;
    this.expandIcon2 = expandIcon2;
    this.expandRow3 = expandRow3;
    this.expandableView3 = expandableView3;
    this.expandIcon3 = expandIcon3;
    this.expandRow4 = expandRow4;
    this.expandableView4 = expandableView4;
    this.expandIcon4 = expandIcon4;
    this.expandRow5 = expandRow5;
    this.expandableView5 = expandableView5;
    this.expandIcon5 = expandIcon5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no layout parameters come from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the FAQ layout's own root, which bind needs; the parent is
    // only consulted for layout parameters.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static ActivityFaqBinding bind(@NonNull View root) {
    int id;
    // id is set before each lookup, so leaving this labeled block by break leaves id on the
    // missing view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.expand_row1;
      View expandRow1 = root.findViewById(id);
      if (expandRow1 == null) {
        break missingId;
      }

      id = R.id.expandable_view1;
      // The assignment casts the result of findViewById to ExpandableLayout; the arrow lookups
      // cast to ImageView in the same way.
      ExpandableLayout expandableView1 = root.findViewById(id);
      if (expandableView1 == null) {
        break missingId;
      }

      id = R.id.expand_icon1;
      ImageView expandIcon1 = root.findViewById(id);
      if (expandIcon1 == null) {
        break missingId;
      }

      id = R.id.expand_row2;
      View expandRow2 = root.findViewById(id);
      if (expandRow2 == null) {
        break missingId;
      }

      id = R.id.expandable_view2;
      ExpandableLayout expandableView2 = root.findViewById(id);
      if (expandableView2 == null) {
        break missingId;
      }

      id = R.id.expand_icon2;
      ImageView expandIcon2 = root.findViewById(id);
      if (expandIcon2 == null) {
        break missingId;
      }

      id = R.id.expand_row3;
      View expandRow3 = root.findViewById(id);
      if (expandRow3 == null) {
        break missingId;
      }

      id = R.id.expandable_view3;
      ExpandableLayout expandableView3 = root.findViewById(id);
      if (expandableView3 == null) {
        break missingId;
      }

      id = R.id.expand_icon3;
      ImageView expandIcon3 = root.findViewById(id);
      if (expandIcon3 == null) {
        break missingId;
      }

      id = R.id.expand_row4;
      View expandRow4 = root.findViewById(id);
      if (expandRow4 == null) {
        break missingId;
      }

      id = R.id.expandable_view4;
      ExpandableLayout expandableView4 = root.findViewById(id);
      if (expandableView4 == null) {
        break missingId;
      }

      id = R.id.expand_icon4;
      ImageView expandIcon4 = root.findViewById(id);
      if (expandIcon4 == null) {
        break missingId;
      }

      id = R.id.expand_row5;
      View expandRow5 = root.findViewById(id);
      if (expandRow5 == null) {
        break missingId;
      }

      id = R.id.expandable_view5;
      ExpandableLayout expandableView5 = root.findViewById(id);
      if (expandableView5 == null) {
        break missingId;
      }

      id = R.id.expand_icon5;
      ImageView expandIcon5 = root.findViewById(id);
      if (expandIcon5 == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups found their view.
      return new ActivityFaqBinding((LinearLayout) root, toolbar, expandRow1, expandableView1, expandIcon1, expandRow2, expandableView2, expandIcon2, expandRow3, expandableView3, expandIcon3, expandRow4, expandableView4, expandIcon4, expandRow5, expandableView5, expandIcon5);
    }
    // The resource name reads as package:id/entry, so a missing expand_icon3 is reported under
    // that entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
