// Generated-style view binding for res/layout/fragment_checkout_address.xml, written by hand.
package l5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Typed handles on the views of fragment_checkout_address, built only by bind after all five child
 * views are found, so every field is non-null.
 */
public final class CheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * countryInput and stateInput are AutoCompleteTextViews, so each can show a dropdown of
   * suggestions as well as take typed text.
   */
  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final AutoCompleteTextView stateInput;

  @NonNull
  public final TextView tvAddressLabel;

  private CheckoutAddressBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull MaterialButton btnContinue, @NonNull AutoCompleteTextView countryInput, @NonNull AutoCompleteTextView stateInput, @NonNull TextView tvAddressLabel) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.btnContinue = btnContinue;
    this.countryInput = countryInput;
    this.stateInput = stateInput;
    this.tvAddressLabel = tvAddressLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so the view handed to bind is the layout root;
   * attachToParent true then needs a non-null parent.
   */
  @NonNull
  public static CheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddressBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path reports the view that was looked up last,
    // the missing one.
    int id;
    missingId: {
      id = R.id.ams_title_bar;
      // findChildViewById searches the root's descendants by id, not just its direct children.
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.country_input;
      AutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.state_input;
      AutoCompleteTextView stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout whose root is another type fails with
      // ClassCastException.
      return new CheckoutAddressBinding((LinearLayout) rootView, amsTitleBar, btnContinue, countryInput, stateInput, tvAddressLabel);
    }
    // getResourceName yields the full name in package:type/entry form, so the message names the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field; the message carries the name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
