/*
 * Binds the fragment_home layout: a ConstraintLayout root with twenty-one required child views,
 * several of them custom widget types, plus an included refresh sub-layout. inflate builds the
 * view hierarchy and passes its root to bind. bind looks up each child by ID in a fixed order and
 * stops at the first one missing, so any binding it returns has no null fields. The include is
 * exposed as its own binding object rather than as a raw view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.elsazo.omp.modules.main.fragment.home.widget.HomeCategoryTabBar;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;
import com.elsazo.omp.modules.widget.FloatingRightView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout calendarContainer;
    @NonNull
    public final FrameLayout calendarLayout;
    @NonNull
    public final TextView calendarView;
    @NonNull
    public final HomeCategoryTabBar categoryTabLayout;
    @NonNull
    public final LinearLayout contentAreaLayout;
    @NonNull
    public final LinearLayout filterCard;
    @NonNull
    public final ConstraintLayout floatingBarLayout;
    @NonNull
    public final ImageView iconKingStore;
    @NonNull
    public final ImageView iconMenu;
    /**
     * Not a View: bind finds the include's root by ID and passes it to
     * RefreshVerticalBinding.bind, and this field keeps the binding that call returns.
     */
    @NonNull
    public final RefreshVerticalBinding includeRefresh;
    @NonNull
    public final FloatingRightView ivSnowKing;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView messageContentView;
    @NonNull
    public final ConstraintLayout orgLayout;
    @NonNull
    public final TextView orgView;
    @NonNull
    public final TextView storeCodeView;
    @NonNull
    public final LinearLayout storeContentLayout;
    @NonNull
    public final TextView storeCountView;
    @NonNull
    public final HomeTopBarView topBar;
    @NonNull
    public final TextView virtualView;
    @NonNull
    public final FrameLayout webViewContainer;
    /**
     * The view bind was called with, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are positional and several share a type (six TextViews, four LinearLayouts, three
     * ConstraintLayouts), so a swapped pair still compiles and silently wires the wrong field; the
     * order here must match the call in bind.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull HomeCategoryTabBar homeCategoryTabBar, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RefreshVerticalBinding refreshVerticalBinding, @NonNull FloatingRightView floatingRightView, @NonNull LoadingFrame loadingFrame, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull LinearLayout linearLayout4, @NonNull TextView textView5, @NonNull HomeTopBarView homeTopBarView, @NonNull TextView textView6, @NonNull FrameLayout frameLayout2) {
        this.root = constraintLayout;
        this.calendarContainer = linearLayout;
        this.calendarLayout = frameLayout;
        this.calendarView = textView;
        this.categoryTabLayout = homeCategoryTabBar;
        this.contentAreaLayout = linearLayout2;
        this.filterCard = linearLayout3;
        this.floatingBarLayout = constraintLayout2;
        this.iconKingStore = imageView;
        this.iconMenu = imageView2;
        this.includeRefresh = refreshVerticalBinding;
        this.ivSnowKing = floatingRightView;
        this.loading = loadingFrame;
        this.messageContentView = textView2;
        this.orgLayout = constraintLayout3;
        this.orgView = textView3;
        this.storeCodeView = textView4;
        this.storeContentLayout = linearLayout4;
        this.storeCountView = textView5;
        this.topBar = homeTopBarView;
        this.virtualView = textView6;
        this.webViewContainer = frameLayout2;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Each step sets i before searching, so the exception at the end reports the first missing
        // view; e.g. if calendar_container and calendar_layout exist but calendarView does not, i
        // equals R.id.calendarView when control falls out of the nested ifs.
        int i = R.id.calendar_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.calendar_container);
        if (linearLayout != null) {
            i = R.id.calendar_layout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.calendar_layout);
            if (frameLayout != null) {
                i = R.id.calendarView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.calendarView);
                if (textView != null) {
                    i = R.id.categoryTabLayout;
                    HomeCategoryTabBar homeCategoryTabBar = (HomeCategoryTabBar) ViewBindings.findChildViewById(view, R.id.categoryTabLayout);
                    if (homeCategoryTabBar != null) {
                        i = R.id.contentAreaLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentAreaLayout);
                        if (linearLayout2 != null) {
                            i = R.id.filterCard;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filterCard);
                            if (linearLayout3 != null) {
                                i = R.id.floatingBarLayout;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.floatingBarLayout);
                                if (constraintLayout != null) {
                                    i = R.id.iconKingStore;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconKingStore);
                                    if (imageView != null) {
                                        i = R.id.iconMenu;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iconMenu);
                                        if (imageView2 != null) {
                                            i = R.id.include_refresh;
                                            // The include's root is fetched as a plain View and
                                            // then bound separately, since its fields belong to
                                            // the included layout.
                                            View refreshView = ViewBindings.findChildViewById(view, R.id.include_refresh);
                                            if (refreshView != null) {
                                                RefreshVerticalBinding bind = RefreshVerticalBinding.bind(refreshView);
                                                // If RefreshVerticalBinding.bind throws, that
                                                // exception propagates out of this method unchanged;
                                                // i moves on only after it returns.
                                                i = R.id.iv_snow_king;
                                                FloatingRightView floatingRightView = (FloatingRightView) ViewBindings.findChildViewById(view, R.id.iv_snow_king);
                                                if (floatingRightView != null) {
                                                    i = R.id.loading;
                                                    LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                                                    if (loadingFrame != null) {
                                                        i = R.id.messageContentView;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.messageContentView);
                                                        if (textView2 != null) {
                                                            i = R.id.orgLayout;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.orgLayout);
                                                            if (constraintLayout2 != null) {
                                                                i = R.id.orgView;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.orgView);
                                                                if (textView3 != null) {
                                                                    i = R.id.storeCodeView;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.storeCodeView);
                                                                    if (textView4 != null) {
                                                                        i = R.id.storeContentLayout;
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.storeContentLayout);
                                                                        if (linearLayout4 != null) {
                                                                            i = R.id.storeCountView;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.storeCountView);
                                                                            if (textView5 != null) {
                                                                                i = R.id.topBar;
                                                                                HomeTopBarView homeTopBarView = (HomeTopBarView) ViewBindings.findChildViewById(view, R.id.topBar);
                                                                                if (homeTopBarView != null) {
                                                                                    i = R.id.virtualView;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.virtualView);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.webViewContainer;
                                                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.webViewContainer);
                                                                                        if (frameLayout2 != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded; the root is cast here, so a
                                                                                            // non-ConstraintLayout root throws
                                                                                            // ClassCastException instead of the
                                                                                            // NullPointerException below.
                                                                                            return new FragmentHomeBinding((ConstraintLayout) view, linearLayout, frameLayout, textView, homeCategoryTabBar, linearLayout2, linearLayout3, constraintLayout, imageView, imageView2, bind, floatingRightView, loadingFrame, textView2, constraintLayout2, textView3, textView4, linearLayout4, textView5, homeTopBarView, textView6, frameLayout2);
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
        // Shared exit for every failed lookup; getResourceName turns the integer in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The parent is passed only so the root gets LayoutParams suited to it; z true needs a
     * non-null viewGroup.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (z) {
            // Adding after inflation, rather than inflating with attachToRoot true, keeps the
            // value returned by inflate as the layout root that bind expects instead of the
            // parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
