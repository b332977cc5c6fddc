/*
 * Runs one of two click actions for the account options fragment. Type 0 opens a new
 * CheckoutAddressFragment with a "from_cart_screen" boolean argument copied from the fragment. Any
 * other type plays a tap animation on the newsletter checkbox image, flips the fragment's checked
 * field and swaps the image between the unchecked and tick drawables. TapAnimationClickListener
 * also reads and writes the same checked field.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.mal.android.R;
import l5.AccountOptionsBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class StepClickListener implements View.OnClickListener {

    public final int type;
    public final AccountOptionsFragment fragment;

    public StepClickListener(AccountOptionsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AccountOptionsFragment accountFragment = fragment;
                int defaultIndex = AccountOptionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                CheckoutAddressFragment checkoutAddressFragment = new CheckoutAddressFragment();
                Bundle bundle = new Bundle();
                // The arguments are attached before the fragment is opened. Fragment.setArguments
                // is not allowed once the fragment's state has been saved.
                bundle.putBoolean("from_cart_screen", accountFragment.fromCartScreen);
                checkoutAddressFragment.setArguments(bundle);
                accountFragment.openFragment(checkoutAddressFragment);
                return;
            default:
                AccountOptionsFragment optionsFragment = fragment;
                int tapIndex = AccountOptionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(optionsFragment, "this$0");
                AccountOptionsBinding accountOptionsBinding = optionsFragment.getBinding();
                // The tap animation starts before the image changes, so it plays on the checkbox
                // whichever way the toggle goes.
                Animation loadAnimation = AnimationUtils.loadAnimation(optionsFragment.requireContext(), R.anim.view_tap);
                accountOptionsBinding.newsletterCheckbox.startAnimation(loadAnimation);
                // If checked is true, it becomes false and the unchecked drawable is shown. If it
                // is false, it becomes true and the tick drawable is shown. Each click alternates
                // between the two.
                if (optionsFragment.checked) {
                    optionsFragment.checked = false;
                    AccountOptionsBinding uncheckedBinding = optionsFragment.getBinding();
                    Context context = optionsFragment.requireContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.unchecked);
                    uncheckedBinding.newsletterCheckbox.setImageDrawable(drawable);
                } else {
                    optionsFragment.checked = true;
                    AccountOptionsBinding checkedBinding = optionsFragment.getBinding();
                    Context context = optionsFragment.requireContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_tick);
                    checkedBinding.newsletterCheckbox.setImageDrawable(drawable);
                }
                return;
        }
    }
}
