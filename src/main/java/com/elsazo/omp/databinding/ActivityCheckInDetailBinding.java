/*
 * Gives typed access to the views of the activity_check_in_detail layout, so callers do not have
 * to look each one up themselves. The usual path is inflate: it inflates the layout, optionally
 * adds the result to a parent, and hands the root to bind. bind can also be called directly on a
 * root that was inflated elsewhere. bind looks up 32 child views by ID in a fixed order. If all
 * are found, it passes them, with the root cast to ConstraintLayout, to the constructor; otherwise
 * it throws, naming the first ID it could not find. An instance only holds these references and
 * never changes the views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

/**
 * Each instance is immutable: every field is public and final and is set once by the constructor,
 * so to bind a new view tree you create a new instance with bind or inflate.
 */
public final class ActivityCheckInDetailBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout. getRoot returns it, and it is the
     * view a caller adds to a window or parent.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View deviceLine;
    @NonNull
    public final TextView deviceTagView;
    @NonNull
    public final TextView deviceView;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final View divideView;
    /**
     * Typed as the app's LoadingFrame, so the view with ID loading must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final ImageView locationAnchorView;
    @NonNull
    public final View locationLine;
    @NonNull
    public final TextView locationTagView;
    @NonNull
    public final TextView locationView;
    /**
     * A map view from the AMap SDK, found by ID like the other children; this class only stores it
     * and makes no calls on it.
     */
    @NonNull
    public final TextureMapView mapView;
    /**
     * A ConstraintLayout Barrier helper: it draws nothing, and its position follows the views it
     * references in the layout. It still needs an ID and is still looked up, so removing it from
     * the layout breaks bind.
     */
    @NonNull
    public final Barrier photoBar;
    @NonNull
    public final RoundImageView photoImageView;
    @NonNull
    public final View photoLine;
    @NonNull
    public final TextView photoTagView;
    @NonNull
    public final TextView photoView;
    @NonNull
    public final LinearLayout planLayout;
    @NonNull
    public final TextView planTagView;
    @NonNull
    public final TextView planTimeView;
    @NonNull
    public final TextView planView;
    @NonNull
    public final View remarkLine;
    @NonNull
    public final TextView remarkTagView;
    @NonNull
    public final TextView remarkView;
    @NonNull
    public final TextView shopAddressView;
    @NonNull
    public final TextView shopView;
    @NonNull
    public final View timeLine;
    @NonNull
    public final TextView timeTagView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final View typeLine;
    @NonNull
    public final TextView typeTagView;
    @NonNull
    public final TextView typeView;
    /**
     * A second ConstraintLayout found by ID below the root. It is a separate object from rootView,
     * unlike bindings in which the root is stored twice.
     */
    @NonNull
    public final ConstraintLayout workLayout;

    public ActivityCheckInDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view2, @NonNull LoadingFrame loadingFrame, @NonNull ImageView imageView, @NonNull View view3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextureMapView textureMapView, @NonNull Barrier barrier, @NonNull RoundImageView roundImageView, @NonNull View view4, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull View view5, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull View view6, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull View view7, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull ConstraintLayout constraintLayout2) {
        // The first argument is the root and is kept apart from workLayout, the last one, even
        // though both have the same type.
        this.rootView = constraintLayout;
        this.deviceLine = view;
        this.deviceTagView = textView;
        this.deviceView = textView2;
        this.distanceView = textView3;
        this.divideView = view2;
        this.loading = loadingFrame;
        this.locationAnchorView = imageView;
        this.locationLine = view3;
        this.locationTagView = textView4;
        this.locationView = textView5;
        this.mapView = textureMapView;
        this.photoBar = barrier;
        this.photoImageView = roundImageView;
        this.photoLine = view4;
        this.photoTagView = textView6;
        this.photoView = textView7;
        this.planLayout = linearLayout;
        this.planTagView = textView8;
        this.planTimeView = textView9;
        this.planView = textView10;
        this.remarkLine = view5;
        this.remarkTagView = textView11;
        this.remarkView = textView12;
        this.shopAddressView = textView13;
        this.shopView = textView14;
        this.timeLine = view6;
        this.timeTagView = textView15;
        this.timeView = textView16;
        this.typeLine = view7;
        this.typeTagView = textView17;
        this.typeView = textView18;
        this.workLayout = constraintLayout2;
    }

    /**
     * Performs 32 lookups in the order of the fields, each nested inside the null check of the one
     * before it. The constructor therefore runs only when every view was found, and the first
     * missing view ends the search.
     */
    @NonNull
    public static ActivityCheckInDetailBinding bind(@NonNull View view) {
        // id is updated just before each lookup, so at any point it holds the ID being searched
        // for. When a lookup returns null, the throw below reports exactly that ID and not one
        // that was already found.
        int id = R.id.deviceLine;
        // ViewBindings.findChildViewById searches the children of the given view for the ID and
        // returns null when nothing matches; the null is handled by the check that follows, not by
        // an exception here.
        View deviceLine = ViewBindings.findChildViewById(view, R.id.deviceLine);
        if (deviceLine != null) {
            id = R.id.deviceTagView;
            // The cast checks the class of whatever view carries the ID. If the layout gives
            // deviceTagView to a view that is not a TextView, this throws ClassCastException
            // instead of the missing-view error.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.deviceTagView);
            if (textView != null) {
                id = R.id.deviceView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.deviceView);
                if (textView2 != null) {
                    id = R.id.distanceView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.distanceView);
                    if (textView3 != null) {
                        id = R.id.divideView;
                        View divideView = ViewBindings.findChildViewById(view, R.id.divideView);
                        if (divideView != null) {
                            id = R.id.loading;
                            LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                            if (loadingFrame != null) {
                                id = R.id.locationAnchorView;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.locationAnchorView);
                                if (imageView != null) {
                                    id = R.id.locationLine;
                                    View locationLine = ViewBindings.findChildViewById(view, R.id.locationLine);
                                    if (locationLine != null) {
                                        id = R.id.locationTagView;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.locationTagView);
                                        if (textView4 != null) {
                                            id = R.id.locationView;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.locationView);
                                            if (textView5 != null) {
                                                id = R.id.mapView;
                                                // Needs the view with ID mapView to be a
                                                // TextureMapView or a subclass; a different map view
                                                // class in the layout would fail this cast.
                                                TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(view, R.id.mapView);
                                                if (textureMapView != null) {
                                                    id = R.id.photoBar;
                                                    // A Barrier is a View subclass inside
                                                    // ConstraintLayout, which is why it can be found and
                                                    // cast like a normal child even though it draws
                                                    // nothing.
                                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.photoBar);
                                                    if (barrier != null) {
                                                        id = R.id.photoImageView;
                                                        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.photoImageView);
                                                        if (roundImageView != null) {
                                                            id = R.id.photoLine;
                                                            View photoLine = ViewBindings.findChildViewById(view, R.id.photoLine);
                                                            if (photoLine != null) {
                                                                id = R.id.photoTagView;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.photoTagView);
                                                                if (textView6 != null) {
                                                                    id = R.id.photoView;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.photoView);
                                                                    if (textView7 != null) {
                                                                        id = R.id.planLayout;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.planLayout);
                                                                        if (linearLayout != null) {
                                                                            id = R.id.planTagView;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.planTagView);
                                                                            if (textView8 != null) {
                                                                                id = R.id.planTimeView;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.planTimeView);
                                                                                if (textView9 != null) {
                                                                                    id = R.id.planView;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.planView);
                                                                                    if (textView10 != null) {
                                                                                        id = R.id.remarkLine;
                                                                                        View remarkLine = ViewBindings.findChildViewById(view, R.id.remarkLine);
                                                                                        if (remarkLine != null) {
                                                                                            id = R.id.remarkTagView;
                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.remarkTagView);
                                                                                            if (textView11 != null) {
                                                                                                id = R.id.remarkView;
                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.remarkView);
                                                                                                if (textView12 != null) {
                                                                                                    id = R.id.shopAddressView;
                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.shopAddressView);
                                                                                                    if (textView13 != null) {
                                                                                                        id = R.id.shopView;
                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.shopView);
                                                                                                        if (textView14 != null) {
                                                                                                            id = R.id.timeLine;
                                                                                                            View timeLine = ViewBindings.findChildViewById(view, R.id.timeLine);
                                                                                                            if (timeLine != null) {
                                                                                                                id = R.id.timeTagView;
                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.timeTagView);
                                                                                                                if (textView15 != null) {
                                                                                                                    id = R.id.timeView;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.timeView);
                                                                                                                    if (textView16 != null) {
                                                                                                                        id = R.id.typeLine;
                                                                                                                        View typeLine = ViewBindings.findChildViewById(view, R.id.typeLine);
                                                                                                                        if (typeLine != null) {
                                                                                                                            id = R.id.typeTagView;
                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.typeTagView);
                                                                                                                            if (textView17 != null) {
                                                                                                                                id = R.id.typeView;
                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.typeView);
                                                                                                                                if (textView18 != null) {
                                                                                                                                    id = R.id.workLayout;
                                                                                                                                    // The last lookup. Because every earlier check
                                                                                                                                    // succeeded to reach this point, a null here means
                                                                                                                                    // workLayout is the only view missing.
                                                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.workLayout);
                                                                                                                                    if (constraintLayout != null) {
                                                                                                                                        // The root is cast to ConstraintLayout only here,
                                                                                                                                        // after every child was found, so a root of another
                                                                                                                                        // type throws ClassCastException rather than the
                                                                                                                                        // missing-view error. The argument order mirrors the
                                                                                                                                        // constructor's parameters.
                                                                                                                                        return new ActivityCheckInDetailBinding((ConstraintLayout) view, deviceLine, textView, textView2, textView3, divideView, loadingFrame, imageView, locationLine, textView4, textView5, textureMapView, barrier, roundImageView, photoLine, textView6, textView7, linearLayout, textView8, textView9, textView10, remarkLine, textView11, textView12, textView13, textView14, timeLine, textView15, textView16, typeLine, textView17, textView18, constraintLayout);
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into a
        // readable package:type/name string. For example, if deviceLine is found but deviceTagView
        // is not, id still holds R.id.deviceTagView, and the message ends with the package, then
        // :id/deviceTagView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent and without attaching. With no parent, the layout_ attributes on
     * the root element have nothing to resolve against, so the caller sets layout parameters when
     * adding the root.
     */
    @NonNull
    public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z controls attaching: when it is true, viewGroup must not be null, because addView is called
     * on it. When z is false, viewGroup may be null and is used only while inflating.
     */
    @NonNull
    public static ActivityCheckInDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false here always keeps the inflated root as the return value. The parent, if
        // any, only supplies layout parameters, and attaching is done by hand below, so the same
        // bind call works in both cases.
        View inflate = layoutInflater.inflate(R.layout.activity_check_in_detail, viewGroup, false);
        // The view is added to the parent before bind runs. If bind then throws, the view stays
        // attached to viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated root, not on viewGroup, so the lookups search only the new
        // view tree and cannot pick up views with the same ID elsewhere in the parent.
        return bind(inflate);
    }

    /**
     * Implements ViewBinding, narrowing the return type to ConstraintLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
