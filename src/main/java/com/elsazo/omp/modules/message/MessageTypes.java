/*
 * Shared message type codes; the derived ones work out to TYPE_TODO = 6 and TYPE_TODO_ITEM =
 * TYPE_FOOTER = 101.
 */
package com.elsazo.omp.modules.message;

public interface MessageTypes {

    int TYPE_SYNC = 1007;

    int TYPE_SYSTEM = 2;

    int TYPE_TODO = TYPE_SYSTEM + 4;

    int TYPE_NONE = -1;

    int PAGE_SIZE = 100;

    int TYPE_TODO_ITEM = PAGE_SIZE + 1;
    int TYPE_FOOTER = TYPE_TODO_ITEM;
}
