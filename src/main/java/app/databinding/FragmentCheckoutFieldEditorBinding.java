// Generated-style view binding for res/layout/fragment_checkout_field_editor.xml, written by hand.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds the checkout field editor layout's views, found once by ID in bind, so a screen reads them
 * as fields; every field is non-null because bind builds no binding while any view is missing.
 */
public final class FragmentCheckoutFieldEditorBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AMSTitleBar amsTitleBar;

  @NonNull
  public final MaterialButton amsButton;

  @NonNull
  public final LinearLayout clCreateAccount;

  @NonNull
  public final LinearLayout clShipDiffAddress;

  @NonNull
  public final LinearLayout clUpdateAccount;

  @NonNull
  public final ImageView ivCreateAccount;

  @NonNull
  public final ImageView ivShipDiffAddress;

  @NonNull
  public final ImageView ivUpdateAccount;

  @NonNull
  public final LinearLayout llContainerBilling;

  @NonNull
  public final LinearLayout llContainerShipping;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBillingLabel;

  @NonNull
  public final TextView tvShippingLabel;

  /**
   * Private, so only bind creates instances; several arguments share a type, so a swapped pair
   * would still compile while binding the wrong views.
   */
  private FragmentCheckoutFieldEditorBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull MaterialButton amsButton, @NonNull LinearLayout clCreateAccount, @NonNull LinearLayout clShipDiffAddress, @NonNull LinearLayout clUpdateAccount, @NonNull ImageView ivCreateAccount, @NonNull ImageView ivShipDiffAddress, @NonNull ImageView ivUpdateAccount, @NonNull LinearLayout llContainerBilling, @NonNull LinearLayout llContainerShipping, @NonNull ProgressBar progressBar, @NonNull TextView tvBillingLabel, @NonNull TextView tvShippingLabel) {
    this.rootView = rootView;
    this.amsTitleBar = amsTitleBar;
    this.amsButton = amsButton;
    this.clCreateAccount = clCreateAccount;
    this.clShipDiffAddress = clShipDiffAddress;
    this.clUpdateAccount = clUpdateAccount;
    this.ivCreateAccount = ivCreateAccount;
    this.ivShipDiffAddress = ivShipDiffAddress;
    this.ivUpdateAccount = ivUpdateAccount;
    this.llContainerBilling = llContainerBilling;
    this.llContainerShipping = llContainerShipping;
    this.progressBar = progressBar;
    this.tvBillingLabel = tvBillingLabel;
    this.tvShippingLabel = tvShippingLabel;
  }

  /**
   * Returns the view bind received, to hand to a fragment or activity as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not applied until the view
   * is added somewhere.
   */
  @NonNull
  public static FragmentCheckoutFieldEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view itself when asked, so bind gets the
   * layout's own root rather than the parent; a null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentCheckoutFieldEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_field_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up among the root's descendants in field order and stops at the first one
   * absent; every failure leaves the labeled block, reaching one error path with id still holding
   * the ID that failed.
   */
  @NonNull
  public static FragmentCheckoutFieldEditorBinding bind(@NonNull View rootView) {
    int id;
    // Only the first gap is reported: a layout lacking both progress_bar and tv_billing_label
    // fails on progress_bar.
    missingId: {
      id = R.id.ams_title_bar;
      AMSTitleBar amsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (amsTitleBar == null) {
        break missingId;
      }

      id = R.id.ams_button;
      MaterialButton amsButton = ViewBindings.findChildViewById(rootView, id);
      if (amsButton == null) {
        break missingId;
      }

      id = R.id.cl_create_account;
      LinearLayout clCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAccount == null) {
        break missingId;
      }

      id = R.id.cl_ship_diff_address;
      LinearLayout clShipDiffAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShipDiffAddress == null) {
        break missingId;
      }

      id = R.id.cl_update_account;
      LinearLayout clUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateAccount == null) {
        break missingId;
      }

      id = R.id.iv_create_account;
      ImageView ivCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateAccount == null) {
        break missingId;
      }

      id = R.id.iv_ship_diff_address;
      ImageView ivShipDiffAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivShipDiffAddress == null) {
        break missingId;
      }

      id = R.id.iv_update_account;
      ImageView ivUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateAccount == null) {
        break missingId;
      }

      id = R.id.ll_container_billing;
      LinearLayout llContainerBilling = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBilling == null) {
        break missingId;
      }

      id = R.id.ll_container_shipping;
      LinearLayout llContainerShipping = ViewBindings.findChildViewById(rootView, id);
      if (llContainerShipping == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_billing_label;
      TextView tvBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingLabel == null) {
        break missingId;
      }

      id = R.id.tv_shipping_label;
      TextView tvShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their view.
      return new FragmentCheckoutFieldEditorBinding((LinearLayout) rootView, amsTitleBar, amsButton, clCreateAccount, clShipDiffAddress, clUpdateAccount, ivCreateAccount, ivShipDiffAddress, ivUpdateAccount, llContainerBilling, llContainerShipping, progressBar, tvBillingLabel, tvShippingLabel);
    }
    // The resource name has the form package:id/name, so the message names the layout entry that
    // must exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
