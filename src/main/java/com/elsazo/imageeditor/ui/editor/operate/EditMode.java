/*
 * Enumerates five edit modes, with NONE meaning no mode.
 */
package com.elsazo.imageeditor.ui.editor.operate;

public enum EditMode {
    DOODLE,
    MOSAIC,
    STICKER,
    CROP,
    NONE
}
