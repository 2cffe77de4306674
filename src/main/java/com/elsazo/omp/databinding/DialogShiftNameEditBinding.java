/*
 * Holds typed references to six named views of the dialog_shift_name_edit layout under a root
 * LinearLayout: a close icon, a divider, a text input, a label, and save and title texts. bind
 * looks each view up in a fixed order and constructs the binding only once all six are found. Both
 * inflate overloads create the tree and route it through bind, so every binding obtained that way
 * has all fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class DialogShiftNameEditBinding implements ViewBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView saveView;
    @NonNull
    public final TextView titleView;

    /**
     * The constructor stores the references exactly as given and does no lookup or null check. A
     * binding created by calling it directly therefore does not carry the guarantee that bind
     * provides.
     */
    public DialogShiftNameEditBinding(@NonNull LinearLayout rootView2, @NonNull ImageView closeView2, @NonNull View dividerView2, @NonNull EditText inputView2, @NonNull TextView labelView2, @NonNull TextView saveView2, @NonNull TextView titleView2) {
        this.rootView = rootView2;
        this.closeView = closeView2;
        this.dividerView = dividerView2;
        this.inputView = inputView2;
        this.labelView = labelView2;
        this.saveView = saveView2;
        this.titleView = titleView2;
    }

    @NonNull
    public static DialogShiftNameEditBinding bind(@NonNull View rootView2) {
        // id tracks the view currently being sought and is reassigned before each lookup. When any
        // lookup returns null, the throw below therefore names exactly that view. For example, if
        // closeView and dividerView are found but inputView is not, id holds R.id.inputView when
        // control falls out of the nested checks.
        int id = R.id.closeView;
        ImageView closeView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.closeView);
        if (closeView2 != null) {
            id = R.id.dividerView;
            View dividerView2 = ViewBindings.findChildViewById(rootView2, R.id.dividerView);
            if (dividerView2 != null) {
                id = R.id.inputView;
                EditText inputView2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.inputView);
                if (inputView2 != null) {
                    id = R.id.labelView;
                    TextView labelView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.labelView);
                    if (labelView2 != null) {
                        id = R.id.saveView;
                        TextView saveView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.saveView);
                        if (saveView2 != null) {
                            id = R.id.titleView;
                            TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.titleView);
                            if (titleView2 != null) {
                                // This line is reached only when all six lookups succeeded. The
                                // root is cast to LinearLayout without a type check.
                                return new DialogShiftNameEditBinding((LinearLayout) rootView2, closeView2, dividerView2, inputView2, labelView2, saveView2, titleView2);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName converts the
        // stored id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogShiftNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogShiftNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added to parent only on request; either way, the
        // root is handed to bind for the child lookups.
        View root = inflater.inflate(R.layout.dialog_shift_name_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
