/*
 * Wraps one inflated item_audit_overview_home layout in typed references to its root
 * ConstraintLayout and 29 child views, so callers reach them without repeated findViewById calls.
 * The static inflate methods build the view tree from the layout resource and hand it to bind,
 * which looks up each child by id and passes them all to the constructor. bind can also be called
 * directly on a tree inflated elsewhere. Lookups run in a fixed order, and the first id that is
 * missing stops the whole binding with a NullPointerException naming that id. Once built, every
 * field is final and points either at the root or at a view found under it.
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
import com.elsazo.omp.base.widget.FontTextView;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;
import com.elsazo.omp.modules.main.fragment.home.widget.CustomProgressView;

/**
 * Holds nothing but final view references, each set once in the constructor, so binding another
 * view tree needs a new instance from bind or inflate.
 */
public final class ItemAuditOverviewHomeBinding implements ViewBinding {
    /**
     * The layout's root view itself, cast to ConstraintLayout in bind; getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FontTextView contentView;
    @NonNull
    public final View divideView;
    @NonNull
    public final FontTextView endContent;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final TextView endTitle;
    /**
     * Set by bind to the same ConstraintLayout object as rootLayout, not to a separate child: the
     * tenth constructor argument is the cast root, so both fields name one view.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View lineView;
    /**
     * Declared as RotatingImageView, and bind finds it under the id loadingView; if a view of
     * another class has that id, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RotatingImageView loadingView;
    @NonNull
    public final FontTextView middleContent;
    @NonNull
    public final LinearLayout middleLayout;
    /**
     * Typed only as View, like divideView, lineView, startLine and topLineView, so callers get
     * only the base View methods on it.
     */
    @NonNull
    public final View middleLine;
    @NonNull
    public final TextView middleTitle;
    /**
     * Declared as CustomProgressView, and bind finds it under the id questionLayout; both the type
     * and the id are fixed by the lookup in bind.
     */
    @NonNull
    public final CustomProgressView questionLayout;
    @NonNull
    public final FontTextView startContent;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final View startLine;
    @NonNull
    public final TextView startTitle;
    @NonNull
    public final TextView subContentView;
    /**
     * Distinct from titleView and topTitleView, since each of the three is found under its own id;
     * bind does not check how any of the looked-up views nest inside one another.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView titleArrowView;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView topArrowView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final View topLineView;
    @NonNull
    public final ConstraintLayout topTitleLayout;
    @NonNull
    public final TextView topTitleView;

    public ItemAuditOverviewHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout calendarLayout, @NonNull TextView calendarView, @NonNull ConstraintLayout contentLayout, @NonNull FontTextView contentView, @NonNull View divideView, @NonNull FontTextView endContent, @NonNull LinearLayout endLayout, @NonNull TextView endTitle, @NonNull ConstraintLayout rootContainer, @NonNull View lineView, @NonNull RotatingImageView loadingView, @NonNull FontTextView middleContent, @NonNull LinearLayout middleLayout, @NonNull View middleLine, @NonNull TextView middleTitle, @NonNull CustomProgressView questionLayout, @NonNull FontTextView startContent, @NonNull LinearLayout startLayout, @NonNull View startLine, @NonNull TextView startTitle, @NonNull TextView subContentView, @NonNull TextView title, @NonNull ImageView titleArrowView, @NonNull ConstraintLayout titleLayout, @NonNull TextView titleView, @NonNull ImageView topArrowView, @NonNull LinearLayout topLayout, @NonNull View topLineView, @NonNull ConstraintLayout topTitleLayout, @NonNull TextView topTitleView) {
        this.rootLayout = rootLayout;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.divideView = divideView;
        this.endContent = endContent;
        this.endLayout = endLayout;
        this.endTitle = endTitle;
        this.rootContainer = rootContainer;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.middleContent = middleContent;
        this.middleLayout = middleLayout;
        this.middleLine = middleLine;
        this.middleTitle = middleTitle;
        this.questionLayout = questionLayout;
        this.startContent = startContent;
        this.startLayout = startLayout;
        this.startLine = startLine;
        this.startTitle = startTitle;
        this.subContentView = subContentView;
        this.title = title;
        this.titleArrowView = titleArrowView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.topArrowView = topArrowView;
        this.topLayout = topLayout;
        this.topLineView = topLineView;
        this.topTitleLayout = topTitleLayout;
        this.topTitleView = topTitleView;
    }

    /**
     * Resolves the 29 child ids in a fixed order, with each lookup nested inside the success of
     * the one before, so the constructor is reached only when every one has been found. When a
     * lookup returns null, control falls out of every enclosing if to the throw at the end.
     */
    @NonNull
    public static ItemAuditOverviewHomeBinding bind(@NonNull View rootView) {
        // i is set to each id just before that id is looked up, so at the throw it holds the id
        // that failed. Starting it at the first id keeps the message right even when this first
        // lookup fails. Example: if calendarLayout and calendarView exist but contentLayout does
        // not, i is R.id.contentLayout when the throw runs.
        int i = R.id.calendarLayout;
        // ViewBindings.findChildViewById returns null rather than throwing when no view with the
        // id is found, which is what lets each step below test for null.
        LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, R.id.calendarLayout);
        if (calendarLayout != null) {
            i = R.id.calendarView;
            TextView calendarView = ViewBindings.findChildViewById(rootView, R.id.calendarView);
            if (calendarView != null) {
                i = R.id.contentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.contentView;
                    FontTextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
                    if (contentView != null) {
                        i = R.id.divideView;
                        View divideView = ViewBindings.findChildViewById(rootView, R.id.divideView);
                        if (divideView != null) {
                            i = R.id.endContent;
                            FontTextView endContent = ViewBindings.findChildViewById(rootView, R.id.endContent);
                            if (endContent != null) {
                                i = R.id.endLayout;
                                LinearLayout endLayout = ViewBindings.findChildViewById(rootView, R.id.endLayout);
                                if (endLayout != null) {
                                    i = R.id.endTitle;
                                    TextView endTitle = ViewBindings.findChildViewById(rootView, R.id.endTitle);
                                    if (endTitle != null) {
                                        // The root is cast here, only after the first eight
                                        // lookups have succeeded, so a root that is not a
                                        // ConstraintLayout throws ClassCastException at this point
                                        // instead of the missing-id error. This local is later
                                        // passed as the rootContainer argument.
                                        ConstraintLayout rootLayout = ((ConstraintLayout) rootView);
                                        i = R.id.lineView;
                                        View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
                                        if (lineView != null) {
                                            i = R.id.loadingView;
                                            RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
                                            if (loadingView != null) {
                                                i = R.id.middleContent;
                                                FontTextView middleContent = ViewBindings.findChildViewById(rootView, R.id.middleContent);
                                                if (middleContent != null) {
                                                    i = R.id.middleLayout;
                                                    LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, R.id.middleLayout);
                                                    if (middleLayout != null) {
                                                        i = R.id.middleLine;
                                                        View middleLine = ViewBindings.findChildViewById(rootView, R.id.middleLine);
                                                        if (middleLine != null) {
                                                            i = R.id.middleTitle;
                                                            TextView middleTitle = ViewBindings.findChildViewById(rootView, R.id.middleTitle);
                                                            if (middleTitle != null) {
                                                                // The lookup result is assigned to a
                                                                // CustomProgressView variable, so this step fails
                                                                // with ClassCastException, not null, if the id
                                                                // belongs to a view of another type.
                                                                i = R.id.questionLayout;
                                                                CustomProgressView questionLayout = ViewBindings.findChildViewById(rootView, R.id.questionLayout);
                                                                if (questionLayout != null) {
                                                                    i = R.id.startContent;
                                                                    FontTextView startContent = ViewBindings.findChildViewById(rootView, R.id.startContent);
                                                                    if (startContent != null) {
                                                                        i = R.id.startLayout;
                                                                        LinearLayout startLayout = ViewBindings.findChildViewById(rootView, R.id.startLayout);
                                                                        if (startLayout != null) {
                                                                            i = R.id.startLine;
                                                                            // startLine, like middleLine, is fetched as a plain
                                                                            // View, so any view class under this id passes the
                                                                            // lookup.
                                                                            View startLine = ViewBindings.findChildViewById(rootView, R.id.startLine);
                                                                            if (startLine != null) {
                                                                                i = R.id.startTitle;
                                                                                TextView startTitle = ViewBindings.findChildViewById(rootView, R.id.startTitle);
                                                                                if (startTitle != null) {
                                                                                    i = R.id.subContentView;
                                                                                    TextView subContentView = ViewBindings.findChildViewById(rootView, R.id.subContentView);
                                                                                    if (subContentView != null) {
                                                                                        i = R.id.title;
                                                                                        // Looked up under the bare id title, separately from
                                                                                        // titleView, titleLayout and topTitleView, each of
                                                                                        // which has its own step further down.
                                                                                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                        if (title != null) {
                                                                                            i = R.id.titleArrowView;
                                                                                            ImageView titleArrowView = ViewBindings.findChildViewById(rootView, R.id.titleArrowView);
                                                                                            if (titleArrowView != null) {
                                                                                                i = R.id.titleLayout;
                                                                                                ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
                                                                                                if (titleLayout != null) {
                                                                                                    i = R.id.titleView;
                                                                                                    TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
                                                                                                    if (titleView != null) {
                                                                                                        i = R.id.topArrowView;
                                                                                                        ImageView topArrowView = ViewBindings.findChildViewById(rootView, R.id.topArrowView);
                                                                                                        if (topArrowView != null) {
                                                                                                            i = R.id.topLayout;
                                                                                                            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
                                                                                                            if (topLayout != null) {
                                                                                                                i = R.id.topLineView;
                                                                                                                View topLineView = ViewBindings.findChildViewById(rootView, R.id.topLineView);
                                                                                                                if (topLineView != null) {
                                                                                                                    i = R.id.topTitleLayout;
                                                                                                                    ConstraintLayout topTitleLayout = ViewBindings.findChildViewById(rootView, R.id.topTitleLayout);
                                                                                                                    if (topTitleLayout != null) {
                                                                                                                        i = R.id.topTitleView;
                                                                                                                        TextView topTitleView = ViewBindings.findChildViewById(rootView, R.id.topTitleView);
                                                                                                                        if (topTitleView != null) {
                                                                                                                            // Passes the root twice: first cast again for
                                                                                                                            // rootLayout, then the earlier local rootLayout for
                                                                                                                            // rootContainer, so both fields hold one object. The
                                                                                                                            // order must match the constructor exactly, because
                                                                                                                            // many parameters share the types View, TextView,
                                                                                                                            // LinearLayout, FontTextView or ConstraintLayout,
                                                                                                                            // and swapping two of the same type would still
                                                                                                                            // compile.
                                                                                                                            return new ItemAuditOverviewHomeBinding((ConstraintLayout) rootView, calendarLayout, calendarView, contentLayout, contentView, divideView, endContent, endLayout, endTitle, rootLayout, lineView, loadingView, middleContent, middleLayout, middleLine, middleTitle, questionLayout, startContent, startLayout, startLine, startTitle, subContentView, title, titleArrowView, titleLayout, titleView, topArrowView, topLayout, topLineView, topTitleLayout, topTitleView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id held in i
        // into its full resource name for the message, so callers that catch this must catch
        // NullPointerException rather than a more specific type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * and the view is attached to nothing.
     */
    @NonNull
    public static ItemAuditOverviewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets the inflater build layout params that fit parent while
     * leaving the attach step to this method. When attachToParent is true, parent must be
     * non-null, or addView throws NullPointerException. The view is added before bind runs, so it
     * is already in parent when bind starts.
     */
    @NonNull
    public static ItemAuditOverviewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root. With true it would
        // return parent instead, and bind would then search and cast the wrong tree.
        View root = inflater.inflate(R.layout.item_audit_overview_home, parent, false);
        if (attachToParent) {
            // Appended after parent's existing children, keeping the layout params built during
            // inflation.
            parent.addView(root);
        }
        // Binding runs on the inflated root in both inflate paths, so inflate fails in the same
        // way as bind when a required id is missing.
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout that bind cast from rootView. This is the same object as
     * rootContainer, and it is the view a caller adds to a parent or hands to an adapter as the
     * item.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
