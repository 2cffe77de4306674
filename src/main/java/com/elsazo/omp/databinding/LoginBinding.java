/*
 * Gives typed access to the views of R.layout.activity_login, whose root is a ConstraintLayout
 * holding, among others, two EditText fields each paired with an ImageView, a LoadingFrame and a
 * LinkTextView. inflate creates the layout and hands its root to bind, and bind can also wrap a
 * hierarchy built elsewhere. bind looks up fifteen required children by id, in alphabetical order
 * of their fields, and returns the binding only when all are present; otherwise it throws with the
 * name of the first absent id. The fields are final and all point into that single hierarchy.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.mxbase.widget.LinkTextView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class LoginBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Held as a plain View; because its id is checked first, a layout lacking it reports
     * background even when other required views are missing too.
     */
    @NonNull
    public final View background;

    @NonNull
    public final LinearLayout codeLayout;

    /**
     * Typed as LoadingFrame, so a view with id loading of any other class makes bind throw
     * ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final TextView loginAction;

    @NonNull
    public final TextView loginFetchSmsCode;

    @NonNull
    public final EditText loginPhoneCode;

    @NonNull
    public final ImageView loginPhoneCodeClear;

    @NonNull
    public final EditText loginPhoneNumber;

    @NonNull
    public final ImageView loginPhoneNumberClear;

    /**
     * Typed as LinkTextView; the layout must use that class for login_protocol for the cast in
     * bind to succeed.
     */
    @NonNull
    public final LinkTextView loginProtocol;

    @NonNull
    public final ImageView logo;

    /**
     * A ConstraintLayout nested inside the root ConstraintLayout and bound separately from it.
     */
    @NonNull
    public final ConstraintLayout numberLayout;

    @NonNull
    public final ImageView selectView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView version;

    /**
     * Copies the sixteen views as given, without checks. Several parameters share a type, such as
     * the two EditText and four ImageView ones, so swapping two of them compiles but binds the
     * wrong views; bind passes them in declaration order.
     */
    public LoginBinding(@NonNull ConstraintLayout root, @NonNull View background,
            @NonNull LinearLayout codeLayout, @NonNull LoadingFrame loading,
            @NonNull TextView loginAction, @NonNull TextView loginFetchSmsCode,
            @NonNull EditText loginPhoneCode, @NonNull ImageView loginPhoneCodeClear,
            @NonNull EditText loginPhoneNumber, @NonNull ImageView loginPhoneNumberClear,
            @NonNull LinkTextView loginProtocol, @NonNull ImageView logo,
            @NonNull ConstraintLayout numberLayout, @NonNull ImageView selectView,
            @NonNull TextView title, @NonNull TextView version) {
        this.root = root;
        this.background = background;
        this.codeLayout = codeLayout;
        this.loading = loading;
        this.loginAction = loginAction;
        this.loginFetchSmsCode = loginFetchSmsCode;
        this.loginPhoneCode = loginPhoneCode;
        this.loginPhoneCodeClear = loginPhoneCodeClear;
        this.loginPhoneNumber = loginPhoneNumber;
        this.loginPhoneNumberClear = loginPhoneNumberClear;
        this.loginProtocol = loginProtocol;
        this.logo = logo;
        this.numberLayout = numberLayout;
        this.selectView = selectView;
        this.title = title;
        this.version = version;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no LayoutParams from its XML layout attributes and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, not the parent; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the error path can name the view that was not found.
        int id;
        missingId:
        {
            // Checks run in this order and stop at the first null: if login_phone_code and version
            // were both absent, the message would name login_phone_code, which comes earlier.
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background != null) {
                id = R.id.code_layout;
                LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
                if (codeLayout != null) {
                    id = R.id.loading;
                    LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
                    if (loading != null) {
                        id = R.id.login_action;
                        TextView loginAction = ViewBindings.findChildViewById(rootView, id);
                        if (loginAction != null) {
                            id = R.id.login_fetch_sms_code;
                            TextView loginFetchSmsCode = ViewBindings.findChildViewById(rootView, id);
                            if (loginFetchSmsCode != null) {
                                id = R.id.login_phone_code;
                                // The EditText cast applies on assignment, so a different view
                                // class under this id throws ClassCastException here.
                                EditText loginPhoneCode = ViewBindings.findChildViewById(rootView, id);
                                if (loginPhoneCode != null) {
                                    id = R.id.login_phone_code_clear;
                                    ImageView loginPhoneCodeClear = ViewBindings.findChildViewById(rootView, id);
                                    if (loginPhoneCodeClear != null) {
                                        id = R.id.login_phone_number;
                                        EditText loginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
                                        if (loginPhoneNumber != null) {
                                            id = R.id.login_phone_number_clear;
                                            ImageView loginPhoneNumberClear = ViewBindings.findChildViewById(rootView, id);
                                            if (loginPhoneNumberClear != null) {
                                                id = R.id.login_protocol;
                                                LinkTextView loginProtocol = ViewBindings.findChildViewById(rootView, id);
                                                if (loginProtocol != null) {
                                                    id = R.id.logo;
                                                    ImageView logo = ViewBindings.findChildViewById(rootView, id);
                                                    if (logo != null) {
                                                        id = R.id.number_layout;
                                                        ConstraintLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (numberLayout != null) {
                                                            // Ids are compared as int values only, so the mix of
                                                            // camelCase and snake_case id names has no effect at
                                                            // runtime.
                                                            id = R.id.selectView;
                                                            ImageView selectView = ViewBindings.findChildViewById(rootView, id);
                                                            if (selectView != null) {
                                                                id = R.id.title;
                                                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                if (title != null) {
                                                                    id = R.id.version;
                                                                    TextView version = ViewBindings.findChildViewById(rootView, id);
                                                                    if (version != null) {
                                                                        // Reached only when all fifteen views were found;
                                                                        // the root cast is checked last and fails with
                                                                        // ClassCastException if the root is not a
                                                                        // ConstraintLayout.
                                                                        return new LoginBinding(
                                                                                (ConstraintLayout) rootView, background,
                                                                                codeLayout, loading, loginAction,
                                                                                loginFetchSmsCode, loginPhoneCode,
                                                                                loginPhoneCodeClear, loginPhoneNumber,
                                                                                loginPhoneNumberClear, loginProtocol,
                                                                                logo, numberLayout, selectView,
                                                                                title, version);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, with id left at the missing view's id.
            break missingId;
        }
        // getResourceName yields a package:type/name string for the message, and itself throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId2 = rootView.getResources().getResourceName(id);
        // One missing view fails the whole bind; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
