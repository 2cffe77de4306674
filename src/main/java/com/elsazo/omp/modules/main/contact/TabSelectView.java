package com.elsazo.omp.modules.main.contact;

/**
 * Shows the todo count on the todo tab.
 */
public interface TabSelectView {

    void setTodoCount(int count);
}
