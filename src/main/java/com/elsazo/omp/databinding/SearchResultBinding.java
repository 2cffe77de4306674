/*
 * Holds typed references to the views of R.layout.activity_search_result under a FrameLayout root:
 * two ImageViews, a TextView and an EditText grouped with two FrameLayouts, three tab groups each
 * made of a ConstraintLayout, a TextView and an indicator View, a LoadingFrame and a
 * ScrollViewPager. inflate builds the layout and passes its root to bind, and bind can also wrap a
 * hierarchy inflated elsewhere. bind resolves nineteen required children by id, in alphabetical
 * order of their fields, and constructs the binding only when every one exists; otherwise it
 * throws with the resource name of the first id it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.elsazo.omp.modules.widget.ScrollViewPager;

public final class SearchResultBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; getRoot returns this same object.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView clearView;

    /**
     * inputLayout and searchBarLayout are both FrameLayout fields, so mixing them up compiles;
     * which is which is fixed only by the id bind looked up.
     */
    @NonNull
    public final FrameLayout inputLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final LoadingFrame loadingView;

    @NonNull
    public final FrameLayout searchBarLayout;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final EditText searchEditText;

    /**
     * Each tab's indicator is held as a plain View, so only View members such as visibility can be
     * used on it without a cast.
     */
    @NonNull
    public final View tabAllIndicator;

    @NonNull
    public final ConstraintLayout tabAllLayout;

    @NonNull
    public final TextView tabAllView;

    @NonNull
    public final View tabAppIndicator;

    @NonNull
    public final ConstraintLayout tabAppLayout;

    @NonNull
    public final TextView tabAppView;

    @NonNull
    public final View tabArticleIndicator;

    @NonNull
    public final ConstraintLayout tabArticleLayout;

    @NonNull
    public final TextView tabArticleView;

    /**
     * A LinearLayout bound by its own id, separate from the three tab ConstraintLayout fields.
     */
    @NonNull
    public final LinearLayout tabLayout;

    /**
     * Typed as ScrollViewPager; a view with id viewPager of another class makes bind fail with
     * ClassCastException at that lookup.
     */
    @NonNull
    public final ScrollViewPager viewPager;

    /**
     * Takes twenty views positionally and checks none. Many parameters share a type, among them
     * three ConstraintLayout, four TextView and four plain View parameters, so swapping two
     * compiles but binds the wrong views; bind passes them in declaration order.
     */
    public SearchResultBinding(@NonNull FrameLayout root, @NonNull ImageView backView,
            @NonNull ImageView clearView, @NonNull FrameLayout inputLayout,
            @NonNull View lineView, @NonNull LoadingFrame loadingView,
            @NonNull FrameLayout searchBarLayout, @NonNull TextView searchButton,
            @NonNull EditText searchEditText, @NonNull View tabAllIndicator,
            @NonNull ConstraintLayout tabAllLayout, @NonNull TextView tabAllView,
            @NonNull View tabAppIndicator, @NonNull ConstraintLayout tabAppLayout,
            @NonNull TextView tabAppView, @NonNull View tabArticleIndicator,
            @NonNull ConstraintLayout tabArticleLayout, @NonNull TextView tabArticleView,
            @NonNull LinearLayout tabLayout, @NonNull ScrollViewPager viewPager) {
        this.root = root;
        this.backView = backView;
        this.clearView = clearView;
        this.inputLayout = inputLayout;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.searchBarLayout = searchBarLayout;
        this.searchButton = searchButton;
        this.searchEditText = searchEditText;
        this.tabAllIndicator = tabAllIndicator;
        this.tabAllLayout = tabAllLayout;
        this.tabAllView = tabAllView;
        this.tabAppIndicator = tabAppIndicator;
        this.tabAppLayout = tabAppLayout;
        this.tabAppView = tabAppView;
        this.tabArticleIndicator = tabArticleIndicator;
        this.tabArticleLayout = tabArticleLayout;
        this.tabArticleView = tabArticleView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes produce no LayoutParams and the
        // view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so inflate returns the root itself; when attachToParent
        // is true it is added to parent below.
        View root = inflater.inflate(R.layout.activity_search_result, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still names the first view that was not
        // found.
        int id;
        // Breaking out of this labeled block is the only path to the error code; a full match
        // returns from within it.
        missingId:
        {
            // Lookups stop at the first null in this order: if tabAppLayout and viewPager were
            // both absent, the message would name tabAppLayout, as it is checked earlier.
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView != null) {
                id = R.id.clearView;
                ImageView clearView = ViewBindings.findChildViewById(rootView, id);
                if (clearView != null) {
                    id = R.id.inputLayout;
                    FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        id = R.id.lineView;
                        View lineView = ViewBindings.findChildViewById(rootView, id);
                        if (lineView != null) {
                            id = R.id.loadingView;
                            LoadingFrame loadingView = ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = R.id.searchBarLayout;
                                FrameLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
                                if (searchBarLayout != null) {
                                    id = R.id.searchButton;
                                    TextView searchButton = ViewBindings.findChildViewById(rootView, id);
                                    if (searchButton != null) {
                                        id = R.id.searchEditText;
                                        EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
                                        if (searchEditText != null) {
                                            // Each tab's three views are checked indicator,
                                            // layout, then text, following field-name order; all
                                            // three must exist for every tab.
                                            id = R.id.tabAllIndicator;
                                            View tabAllIndicator = ViewBindings.findChildViewById(rootView, id);
                                            if (tabAllIndicator != null) {
                                                id = R.id.tabAllLayout;
                                                ConstraintLayout tabAllLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (tabAllLayout != null) {
                                                    id = R.id.tabAllView;
                                                    TextView tabAllView = ViewBindings.findChildViewById(rootView, id);
                                                    if (tabAllView != null) {
                                                        id = R.id.tabAppIndicator;
                                                        View tabAppIndicator = ViewBindings.findChildViewById(rootView, id);
                                                        if (tabAppIndicator != null) {
                                                            id = R.id.tabAppLayout;
                                                            ConstraintLayout tabAppLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (tabAppLayout != null) {
                                                                id = R.id.tabAppView;
                                                                TextView tabAppView = ViewBindings.findChildViewById(rootView, id);
                                                                if (tabAppView != null) {
                                                                    id = R.id.tabArticleIndicator;
                                                                    View tabArticleIndicator = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tabArticleIndicator != null) {
                                                                        id = R.id.tabArticleLayout;
                                                                        ConstraintLayout tabArticleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tabArticleLayout != null) {
                                                                            id = R.id.tabArticleView;
                                                                            TextView tabArticleView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tabArticleView != null) {
                                                                                id = R.id.tabLayout;
                                                                                LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tabLayout != null) {
                                                                                    id = R.id.viewPager;
                                                                                    // Last lookup; the ScrollViewPager cast applies
                                                                                    // here, so a view of another class under viewPager
                                                                                    // fails with ClassCastException after all other
                                                                                    // views were found.
                                                                                    ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (viewPager != null) {
                                                                                        // Arguments follow the constructor's parameter order
                                                                                        // exactly; the FrameLayout cast of rootView is the
                                                                                        // final check before the binding exists.
                                                                                        return new SearchResultBinding(
                                                                                                (FrameLayout) rootView,
                                                                                                backView, clearView,
                                                                                                inputLayout, lineView,
                                                                                                loadingView,
                                                                                                searchBarLayout,
                                                                                                searchButton,
                                                                                                searchEditText,
                                                                                                tabAllIndicator,
                                                                                                tabAllLayout,
                                                                                                tabAllView,
                                                                                                tabAppIndicator,
                                                                                                tabAppLayout,
                                                                                                tabAppView,
                                                                                                tabArticleIndicator,
                                                                                                tabArticleLayout,
                                                                                                tabArticleView,
                                                                                                tabLayout, viewPager);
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
            // Reached only when a lookup returned null; id is then the missing view's id.
            break missingId;
        }
        // getResourceName renders id as package:type/name for the message, and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId2 = rootView.getResources().getResourceName(id);
        // One missing view fails the whole bind; the views already found are not returned in any
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
