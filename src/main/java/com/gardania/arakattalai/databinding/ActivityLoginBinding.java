/*
 * Gives typed, non-null access to the views of the activity_login layout: the mobile-number and
 * OTP entry groups, the login, OTP, register and retry controls, a Lottie loader with its overlay,
 * and a payment-pending panel. inflate builds the tree from R.layout.activity_login, adds it to a
 * parent if asked, and passes the root to bind. bind resolves all eleven required ids under that
 * root in a fixed order. It then either returns a binding holding every reference or throws a
 * NullPointerException naming the first id it could not find. getRoot hands back the
 * RelativeLayout root.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the View return type of ViewBinding
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and non-null, because the private constructor is called only
     * from bind after every lookup has succeeded.
     */
    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final MaterialButton btnOtp;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final EditText editMobile;

    @NonNull
    public final PinView editOtp;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final RelativeLayout loaderLayout;

    @NonNull
    public final LinearLayout mobileNumberLyt;

    @NonNull
    public final LinearLayout otpLyt;

    @NonNull
    public final RelativeLayout paymentPendingLayout;

    /**
     * Private, so a binding exists only with all views resolved; it only stores the references and
     * looks nothing up.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLogin,
            @NonNull MaterialButton btnOtp, @NonNull TextView btnRegister, @NonNull MaterialButton btnRetry,
            @NonNull EditText editMobile, @NonNull PinView editOtp, @NonNull LottieAnimationView loader,
            @NonNull RelativeLayout loaderLayout, @NonNull LinearLayout mobileNumberLyt,
            @NonNull LinearLayout otpLyt, @NonNull RelativeLayout paymentPendingLayout) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnOtp = btnOtp;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.editMobile = editMobile;
        this.editOtp = editOtp;
        this.loader = loader;
        this.loaderLayout = loaderLayout;
        this.mobileNumberLyt = mobileNumberLyt;
        this.otpLyt = otpLyt;
        this.paymentPendingLayout = paymentPendingLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_ attributes on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done by hand below, while a non-null
        // parent still shapes the root's layout params. Passing attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that
            // failed; only the first missing view in this order is reported.
            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnOtp;
            MaterialButton btnOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnOtp == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.edit_mobile;
            EditText editMobile = ViewBindings.findChildViewById(rootView, id);
            if (editMobile == null) {
                break missingId;
            }

            id = R.id.edit_otp;
            PinView editOtp = ViewBindings.findChildViewById(rootView, id);
            if (editOtp == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.loaderLayout;
            RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.mobile_number_lyt;
            LinearLayout mobileNumberLyt = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberLyt == null) {
                break missingId;
            }

            id = R.id.otp_lyt;
            LinearLayout otpLyt = ViewBindings.findChildViewById(rootView, id);
            if (otpLyt == null) {
                break missingId;
            }

            id = R.id.payment_pendingLayout;
            RelativeLayout paymentPendingLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentPendingLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, btnOtp, btnRegister, btnRetry,
                    editMobile, editOtp, loader, loaderLayout, mobileNumberLyt, otpLyt, paymentPendingLayout);
        }
        // Reached only by a break. If btnOtp is absent, id is R.id.btnOtp, and getResourceName
        // returns its full package:type/entry name ending in id/btnOtp, which the message then
        // names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
