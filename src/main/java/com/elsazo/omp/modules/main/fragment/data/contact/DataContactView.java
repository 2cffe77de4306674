/*
 * Data view that shows a count and loads a URL.
 */
package com.elsazo.omp.modules.main.fragment.data.contact;

import com.elsazo.mxbase.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface DataContactView extends MvpView {
    void showCount(int count);

    void loadUrl(@NotNull String url);
}
