/*
 * Holds typed references to the views of the item_punch_in_location layout, so callers can fill in
 * the address, clock, date, punch count, rule text and start and end work times without repeated
 * id lookups. Either inflate builds the layout and passes its root to bind, or bind is called
 * directly on a root that is already inflated. bind resolves every child id in a fixed order and
 * creates the instance only when all of them are present; otherwise it throws with the name of the
 * first id it could not find. Every field is final and set once in the constructor, so one binding
 * reflects one view tree.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemPunchInLocationBinding implements ViewBinding {

    /**
     * Root of the item. bind also passes it as layoutContent, so both fields refer to the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView clockView;

    @NonNull
    public final TextView dateView;

    /**
     * Not looked up by id: bind supplies the root view here, so changing layoutContent's padding
     * or children changes rootView itself.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView locationIconView;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final TextView punchCountView;

    @NonNull
    public final LinearLayout punchInfoLayout;

    @NonNull
    public final LinearLayout punchLayout;

    @NonNull
    public final TextView punchTimeHintView;

    @NonNull
    public final TextView rulesView;

    @NonNull
    public final ImageView workEndStatusIcon;

    @NonNull
    public final TextView workEndTimeTv;

    @NonNull
    public final ImageView workStartStatusIcon;

    @NonNull
    public final TextView workStartTimeTv;

    /**
     * Does no lookup or null check. bind is the path that guarantees all sixteen references are
     * non-null and come from one view tree.
     */
    public ItemPunchInLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressView, @NonNull TextView clockView, @NonNull TextView dateView, @NonNull ConstraintLayout layoutContent, @NonNull ImageView locationIconView, @NonNull LinearLayout locationLayout, @NonNull TextView punchCountView, @NonNull LinearLayout punchInfoLayout, @NonNull LinearLayout punchLayout, @NonNull TextView punchTimeHintView, @NonNull TextView rulesView, @NonNull ImageView workEndStatusIcon, @NonNull TextView workEndTimeTv, @NonNull ImageView workStartStatusIcon, @NonNull TextView workStartTimeTv) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.clockView = clockView;
        this.dateView = dateView;
        this.layoutContent = layoutContent;
        this.locationIconView = locationIconView;
        this.locationLayout = locationLayout;
        this.punchCountView = punchCountView;
        this.punchInfoLayout = punchInfoLayout;
        this.punchLayout = punchLayout;
        this.punchTimeHintView = punchTimeHintView;
        this.rulesView = rulesView;
        this.workEndStatusIcon = workEndStatusIcon;
        this.workEndTimeTv = workEndTimeTv;
        this.workStartStatusIcon = workStartStatusIcon;
        this.workStartTimeTv = workStartTimeTv;
    }

    @NonNull
    public static ItemPunchInLocationBinding bind(@NonNull View rootView) {
        // i2 is set to each id just before its lookup, so when the chain stops it still holds the
        // id that was not found. For example, if addressView and clockView resolve but dateView
        // does not, i2 equals R.id.dateView when the exception is built.
        int i2 = R.id.addressView;
        TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, i2);
        if (addressView != null) {
            i2 = R.id.clockView;
            TextView clockView = (TextView) ViewBindings.findChildViewById(rootView, i2);
            if (clockView != null) {
                i2 = R.id.dateView;
                TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, i2);
                if (dateView != null) {
                    // The root is cast rather than searched for. A root that is not a
                    // ConstraintLayout throws ClassCastException here, after the first three
                    // lookups have already succeeded.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i2 = R.id.locationIconView;
                    ImageView locationIconView = (ImageView) ViewBindings.findChildViewById(rootView, i2);
                    if (locationIconView != null) {
                        i2 = R.id.locationLayout;
                        LinearLayout locationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                        if (locationLayout != null) {
                            i2 = R.id.punchCountView;
                            TextView punchCountView = (TextView) ViewBindings.findChildViewById(rootView, i2);
                            if (punchCountView != null) {
                                i2 = R.id.punchInfoLayout;
                                LinearLayout punchInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                                if (punchInfoLayout != null) {
                                    i2 = R.id.punchLayout;
                                    LinearLayout punchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                                    if (punchLayout != null) {
                                        i2 = R.id.punchTimeHintView;
                                        TextView punchTimeHintView = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                        if (punchTimeHintView != null) {
                                            i2 = R.id.rulesView;
                                            TextView rulesView = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                            if (rulesView != null) {
                                                i2 = R.id.workEndStatusIcon;
                                                ImageView workEndStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, i2);
                                                if (workEndStatusIcon != null) {
                                                    i2 = R.id.workEndTimeTv;
                                                    TextView workEndTimeTv = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                                    if (workEndTimeTv != null) {
                                                        i2 = R.id.workStartStatusIcon;
                                                        ImageView workStartStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, i2);
                                                        if (workStartStatusIcon != null) {
                                                            i2 = R.id.workStartTimeTv;
                                                            TextView workStartTimeTv = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                                            if (workStartTimeTv != null) {
                                                                // Reached only when all fourteen id lookups
                                                                // succeeded; constraintLayout fills both the
                                                                // rootView and layoutContent slots.
                                                                return new ItemPunchInLocationBinding(constraintLayout, addressView, clockView, dateView, constraintLayout, locationIconView, locationLayout, punchCountView, punchInfoLayout, punchLayout, punchTimeHintView, rulesView, workEndStatusIcon, workEndTimeTv, workStartStatusIcon, workStartTimeTv);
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
        // A null anywhere in the chain falls through to here. getResourceName turns the stored id
        // into its resource name for the message, and the unchecked NullPointerException needs no
        // throws clause at call sites.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
    }

    @NonNull
    public static ItemPunchInLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPunchInLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater returns the item root and not the parent;
        // parent only supplies layout params. Attaching is done separately below, and passing
        // attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_punch_in_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing id throws only after the view has already
        // been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as layoutContent.
        return this.rootView;
    }
}
