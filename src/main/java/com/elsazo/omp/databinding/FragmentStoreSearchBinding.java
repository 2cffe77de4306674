/*
 * Holds direct references to the views of the fragment_store_search layout so callers can reach
 * them without repeated id lookups. A caller either passes an already inflated root to bind, or
 * calls one of the two inflate overloads, which inflate the layout and then hand its root to bind.
 * bind looks up thirty child views by id in a fixed order and stops at the first one it cannot
 * find. Otherwise it passes them, with the root, to the constructor, which stores each in a final
 * field. getRoot returns that root, and the binding keeps no other state.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.recommend.view.RecommendDetailDialog;
import com.elsazo.omp.modules.store.view.FilterDialog;
import com.elsazo.omp.modules.store.view.FilteredStoresDialog;
import com.elsazo.omp.modules.store.view.MapLayerDialog;
import com.elsazo.omp.modules.store.view.StoreListDialog;

/**
 * Every field is final and set once by the constructor, so a binding cannot be repointed at
 * another view tree; binding a different tree means calling bind again and using the new instance.
 */
public final class FragmentStoreSearchBinding implements ViewBinding {
    /**
     * The inflated root itself, not a child; bind obtains it by casting the view it was given, so
     * that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView cityArrowView;
    /**
     * Typed ImageView and looked up by the id city_count_iv rather than an id matching the field
     * name; its filter counterpart, filterCountView, is a TextView instead.
     */
    @NonNull
    public final ImageView cityCountView;
    @NonNull
    public final LinearLayout cityLayout;
    @NonNull
    public final TextView cityView;
    @NonNull
    public final ImageView clearView;
    @NonNull
    public final LinearLayout dashboardLayout;
    /**
     * Kept as a plain View because its lookup result is never cast, so any widget class carrying
     * this id in the layout satisfies bind.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView filterArrowView;
    @NonNull
    public final TextView filterCountView;
    /**
     * Despite the type name, this is held as a view in the root's hierarchy, since bind finds it
     * there by id; the same holds for filteredStoresDialog, mapLayerDialog, nearStoresDialog and
     * recommendInfoView.
     */
    @NonNull
    public final FilterDialog filterDialog;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final TextView filterView;
    @NonNull
    public final FilteredStoresDialog filteredStoresDialog;
    @NonNull
    public final ImageView flagShipView;
    /**
     * LoadingFrame from the app's common widget package, looked up by the id loading.
     */
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final ImageView locateCurrentView;
    @NonNull
    public final MapLayerDialog mapLayerDialog;
    @NonNull
    public final ImageView mapLayerView;
    /**
     * The field name differs from its type, StoreListDialog; the lookup uses the id
     * nearStoresDialog, so it follows the field name, not the type.
     */
    @NonNull
    public final StoreListDialog nearStoresDialog;
    @NonNull
    public final RecommendDetailDialog recommendInfoView;
    @NonNull
    public final ImageView recommendIv;
    @NonNull
    public final TextView recommendTv;
    /**
     * A nested ConstraintLayout distinct from rootView and topBarLayout; all three share a type,
     * so their constructor positions must not be swapped.
     */
    @NonNull
    public final ConstraintLayout recommendationCountLayout;
    @NonNull
    public final TextView recommendationCountView;
    /**
     * Declared as a TextView, so any subclass placed in the layout under this id passes the cast
     * in bind.
     */
    @NonNull
    public final TextView searchInputView;
    @NonNull
    public final ImageView searchIv;
    /**
     * A ComposeView, which hosts Jetpack Compose content inside this view hierarchy; bind only
     * stores it and sets no content.
     */
    @NonNull
    public final ComposeView storeDetailBottomSheet;
    @NonNull
    public final ImageView storeListView;
    /**
     * The third ConstraintLayout field; it is both the last constructor parameter and the last
     * lookup in bind.
     */
    @NonNull
    public final ConstraintLayout topBarLayout;

