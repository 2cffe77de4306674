/*
 * Four singleton states, so a when over EmptyState needs no else branch.
 */
package com.elsazo.omp.base.compose.components.empty

sealed class EmptyState {
    object Initial:EmptyState()
    object Loading:EmptyState()
    object Failed:EmptyState()
    object Done:EmptyState()
}
