/*
 * Three text styles with derived flags: BOLD and HIGHLIGHT both report bold, and only HIGHLIGHT
 * reports a background.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker;

import org.jetbrains.annotations.NotNull;

/**
 * Represents text styles; next() switches cyclically:
 * Normal → Bold → Highlight → Normal
 */
public enum TextStyleMode {
    NORMAL, BOLD, HIGHLIGHT;

    public final boolean isBold() {
        return this == BOLD || this == HIGHLIGHT;
    }

    public final boolean getHasBackground() {
        return this == HIGHLIGHT;
    }

    @NotNull
    public final TextStyleMode next() {
        TextStyleMode[] values = values();
        // HIGHLIGHT has ordinal 2, and (2 + 1) % 3 = 0 gives NORMAL; reordering the constants
        // changes the cycle.
        return values[(this.ordinal() + 1) % values.length];
    }
}
