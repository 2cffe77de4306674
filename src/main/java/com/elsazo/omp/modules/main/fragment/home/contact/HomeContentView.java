/*
 * View contract for the home screen: it renders apps, card categories, item lists, the invite
 * message, the floating card and the loading state. It also handles tab detail clicks and the
 * callback after user info reloads. DefaultImpls gives showLoading a default.
 */
package com.elsazo.omp.modules.main.fragment.home.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.fragment.home.compose.HomeCardUtils;
import com.elsazo.omp.modules.main.fragment.home.model.net.ApplicationModel;
import com.elsazo.omp.modules.main.fragment.home.model.net.EmployeeInviteMessage;
import com.elsazo.omp.modules.main.fragment.home.model.net.HomeInStoreFloatingCardInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeContentView extends MvpView {
    void refreshPage();

    void onTabDetailClick(@NotNull CardDataItem.TabDetailItem tabDetailItem);

    void showApplications(@NotNull List<ApplicationModel> list);

    /**
     * refresh says whether the cards come from a refresh pass.
     */
    void showCards(@NotNull List<HomeCardUtils.CategoryResult> list, boolean refresh);

    void showInviteMessage(@Nullable EmployeeInviteMessage employeeInviteMessage);

    void showNoPlanReminder();

    void updateCard(@Nullable CardDataItem cardDataItem, int position);

    /**
     * Shows count items from list starting at position.
     */
    void showItems(@NotNull List<? extends IItem> list, int position, int count);

    void showList(@NotNull List<? extends IItem> list);

    void showLoading(boolean show);

    void showFloatingCard(@Nullable HomeInStoreFloatingCardInfo homeInStoreFloatingCardInfo);

    void onUserInfoRefreshed();

    // Applies default arguments: a set mask bit means the argument was omitted
    final class DefaultImpls {
        /**
         * Only a null handler is allowed; anything else throws. Mask bit 1 means show was omitted,
         * so it defaults to true, which displays the loader.
         */
        public static void showLoading(HomeContentView homeContentView, boolean show, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    show = true;
                }
                homeContentView.showLoading(show);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
        }
    }
}
