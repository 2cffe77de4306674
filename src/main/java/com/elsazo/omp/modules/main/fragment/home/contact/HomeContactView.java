package com.elsazo.omp.modules.main.fragment.home.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;
import com.elsazo.omp.modules.main.fragment.home.compose.HomeCardUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Home presenter contract. It also launches third-party auth and receives tab detail selections.
 */
public interface HomeContactView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {
    @NotNull
    String getPageTitle();

    void hideEmptyView();

    void showPlaceholder();

    void showNetworkError();

    /**
     * urlCallback receives the resolved URL. finishCallback may be null when no completion step is
     * needed.
     */
    void thirdAuthUrlForTab(@NotNull HomeCardUtils.BiAuthState biAuthState, @NotNull Function1<? super String, Unit> urlCallback, @Nullable Function0<Unit> finishCallback);

    void refreshData(boolean force);

    /**
     * Both times are nullable. The four values and two indices describe the chosen filter options.
     */
    void showFilterResult(@Nullable Long startTime, @Nullable Long endTime, @Nullable String firstValue, @Nullable String secondValue, @Nullable String thirdValue, @Nullable String fourthValue, int firstIndex, int secondIndex);

    void updateItemDetail(int position, @Nullable IItem item, @Nullable Long startTime, @Nullable Long endTime, @Nullable String firstValue, @Nullable String secondValue, @Nullable String thirdValue);

    void showTimePicker();

    void setSelectedTab(int index);

    void dismissLoading();

    // Applies default arguments: a set mask bit means the argument was omitted
    final class DefaultImpls {
        /**
         * Only a null handler is supported; any other value throws. Mask bit 1 means force was
         * omitted, so it becomes false.
         */
        public static void refreshData(HomeContactView homeContactView, boolean force, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    force = false;
                }
                homeContactView.refreshData(force);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
        }

        /**
         * Only a null handler is supported. Mask bit 4 marks the third argument, so a missing
         * finishCallback becomes null. The first two arguments have no default.
         */
        public static void thirdAuthUrlForTab(HomeContactView homeContactView, HomeCardUtils.BiAuthState biAuthState, Function1 urlCallback, Function0 finishCallback, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 4) != 0) {
                    finishCallback = null;
                }
                homeContactView.thirdAuthUrlForTab(biAuthState, urlCallback, finishCallback);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: thirdAuthUrlForTab");
        }
    }
}
