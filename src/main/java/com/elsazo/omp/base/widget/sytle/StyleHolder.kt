/*
 * Base class that gives each subclass instance its own mutable TextStyle.
 */
package com.elsazo.omp.base.widget.sytle

abstract class StyleHolder {
    var style = TextStyle()
}
