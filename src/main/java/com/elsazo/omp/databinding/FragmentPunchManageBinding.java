/*
 * Binds the fragment_punch_manage layout to one final field per required child. The children are
 * grouped by the prefixes allowManagerSchedule, attendance, salary, schedule and setting, plus an
 * inner punchManageLayout. Control runs from inflate to bind: inflate builds a detached tree and
 * passes its root on, and bind looks up twenty-three children by id in alphabetical field order.
 * The first id not found stops the search and raises a NullPointerException naming it, so an
 * instance exists only when every lookup succeeded, and each field is then non-null. The binding
 * holds view references and no other state.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class FragmentPunchManageBinding implements ViewBinding {

    /**
     * Top view of the inflated layout, returned by getRoot. punchManageLayout is a different view,
     * found below it by id, because the lookups skip the root itself.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget class carrying this id passes the lookup; the same holds
     * for the other three divider fields.
     */
    @NonNull
    public final View allowManagerScheduleDivider;

    @NonNull
    public final ConstraintLayout allowManagerScheduleLayout;

    /**
     * An ImageView, so it has no checked state of its own; any on or off state is kept outside
     * this binding.
     */
    @NonNull
    public final ImageView allowManagerScheduleSwitchView;

    @NonNull
    public final TextView allowManagerScheduleTitleView;

    @NonNull
    public final ImageView attendanceArrowView;

    @NonNull
    public final View attendanceDivider;

    @NonNull
    public final ConstraintLayout attendanceLayout;

    @NonNull
    public final TextView attendanceStatusView;

    @NonNull
    public final TextView attendanceTitleView;

    @NonNull
    public final ConstraintLayout punchManageLayout;

    @NonNull
    public final ImageView salaryArrowView;

    @NonNull
    public final View salaryDivider;

    @NonNull
    public final TextView salaryHintView;

    @NonNull
    public final ConstraintLayout salaryLayout;

    @NonNull
    public final TextView salaryTitleView;

    @NonNull
    public final ImageView scheduleArrowView;

    @NonNull
    public final View scheduleDivider;

    @NonNull
    public final TextView scheduleHintView;

    @NonNull
    public final ConstraintLayout scheduleLayout;

    @NonNull
    public final TextView scheduleTitleView;

    @NonNull
    public final ImageView settingArrowView;

    @NonNull
    public final TextView settingStatusView;

    @NonNull
    public final TextView settingTitleView;

    /**
     * Stores each argument as given, with no checks. Only bind guarantees that every view was
     * found, so direct callers must pass non-null views and a matching rootView themselves.
     */
    public FragmentPunchManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View allowManagerScheduleDivider,
            @NonNull ConstraintLayout allowManagerScheduleLayout,
            @NonNull ImageView allowManagerScheduleSwitchView,
            @NonNull TextView allowManagerScheduleTitleView, @NonNull ImageView attendanceArrowView,
            @NonNull View attendanceDivider, @NonNull ConstraintLayout attendanceLayout,
            @NonNull TextView attendanceStatusView, @NonNull TextView attendanceTitleView,
            @NonNull ConstraintLayout punchManageLayout, @NonNull ImageView salaryArrowView,
            @NonNull View salaryDivider, @NonNull TextView salaryHintView,
            @NonNull ConstraintLayout salaryLayout, @NonNull TextView salaryTitleView,
            @NonNull ImageView scheduleArrowView, @NonNull View scheduleDivider,
            @NonNull TextView scheduleHintView, @NonNull ConstraintLayout scheduleLayout,
            @NonNull TextView scheduleTitleView, @NonNull ImageView settingArrowView,
            @NonNull TextView settingStatusView, @NonNull TextView settingTitleView) {
        this.rootView = rootView;
        this.allowManagerScheduleDivider = allowManagerScheduleDivider;
        this.allowManagerScheduleLayout = allowManagerScheduleLayout;
        this.allowManagerScheduleSwitchView = allowManagerScheduleSwitchView;
        this.allowManagerScheduleTitleView = allowManagerScheduleTitleView;
        this.attendanceArrowView = attendanceArrowView;
        this.attendanceDivider = attendanceDivider;
        this.attendanceLayout = attendanceLayout;
        this.attendanceStatusView = attendanceStatusView;
        this.attendanceTitleView = attendanceTitleView;
        this.punchManageLayout = punchManageLayout;
        this.salaryArrowView = salaryArrowView;
        this.salaryDivider = salaryDivider;
        this.salaryHintView = salaryHintView;
        this.salaryLayout = salaryLayout;
        this.salaryTitleView = salaryTitleView;
        this.scheduleArrowView = scheduleArrowView;
        this.scheduleDivider = scheduleDivider;
        this.scheduleHintView = scheduleHintView;
        this.scheduleLayout = scheduleLayout;
        this.scheduleTitleView = scheduleTitleView;
        this.settingArrowView = settingArrowView;
        this.settingStatusView = settingStatusView;
        this.settingTitleView = settingTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type, narrower than the View the ViewBinding interface
        // declares, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentPunchManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPunchManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every case, so inflate returns the layout's own root, which
        // bind needs; parent only supplies layout params. Attaching happens afterwards, and with
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_punch_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPunchManageBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        // Every break leaves this block and lands on the code after it, skipping the constructor
        // call, so falling out of the block means id still holds the id whose lookup returned
        // null.
        missingId: {
            // Lookup order decides which id is reported. If attendanceLayout and salaryHintView
            // are both absent, the search stops at attendanceLayout, the earlier of the two, and
            // salaryHintView is never checked. If rootView is not a ViewGroup, this first lookup
            // returns null and allowManagerScheduleDivider is the id named.
            id = R.id.allowManagerScheduleDivider;
            View allowManagerScheduleDivider = ViewBindings.findChildViewById(rootView, id);
            if (allowManagerScheduleDivider == null) {
                break missingId;
            }

            id = R.id.allowManagerScheduleLayout;
            // The result takes the declared type through an unchecked cast, so a view with this id
            // that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view exception. The same applies to every typed lookup below.
            ConstraintLayout allowManagerScheduleLayout = ViewBindings.findChildViewById(rootView, id);
            if (allowManagerScheduleLayout == null) {
                break missingId;
            }

            id = R.id.allowManagerScheduleSwitchView;
            ImageView allowManagerScheduleSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (allowManagerScheduleSwitchView == null) {
                break missingId;
            }

            id = R.id.allowManagerScheduleTitleView;
            TextView allowManagerScheduleTitleView = ViewBindings.findChildViewById(rootView, id);
            if (allowManagerScheduleTitleView == null) {
                break missingId;
            }

            id = R.id.attendanceArrowView;
            ImageView attendanceArrowView = ViewBindings.findChildViewById(rootView, id);
            if (attendanceArrowView == null) {
                break missingId;
            }

            id = R.id.attendanceDivider;
            View attendanceDivider = ViewBindings.findChildViewById(rootView, id);
            if (attendanceDivider == null) {
                break missingId;
            }

            id = R.id.attendanceLayout;
            ConstraintLayout attendanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (attendanceLayout == null) {
                break missingId;
            }

            id = R.id.attendanceStatusView;
            TextView attendanceStatusView = ViewBindings.findChildViewById(rootView, id);
            if (attendanceStatusView == null) {
                break missingId;
            }

            id = R.id.attendanceTitleView;
            TextView attendanceTitleView = ViewBindings.findChildViewById(rootView, id);
            if (attendanceTitleView == null) {
                break missingId;
            }

            id = R.id.punchManageLayout;
            // A nested ConstraintLayout found by id; it may sit at any depth below the root, not
            // only as a direct child.
            ConstraintLayout punchManageLayout = ViewBindings.findChildViewById(rootView, id);
            if (punchManageLayout == null) {
                break missingId;
            }

            id = R.id.salaryArrowView;
            ImageView salaryArrowView = ViewBindings.findChildViewById(rootView, id);
            if (salaryArrowView == null) {
                break missingId;
            }

            id = R.id.salaryDivider;
            View salaryDivider = ViewBindings.findChildViewById(rootView, id);
            if (salaryDivider == null) {
                break missingId;
            }

            id = R.id.salaryHintView;
            TextView salaryHintView = ViewBindings.findChildViewById(rootView, id);
            if (salaryHintView == null) {
                break missingId;
            }

            id = R.id.salaryLayout;
            ConstraintLayout salaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (salaryLayout == null) {
                break missingId;
            }

            id = R.id.salaryTitleView;
            TextView salaryTitleView = ViewBindings.findChildViewById(rootView, id);
            if (salaryTitleView == null) {
                break missingId;
            }

            id = R.id.scheduleArrowView;
            ImageView scheduleArrowView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleArrowView == null) {
                break missingId;
            }

            id = R.id.scheduleDivider;
            View scheduleDivider = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDivider == null) {
                break missingId;
            }

            id = R.id.scheduleHintView;
            TextView scheduleHintView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleHintView == null) {
                break missingId;
            }

            id = R.id.scheduleLayout;
            ConstraintLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleLayout == null) {
                break missingId;
            }

            id = R.id.scheduleTitleView;
            TextView scheduleTitleView = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTitleView == null) {
                break missingId;
            }

            id = R.id.settingArrowView;
            ImageView settingArrowView = ViewBindings.findChildViewById(rootView, id);
            if (settingArrowView == null) {
                break missingId;
            }

            id = R.id.settingStatusView;
            TextView settingStatusView = ViewBindings.findChildViewById(rootView, id);
            if (settingStatusView == null) {
                break missingId;
            }

            id = R.id.settingTitleView;
            TextView settingTitleView = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleView == null) {
                break missingId;
            }

            // The root cast runs only after all twenty-three lookups succeed, so a root that is a
            // ViewGroup but not a ConstraintLayout throws ClassCastException here rather than
            // naming any id.
            return new FragmentPunchManageBinding((ConstraintLayout) rootView,
                    allowManagerScheduleDivider, allowManagerScheduleLayout,
                    allowManagerScheduleSwitchView, allowManagerScheduleTitleView,
                    attendanceArrowView, attendanceDivider, attendanceLayout, attendanceStatusView,
                    attendanceTitleView, punchManageLayout, salaryArrowView, salaryDivider,
                    salaryHintView, salaryLayout, salaryTitleView, scheduleArrowView,
                    scheduleDivider, scheduleHintView, scheduleLayout, scheduleTitleView,
                    settingArrowView, settingStatusView, settingTitleView);
        }
        // id holds the failed lookup, giving e.g. "Missing required view with ID:
        // com.elsazo.omp:id/settingTitleView".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code that handles a missing view must catch that
        // type; both inflate overloads let it pass through to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
