package com.elsazo.omp.modules.main.fragment.todo.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.omp.modules.main.contact.ThirdPartyAuthView;

import org.jetbrains.annotations.Nullable;

public interface TodoView extends BasePresenter, ThirdPartyAuthView, TabDetailSelectListener {

    final class TodoViewDefaults {
        /**
         * Fills in omitted arguments. If bit 1 of mask is set, z was left out and becomes false. A
         * non-null marker is rejected with UnsupportedOperationException.
         */
        public static void refreshData$default(TodoView todoView, boolean showEmpty, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            if ((mask & 1) != 0) {
                showEmpty = false;
            }
            todoView.refreshData(showEmpty);
        }
    }

    void refreshData(boolean showEmpty);

    void loadTodoCount();

    void updateItem(int position, @Nullable IItem item);

    /** refreshData with its default (showEmpty omitted). */
    default void refreshData() {
        TodoViewDefaults.refreshData$default(this, false, 1, null);
    }
}