    public FragmentStoreSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout2, @NonNull View view, @NonNull ImageView imageView5, @NonNull TextView textView2, @NonNull FilterDialog filterDialog, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull FilteredStoresDialog filteredStoresDialog, @NonNull ImageView imageView6, @NonNull LoadingFrame loadingFrame, @NonNull ImageView imageView7, @NonNull MapLayerDialog mapLayerDialog, @NonNull ImageView imageView8, @NonNull StoreListDialog storeListDialog, @NonNull RecommendDetailDialog recommendDetailDialog, @NonNull ImageView imageView9, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView10, @NonNull ComposeView composeView, @NonNull ImageView imageView11, @NonNull ConstraintLayout constraintLayout3) {
        // Assignment order mirrors the parameter order, which is also the field declaration order.
        this.rootView = constraintLayout;
        this.backView = imageView;
        this.cityArrowView = imageView2;
        this.cityCountView = imageView3;
        this.cityLayout = linearLayout;
        this.cityView = textView;
        this.clearView = imageView4;
        this.dashboardLayout = linearLayout2;
        this.dividerView = view;
        this.filterArrowView = imageView5;
        this.filterCountView = textView2;
        this.filterDialog = filterDialog;
        this.filterLayout = linearLayout3;
        this.filterView = textView3;
        this.filteredStoresDialog = filteredStoresDialog;
        this.flagShipView = imageView6;
        this.loading = loadingFrame;
        this.locateCurrentView = imageView7;
        this.mapLayerDialog = mapLayerDialog;
        this.mapLayerView = imageView8;
        this.nearStoresDialog = storeListDialog;
        this.recommendInfoView = recommendDetailDialog;
        this.recommendIv = imageView9;
        this.recommendTv = textView4;
        this.recommendationCountLayout = constraintLayout2;
        this.recommendationCountView = textView5;
        this.searchInputView = textView6;
        this.searchIv = imageView10;
        this.storeDetailBottomSheet = composeView;
        this.storeListView = imageView11;
        this.topBarLayout = constraintLayout3;
    }

    /**
     * Expects a view inflated from fragment_store_search, or any tree with the same ids and types;
     * on success every field is non-null, and if any id is missing no binding is returned.
     */
    @NonNull
    public static FragmentStoreSearchBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a check fails, the throw at the
        // end names exactly the view that was missing.
        int i = R.id.backView;
        // findChildViewById searches below view for the id and returns null when nothing matches;
        // if a view exists with the wrong class, the cast throws ClassCastException here instead
        // of producing the missing-view message.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backView);
        if (imageView != null) {
            i = R.id.cityArrowView;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.cityArrowView);
            if (imageView2 != null) {
                // Resource ids do not always match field names: this lookup uses city_count_iv to
                // fill the cityCountView field.
                i = R.id.city_count_iv;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.city_count_iv);
                if (imageView3 != null) {
                    i = R.id.cityLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cityLayout);
                    if (linearLayout != null) {
                        i = R.id.cityView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cityView);
                        if (textView != null) {
                            i = R.id.clearView;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.clearView);
                            if (imageView4 != null) {
                                i = R.id.dashboardLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dashboardLayout);
                                if (linearLayout2 != null) {
                                    i = R.id.dividerView;
                                    // The divider is fetched without a cast, so any View subclass
                                    // with this id is accepted.
                                    View findViewById = ViewBindings.findChildViewById(view, R.id.dividerView);
                                    if (findViewById != null) {
                                        i = R.id.filterArrowView;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.filterArrowView);
                                        if (imageView5 != null) {
                                            i = R.id.filterCountView;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.filterCountView);
                                            if (textView2 != null) {
                                                i = R.id.filterDialog;
                                                // The dialog-typed views are found and cast like any
                                                // widget; if the layout holds a plain View under
                                                // this id, the cast fails.
                                                FilterDialog filterDialog = (FilterDialog) ViewBindings.findChildViewById(view, R.id.filterDialog);
                                                if (filterDialog != null) {
                                                    i = R.id.filterLayout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.filterLayout);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.filterView;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.filterView);
                                                        if (textView3 != null) {
                                                            i = R.id.filteredStoresDialog;
                                                            FilteredStoresDialog filteredStoresDialog = (FilteredStoresDialog) ViewBindings.findChildViewById(view, R.id.filteredStoresDialog);
                                                            if (filteredStoresDialog != null) {
                                                                i = R.id.flagShipView;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.flagShipView);
                                                                if (imageView6 != null) {
                                                                    i = R.id.loading;
                                                                    // The id and the field are both named loading, and
                                                                    // the result is stored as a LoadingFrame.
                                                                    LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
                                                                    if (loadingFrame != null) {
                                                                        i = R.id.locateCurrentView;
                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.locateCurrentView);
                                                                        if (imageView7 != null) {
                                                                            i = R.id.mapLayerDialog;
                                                                            MapLayerDialog mapLayerDialog = (MapLayerDialog) ViewBindings.findChildViewById(view, R.id.mapLayerDialog);
                                                                            if (mapLayerDialog != null) {
                                                                                i = R.id.mapLayerView;
                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.mapLayerView);
                                                                                if (imageView8 != null) {
                                                                                    i = R.id.nearStoresDialog;
                                                                                    StoreListDialog storeListDialog = (StoreListDialog) ViewBindings.findChildViewById(view, R.id.nearStoresDialog);
                                                                                    if (storeListDialog != null) {
                                                                                        i = R.id.recommendInfoView;
                                                                                        RecommendDetailDialog recommendDetailDialog = (RecommendDetailDialog) ViewBindings.findChildViewById(view, R.id.recommendInfoView);
                                                                                        if (recommendDetailDialog != null) {
                                                                                            // recommend_iv, recommend_tv and later search_iv are
                                                                                            // snake-case ids feeding the camel-case fields
                                                                                            // recommendIv, recommendTv and searchIv.
                                                                                            i = R.id.recommend_iv;
                                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.recommend_iv);
                                                                                            if (imageView9 != null) {
                                                                                                i = R.id.recommend_tv;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.recommend_tv);
                                                                                                if (textView4 != null) {
                                                                                                    i = R.id.recommendationCountLayout;
                                                                                                    // The local constraintLayout here is
                                                                                                    // recommendationCountLayout; the root is cast only
                                                                                                    // at the return, so local ConstraintLayout names sit
                                                                                                    // one step behind the constructor parameter names.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.recommendationCountLayout);
                                                                                                    if (constraintLayout != null) {
                                                                                                        i = R.id.recommendationCountView;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.recommendationCountView);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.searchInputView;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.searchInputView);
                                                                                                            if (textView6 != null) {
                                                                                                                i = R.id.search_iv;
                                                                                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.search_iv);
                                                                                                                if (imageView10 != null) {
                                                                                                                    i = R.id.storeDetailBottomSheet;
                                                                                                                    // The ComposeView is looked up and kept like the
                                                                                                                    // other views; nothing in this class calls into it.
                                                                                                                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.storeDetailBottomSheet);
                                                                                                                    if (composeView != null) {
                                                                                                                        i = R.id.storeListView;
                                                                                                                        ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.storeListView);
                                                                                                                        if (imageView11 != null) {
                                                                                                                            i = R.id.topBarLayout;
                                                                                                                            // This is the last lookup; if it succeeds, every
                                                                                                                            // required view has been found.
                                                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBarLayout);
                                                                                                                            if (constraintLayout2 != null) {
                                                                                                                                // Arguments follow constructor order, not local
                                                                                                                                // names. The root cast goes first, the local
                                                                                                                                // constraintLayout (recommendationCountLayout) fills
                                                                                                                                // the constraintLayout2 parameter, and the local
                                                                                                                                // constraintLayout2 (topBarLayout) fills
                                                                                                                                // constraintLayout3. Casting view to
                                                                                                                                // ConstraintLayout here throws ClassCastException if
                                                                                                                                // the root is another type.
                                                                                                                                return new FragmentStoreSearchBinding((ConstraintLayout) view, imageView, imageView2, imageView3, linearLayout, textView, imageView4, linearLayout2, findViewById, imageView5, textView2, filterDialog, linearLayout3, textView3, filteredStoresDialog, imageView6, loadingFrame, imageView7, mapLayerDialog, imageView8, storeListDialog, recommendDetailDialog, imageView9, textView4, constraintLayout, textView5, textView6, imageView10, composeView, imageView11, constraintLayout2);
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
        // Reached only when some lookup returned null. getResourceName turns i into a name of the
        // form package:type/entry, so a missing cityLayout yields a message ending in
        // id/cityLayout. An incomplete layout therefore fails at bind time instead of at first use
        // of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience overload with no parent; the result is detached, so the caller must add
     * getRoot() to a container itself.
     */
    @NonNull
    public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null for the parent means no parent layout params are applied to the root at
        // inflation.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same ConstraintLayout instance that bind received, typed more narrowly than
     * View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * z selects whether the new root is added to viewGroup; when z is true, viewGroup must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root rather than viewGroup, and viewGroup, if given, only supplies layout
        // params.
        View inflate = layoutInflater.inflate(R.layout.fragment_store_search, viewGroup, false);
        // Attaching is done by hand after inflation so that bind below receives the layout root in
        // either case.
        if (z) {
            // addView appends the root as the last child of viewGroup.
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child view throws only after the root has
        // already been added to viewGroup.
        return bind(inflate);
    }
}
