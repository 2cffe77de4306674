/*
 * Presenter contract for the home screen. It loads the user, floating apps and cards, invite
 * messages and work plan checks, fetches person work for a card's filter, and updates one card at
 * a position. It also inherits event reporting and tab detail selection. DefaultImpls supplies the
 * default arguments for refreshData and thirdAuthUrlForTab.
 */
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

public interface HomeContactView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {
    @NotNull
    String getPageTitle();

    void loadFloatApplications();

    void refreshUserInfo();

    void loadFloatingCard();

    /**
     * Works out an authorised URL for a BI tab and passes it to urlCallback. finishCallback may be
     * null.
     */
    void thirdAuthUrlForTab(@NotNull HomeCardUtils.BiAuthState biAuthState, @NotNull Function1<? super String, Unit> urlCallback, @Nullable Function0<Unit> finishCallback);

    void refreshData(boolean retry);

    /**
     * Both times are nullable. The four values are the card and filter the work is requested for;
     * page and pageSize select the page.
     */
    void loadPersonWork(@Nullable Long startTime, @Nullable Long endTime, @Nullable String cardId, @Nullable String organizationId, @Nullable String functionalTypeId, @Nullable String queryType, int page, int pageSize);

    /**
     * Refreshes the item at position for the given time range and filter; every filter value may
     * be null.
     */
    void updateItemDetail(int position, @Nullable IItem item, @Nullable Long startTime, @Nullable Long endTime, @Nullable String organizationId, @Nullable String functionalTypeId, @Nullable String queryType);

    void loadInviteMessage();

    void setSelectedTab(int index);

    void checkWorkPlan();

    // Applies default arguments: a set mask bit means the argument was omitted
    final class DefaultImpls {
        /**
         * Only a null handler is supported; any other value throws. Mask bit 1 means retry was
         * omitted, so it becomes false.
         */
        public static void refreshData(HomeContactView homeContactView, boolean retry, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    retry = false;
                }
                homeContactView.refreshData(retry);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
        }

        /**
         * Only a null handler is allowed; anything else throws. Mask bit 4 is the third argument,
         * so an omitted finishCallback becomes null. biAuthState and urlCallback have no defaults.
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
