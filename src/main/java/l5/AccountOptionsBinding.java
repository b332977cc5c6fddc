// Generated-style view binding for res/layout/fragment_account_options.xml, written by hand.
package l5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Gives typed access to the views of fragment_account_options; instances come only from bind,
 * which finds every view first, so no field is ever null.
 */
public final class AccountOptionsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final MaterialButton btnAddress;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout clCreateAccount;

  @NonNull
  public final LinearLayout clUpdateAccount;

  /**
   * An ImageView rather than a CheckBox, so it has no checked state of its own; termsCheckbox
   * below is the same.
   */
  @NonNull
  public final ImageView newsletterCheckbox;

  @NonNull
  public final ImageView termsCheckbox;

  /**
   * Private, so the only way to build one is through bind or inflate.
   */
  private AccountOptionsBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull MaterialButton btnAddress, @NonNull MaterialButton btnContinue, @NonNull LinearLayout clCreateAccount, @NonNull LinearLayout clUpdateAccount, @NonNull ImageView newsletterCheckbox, @NonNull ImageView termsCheckbox) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.btnAddress = btnAddress;
    this.btnContinue = btnContinue;
    this.clCreateAccount = clCreateAccount;
    this.clUpdateAccount = clUpdateAccount;
    this.newsletterCheckbox = newsletterCheckbox;
    this.termsCheckbox = termsCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to be resolved against and
    // are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, because inflating with attach set returns
    // the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_account_options, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOptionsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was absent.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return; the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.btn_address;
      MaterialButton btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_create_account;
      LinearLayout clCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAccount == null) {
        break missingId;
      }

      id = R.id.cl_update_account;
      LinearLayout clUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateAccount == null) {
        break missingId;
      }

      id = R.id.newsletter_checkbox;
      ImageView newsletterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      ImageView termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      return new AccountOptionsBinding((LinearLayout) rootView, amsTitleBar, btnAddress, btnContinue, clCreateAccount, clUpdateAccount, newsletterCheckbox, termsCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
