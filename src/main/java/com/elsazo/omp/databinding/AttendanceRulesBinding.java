/*
 * Holds one typed, final reference to each view a caller needs from the attendance-rules dialog
 * layout, so code can reach them without repeated lookups. Callers either use inflate, which
 * builds R.layout.dialog_attendance_rules and hands its root to bind, or call bind on a hierarchy
 * inflated elsewhere. bind looks up fifteen required children by id, in alphabetical order of
 * their fields, and constructs the binding only when every one is present; otherwise it throws,
 * naming the first id it could not find. The root must be a LinearLayout, which a cast checks
 * after all lookups pass.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

/**
 * Implementing ViewBinding lets shared code accept any binding and reach its top view through
 * getRoot without knowing this class.
 */
public final class AttendanceRulesBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout; getRoot returns it, so
     * attaching this root shows every bound view.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView addressLabelView;

    @NonNull
    public final TextView addressNameView;

    @NonNull
    public final ImageView closeView;

    /**
     * Kept as a plain View, so only View members such as visibility are reachable without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout hintTextView;

    @NonNull
    public final TextView restTimeLabelView;

    @NonNull
    public final TextView restTimeNameView;

    @NonNull
    public final TextView saveView;

    @NonNull
    public final TextView shiftLabelView;

    @NonNull
    public final TextView shiftNameView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView workHourLabelView;

    @NonNull
    public final TextView workHourNameView;

    @NonNull
    public final TextView workTimeLabelView;

    @NonNull
    public final TextView workTimeNameView;

    public AttendanceRulesBinding(@NonNull LinearLayout root, @NonNull TextView addressLabelView,
            @NonNull TextView addressNameView, @NonNull ImageView closeView,
            @NonNull View dividerView, @NonNull LinearLayout hintTextView,
            @NonNull TextView restTimeLabelView, @NonNull TextView restTimeNameView,
            @NonNull TextView saveView, @NonNull TextView shiftLabelView,
            @NonNull TextView shiftNameView, @NonNull TextView titleView,
            @NonNull TextView workHourLabelView, @NonNull TextView workHourNameView,
            @NonNull TextView workTimeLabelView, @NonNull TextView workTimeNameView) {
        this.root = root;
        this.addressLabelView = addressLabelView;
        this.addressNameView = addressNameView;
        this.closeView = closeView;
        this.dividerView = dividerView;
        this.hintTextView = hintTextView;
        this.restTimeLabelView = restTimeLabelView;
        this.restTimeNameView = restTimeNameView;
        this.saveView = saveView;
        this.shiftLabelView = shiftLabelView;
        this.shiftNameView = shiftNameView;
        this.titleView = titleView;
        this.workHourLabelView = workHourLabelView;
        this.workHourNameView = workHourNameView;
        this.workTimeLabelView = workTimeLabelView;
        this.workTimeNameView = workTimeNameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AttendanceRulesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_width and layout_height cannot become
        // LayoutParams yet, and the view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendanceRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching: the parent then only supplies layout
        // params, and inflate returns the new root instead of the parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.dialog_attendance_rules, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView is called on
        // null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendanceRulesBinding bind(@NonNull View rootView) {
        // Set before each lookup and never changed after a failure, so when the block is left by
        // break it holds the id of the first missing view.
        int id;
        // The labeled block lets any failed lookup drop out of the nested ifs to the error code
        // below; success leaves by returning from inside it.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null: if both saveView and
            // titleView were absent, the message would name saveView, since it is checked first.
            id = R.id.addressLabelView;
            // findChildViewById gives null when no view under rootView has this id; the result is
            // cast to the assigned type, so a view of another class with this id throws
            // ClassCastException instead of being reported missing.
            TextView addressLabelView = ViewBindings.findChildViewById(rootView, id);
            if (addressLabelView != null) {
                id = R.id.addressNameView;
                TextView addressNameView = ViewBindings.findChildViewById(rootView, id);
                if (addressNameView != null) {
                    id = R.id.closeView;
                    ImageView closeView = ViewBindings.findChildViewById(rootView, id);
                    if (closeView != null) {
                        id = R.id.dividerView;
                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                        if (dividerView != null) {
                            id = R.id.hintTextView;
                            LinearLayout hintTextView = ViewBindings.findChildViewById(rootView, id);
                            if (hintTextView != null) {
                                id = R.id.restTimeLabelView;
                                TextView restTimeLabelView = ViewBindings.findChildViewById(rootView, id);
                                if (restTimeLabelView != null) {
                                    id = R.id.restTimeNameView;
                                    TextView restTimeNameView = ViewBindings.findChildViewById(rootView, id);
                                    if (restTimeNameView != null) {
                                        id = R.id.saveView;
                                        TextView saveView = ViewBindings.findChildViewById(rootView, id);
                                        if (saveView != null) {
                                            id = R.id.shiftLabelView;
                                            TextView shiftLabelView = ViewBindings.findChildViewById(rootView, id);
                                            if (shiftLabelView != null) {
                                                id = R.id.shiftNameView;
                                                TextView shiftNameView = ViewBindings.findChildViewById(rootView, id);
                                                if (shiftNameView != null) {
                                                    id = R.id.titleView;
                                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleView != null) {
                                                        id = R.id.workHourLabelView;
                                                        TextView workHourLabelView = ViewBindings.findChildViewById(rootView, id);
                                                        if (workHourLabelView != null) {
                                                            id = R.id.workHourNameView;
                                                            TextView workHourNameView = ViewBindings.findChildViewById(rootView, id);
                                                            if (workHourNameView != null) {
                                                                id = R.id.workTimeLabelView;
                                                                TextView workTimeLabelView = ViewBindings.findChildViewById(rootView, id);
                                                                if (workTimeLabelView != null) {
                                                                    id = R.id.workTimeNameView;
                                                                    TextView workTimeNameView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (workTimeNameView != null) {
                                                                        // Reached only after all fifteen lookups succeed;
                                                                        // the LinearLayout cast of rootView is the last
                                                                        // check and throws ClassCastException for any other
                                                                        // root type.
                                                                        return new AttendanceRulesBinding(
                                                                                (LinearLayout) rootView, addressLabelView,
                                                                                addressNameView, closeView, dividerView,
                                                                                hintTextView, restTimeLabelView,
                                                                                restTimeNameView, saveView,
                                                                                shiftLabelView, shiftNameView, titleView,
                                                                                workHourLabelView, workHourNameView,
                                                                                workTimeLabelView, workTimeNameView);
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
            // Runs only when some lookup returned null; the exception below is then the only way
            // out.
            break missingId;
        }
        // getResourceName turns the int id into a package:type/name string for the message, and
        // itself throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId2 = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time as a NullPointerException, rather than later when
        // a null field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
