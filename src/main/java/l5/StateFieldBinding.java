// Generated-style view binding for res/layout/fragment_state_field.xml, written by hand.
package l5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.mal.android.R;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Typed handles on fragment_state_field's root and four child views; StateFieldFragment uses
 * fieldInput for the country and stateInput for the state.
 */
public final class StateFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * On Continue, StateFieldFragment puts stateInput's text before this one's and skips blank ones,
   * e.g. "Ohio, United States".
   */
  @NonNull
  public final AutoCompleteTextView fieldInput;

  @NonNull
  public final AutoCompleteTextView stateInput;

  private StateFieldBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull MaterialButton btnContinue, @NonNull AutoCompleteTextView fieldInput, @NonNull AutoCompleteTextView stateInput) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.btnContinue = btnContinue;
    this.fieldInput = fieldInput;
    this.stateInput = stateInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off and added afterwards, so bind receives the layout root instead of
    // the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_state_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFieldBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup, so once a break leaves the block it names the absent view.
    int id;
    // Every null lookup breaks past the return; reaching the code after the block means a view is
    // missing.
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.field_input;
      AutoCompleteTextView fieldInput = ViewBindings.findChildViewById(rootView, id);
      if (fieldInput == null) {
        break missingId;
      }

      id = R.id.state_input;
      AutoCompleteTextView stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException if the layout's root is of
      // another type.
      return new StateFieldBinding((LinearLayout) rootView, amsTitleBar, btnContinue, fieldInput, stateInput);
    }
    // The full resource name of the missing id goes into the exception message, so the first
    // absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
