/*
 * Binds the activity_punch_setting layout, a ConstraintLayout root holding switch, text and
 * container views, a LoadingFrame, and an included layout. The inflate overloads create the tree
 * and delegate to bind. bind finds each required child in a fixed order. It also binds the
 * included layout through RefreshVerticalBinding.bind and stores that nested binding in place of
 * the raw view. Construction succeeds only when every lookup and the nested bind succeed. The
 * first missing id stops binding with a NullPointerException that names it.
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
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class PunchSettingBinding implements ViewBinding {

    /**
     * Returned by getRoot. Unlike some sibling bindings, no other field here aliases the root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addShiftIcon;

    @NonNull
    public final LinearLayout addShiftLayout;

    @NonNull
    public final TextView addShiftView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View customLineView;

    @NonNull
    public final ConstraintLayout customShiftLayout;

    @NonNull
    public final TextView defaultTimeTagView;

    @NonNull
    public final TextView defaultTimeView;

    /**
     * Holds the nested binding for the included layout, not the view found under include_refresh.
     * Its own fields reach the views inside the include.
     */
    @NonNull
    public final RefreshVerticalBinding includeRefresh;

    @NonNull
    public final View lineView;

    /**
     * A LoadingFrame from the app's common widgets, found by id like the other children.
     */
    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ConstraintLayout organizationLayout;

    @NonNull
    public final TextView organizationView;

    @NonNull
    public final ConstraintLayout scheduleLayout;

    @NonNull
    public final TextView shiftDesc;

    @NonNull
    public final ImageView shiftSwitch;

    @NonNull
    public final TextView shiftTitle;

    @NonNull
    public final ImageView unlimitedSwitch;

    @NonNull
    public final TextView unlimitedTimeDesc;

    @NonNull
    public final ConstraintLayout unlimitedTimeLayout;

    @NonNull
    public final TextView unlimitedTimeTitle;

    /**
     * Takes the views positionally and stores them without checks. Many parameters share TextView,
     * ImageView, ConstraintLayout or View types, so a call that mixes up their order still
     * compiles. bind is the path that guarantees each value is the right view.
     */
    public PunchSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addShiftIcon,
            @NonNull LinearLayout addShiftLayout, @NonNull TextView addShiftView,
            @NonNull View backgroundView, @NonNull View customLineView,
            @NonNull ConstraintLayout customShiftLayout, @NonNull TextView defaultTimeTagView,
            @NonNull TextView defaultTimeView, @NonNull RefreshVerticalBinding includeRefresh,
            @NonNull View lineView, @NonNull LoadingFrame loading, @NonNull ConstraintLayout organizationLayout,
            @NonNull TextView organizationView, @NonNull ConstraintLayout scheduleLayout,
            @NonNull TextView shiftDesc, @NonNull ImageView shiftSwitch, @NonNull TextView shiftTitle,
            @NonNull ImageView unlimitedSwitch, @NonNull TextView unlimitedTimeDesc,
            @NonNull ConstraintLayout unlimitedTimeLayout, @NonNull TextView unlimitedTimeTitle) {
        this.rootView = rootView;
        this.addShiftIcon = addShiftIcon;
        this.addShiftLayout = addShiftLayout;
        this.addShiftView = addShiftView;
        this.backgroundView = backgroundView;
        this.customLineView = customLineView;
        this.customShiftLayout = customShiftLayout;
        this.defaultTimeTagView = defaultTimeTagView;
        this.defaultTimeView = defaultTimeView;
        this.includeRefresh = includeRefresh;
        this.lineView = lineView;
        this.loading = loading;
        this.organizationLayout = organizationLayout;
        this.organizationView = organizationView;
        this.scheduleLayout = scheduleLayout;
        this.shiftDesc = shiftDesc;
        this.shiftSwitch = shiftSwitch;
        this.shiftTitle = shiftTitle;
        this.unlimitedSwitch = unlimitedSwitch;
        this.unlimitedTimeDesc = unlimitedTimeDesc;
        this.unlimitedTimeLayout = unlimitedTimeLayout;
        this.unlimitedTimeTitle = unlimitedTimeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes from XML are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout resource is activity_punch_setting; inflating against parent without
        // attaching gives the root layout parameters and keeps the returned view as this layout's
        // root.
        View root = inflater.inflate(R.layout.activity_punch_setting, parent, false);
        // Only attaches when asked. parent must then be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the constructor's parameter order, from addShiftIcon through
        // unlimitedTimeTitle. id is reassigned before each one, so a null result leaves id naming
        // that view when control falls to the throw. If several are missing, only the earliest in
        // this order is reported.
        missingId:
        {
            id = R.id.addShiftIcon;
            // Each cast assumes the found view has the declared type. A mismatch throws
            // ClassCastException, not the missing-view error.
            ImageView addShiftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addShiftIcon != null) {
                id = R.id.addShiftLayout;
                LinearLayout addShiftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (addShiftLayout != null) {
                    id = R.id.addShiftView;
                    TextView addShiftView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (addShiftView != null) {
                        id = R.id.backgroundView;
                        View backgroundView = ViewBindings.findChildViewById(rootView, id);
                        if (backgroundView != null) {
                            id = R.id.customLineView;
                            View customLineView = ViewBindings.findChildViewById(rootView, id);
                            if (customLineView != null) {
                                id = R.id.customShiftLayout;
                                ConstraintLayout customShiftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (customShiftLayout != null) {
                                    id = R.id.defaultTimeTagView;
                                    TextView defaultTimeTagView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (defaultTimeTagView != null) {
                                        id = R.id.defaultTimeView;
                                        TextView defaultTimeView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (defaultTimeView != null) {
                                            id = R.id.include_refresh;
                                            // The include is located by its own id,
                                            // include_refresh, as a plain View. It is then handed
                                            // to the nested binding instead of being cast to a
                                            // concrete type here.
                                            View includeRefresh = ViewBindings.findChildViewById(rootView, id);
                                            if (includeRefresh != null) {
                                                // This runs before lineView and the later views are
                                                // checked. If the included layout lacks one of its
                                                // own required children, the exception from
                                                // RefreshVerticalBinding.bind propagates from here.
                                                // That means a fault inside the include hides any
                                                // later missing view in this layout.
                                                RefreshVerticalBinding binding_includeRefresh = RefreshVerticalBinding.bind(includeRefresh);
                                                // Reassigning id after the nested bind keeps the
                                                // failure message about this layout's ids; errors
                                                // inside the include come from the nested bind
                                                // itself.
                                                id = R.id.lineView;
                                                View lineView = ViewBindings.findChildViewById(rootView, id);
                                                if (lineView != null) {
                                                    id = R.id.loading;
                                                    // Requires the view with this id to be a
                                                    // LoadingFrame.
                                                    LoadingFrame loading = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
                                                    if (loading != null) {
                                                        id = R.id.organizationLayout;
                                                        ConstraintLayout organizationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (organizationLayout != null) {
                                                            id = R.id.organizationView;
                                                            TextView organizationView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (organizationView != null) {
                                                                id = R.id.scheduleLayout;
                                                                ConstraintLayout scheduleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (scheduleLayout != null) {
                                                                    id = R.id.shiftDesc;
                                                                    TextView shiftDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (shiftDesc != null) {
                                                                        id = R.id.shiftSwitch;
                                                                        ImageView shiftSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (shiftSwitch != null) {
                                                                            id = R.id.shiftTitle;
                                                                            TextView shiftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (shiftTitle != null) {
                                                                                id = R.id.unlimitedSwitch;
                                                                                ImageView unlimitedSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (unlimitedSwitch != null) {
                                                                                    id = R.id.unlimitedTimeDesc;
                                                                                    TextView unlimitedTimeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (unlimitedTimeDesc != null) {
                                                                                        id = R.id.unlimitedTimeLayout;
                                                                                        ConstraintLayout unlimitedTimeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (unlimitedTimeLayout != null) {
                                                                                            id = R.id.unlimitedTimeTitle;
                                                                                            TextView unlimitedTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (unlimitedTimeTitle != null) {
                                                                                                // Reached only after every lookup and the nested
                                                                                                // bind succeed. The root is cast to ConstraintLayout
                                                                                                // here, so a wrong root type surfaces only once all
                                                                                                // children are present. Adding or removing a view
                                                                                                // means changing the field, the constructor
                                                                                                // parameter, its position in this call and its
                                                                                                // lookup in the chain together.
                                                                                                return new PunchSettingBinding((ConstraintLayout) rootView, addShiftIcon, addShiftLayout, addShiftView, backgroundView, customLineView, customShiftLayout, defaultTimeTagView, defaultTimeView, binding_includeRefresh, lineView, loading, organizationLayout, organizationView, scheduleLayout, shiftDesc, shiftSwitch, shiftTitle, unlimitedSwitch, unlimitedTimeDesc, unlimitedTimeLayout, unlimitedTimeTitle);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to shiftDesc is found but shiftSwitch is absent, id is
        // R.id.shiftSwitch, and getResourceName turns it into the full package:type/entry name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
