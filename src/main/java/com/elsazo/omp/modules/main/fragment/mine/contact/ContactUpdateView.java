package com.elsazo.omp.modules.main.fragment.mine.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.update.model.VersionUpdateModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * View callbacks for loading state, the user card, the setting and info lists, and version update
 * prompts. List arguments may be null.
 */
public interface ContactUpdateView extends MvpView {

    void showLoading(@Nullable Boolean show);

    void showUserCard();

    void finishRefresh();

    void updateSettingItems(@Nullable List<IItem> items);

    void updateInfoItems(@Nullable List<IItem> items);

    void showVersionUpdate(boolean hasUpdate, @Nullable VersionUpdateModel model);

    /**
     * 默认参数调用的辅助方法
     */
    final class ContactUpdateViewDefaults {
        /**
         * Default-argument helper. Bit 1 of the mask means the argument was omitted. A non-null
         * last argument always throws.
         */
        public static void showLoading(ContactUpdateView contactUpdateView, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // Mask 1 turns the argument into true, e.g. showLoading(view, null, 1, null) calls
            // showLoading(true).
            if ((mask & 1) != 0) {
                show = true;
            }
            contactUpdateView.showLoading(show);
        }

        public static void showVersionUpdate(ContactUpdateView contactUpdateView, boolean hasUpdate, VersionUpdateModel model, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: versionUpdate");
            }
            // Bit 1 defaults hasUpdate to false and bit 2 defaults model to null, so mask 3 calls
            // showVersionUpdate(false, null).
            if ((mask & 1) != 0) {
                hasUpdate = false;
            }
            if ((mask & 2) != 0) {
                model = null;
            }
            contactUpdateView.showVersionUpdate(hasUpdate, model);
        }
    }
}
