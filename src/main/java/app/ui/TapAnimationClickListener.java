/*
 * Runs one of two click actions for the account options fragment. Type 0 stores two booleans in
 * the CheckoutFieldEditorViewModel held by the fragment's fieldEditorData, then opens a
 * CheckoutFieldFragment. Each boolean is true only when its account section is visible and the
 * fragment's checked field is true. Any other type animates the terms checkbox image, flips that
 * checked field and swaps the image between the unchecked and tick drawables. StepClickListener
 * also reads and writes the checked field.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.mal.android.R;
import l5.AccountOptionsBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.CheckoutFieldEditorViewModel;

public final class TapAnimationClickListener implements View.OnClickListener {

    public final int type;
    public final AccountOptionsFragment fragment;

    public TapAnimationClickListener(AccountOptionsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Starts false and can become true only in type 0, when the update section is visible and
        // checked is true. The default branch never reads it.
        boolean updateChecked = false;
        switch (type) {
            case 0:
                AccountOptionsFragment accountFragment = fragment;
                int defaultIndex = AccountOptionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                // fieldEditorData must hold a view model at this point; a null value fails at the
                // setValue call below.
                CheckoutFieldEditorViewModel checkoutFieldEditorViewModel = accountFragment.fieldEditorData.getValue();
                View clCreateAccount = accountFragment.getBinding().clCreateAccount;
                Intrinsics.checkNotNullExpressionValue(clCreateAccount, "binding.clCreateAccount");
                // With the create section visible and checked true, the result is true. With the
                // section GONE or INVISIBLE, it is false whatever checked is.
                boolean createChecked = (clCreateAccount.getVisibility() == View.VISIBLE) && accountFragment.checked;
                checkoutFieldEditorViewModel.createAccountChecked.setValue(createChecked);
                CheckoutFieldEditorViewModel checkoutFieldEditorViewModel2 = accountFragment.fieldEditorData.getValue();
                View clUpdateAccount = accountFragment.getBinding().clUpdateAccount;
                Intrinsics.checkNotNullExpressionValue(clUpdateAccount, "binding.clUpdateAccount");
                // Uses the same checked field as the create value. If both sections are visible
                // and checked is true, both values are set to true.
                if (clUpdateAccount.getVisibility() == View.VISIBLE && accountFragment.checked) {
                    updateChecked = true;
                }
                checkoutFieldEditorViewModel2.updateAccountChecked.setValue(updateChecked);
                // Both values are set before the next fragment is opened, so they are in place
                // when it starts.
                accountFragment.openFragment(new CheckoutFieldFragment());
                return;
            default:
                AccountOptionsFragment optionsFragment = fragment;
                int tapIndex = AccountOptionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(optionsFragment, "this$0");
                AccountOptionsBinding accountOptionsBinding = optionsFragment.getBinding();
                Animation loadAnimation = AnimationUtils.loadAnimation(optionsFragment.requireContext(), R.anim.view_tap);
                accountOptionsBinding.termsCheckbox.startAnimation(loadAnimation);
                // This toggle returns early after unchecking, and otherwise falls through to set
                // checked. Each click flips the state once.
                if (optionsFragment.checked) {
                    optionsFragment.checked = false;
                    AccountOptionsBinding uncheckedBinding = optionsFragment.getBinding();
                    Context context = optionsFragment.requireContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.unchecked);
                    uncheckedBinding.termsCheckbox.setImageDrawable(drawable);
                    return;
                }
                optionsFragment.checked = true;
                AccountOptionsBinding checkedBinding = optionsFragment.getBinding();
                Context context = optionsFragment.requireContext();
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
                checkedBinding.termsCheckbox.setImageDrawable(drawable);
                return;
        }
    }
}
