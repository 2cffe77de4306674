package com.elsazo.omp.modules.account.editinfo.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface ContactUploadView extends MvpView {

    void showLoading(boolean show);

    void showUploadResult(int status, @Nullable String message, @Nullable String url);

    final class ContactUploadViewDefaults {

        /**
         * Bit 1 of flags replaces show with true. A non-null marker is always rejected.
         */
        public static void showLoading(ContactUploadView view, boolean show, int flags, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            } else {
                if ((flags & 1) != 0) {
                    show = true;
                }
                view.showLoading(show);
            }
        }

        /**
         * Bit 2 nulls token and bit 4 nulls message. For example, flags 6 calls
         * showUploadResult(code, null, null). A non-null marker is always rejected.
         */
        public static void showUploadResult(ContactUploadView view, int code, String token, String message, int flags, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showUploadResult");
            } else {
                if ((flags & 2) != 0) {
                    token = null;
                }
                if ((flags & 4) != 0) {
                    message = null;
                }
                view.showUploadResult(code, token, message);
            }
        }
    }
}
