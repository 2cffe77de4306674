package com.elsazo.imageeditor.ui.editor;

import org.jetbrains.annotations.NotNull;

/**
 * Unified Constants Definition
 * Contains constants of the image editor
 */
public final class EditorConstants {

    /**
     * Private constructor: the only instance is INSTANCE below. Every member is static, so the
     * instance holds no state, and reading a constant through it or through the class gives the
     * same value.
     */
    private EditorConstants() {
    }

    /**
     * The primitive and String fields here are compile-time constants, which Java copies into each
     * class that reads them. After changing a value, every class that uses it must be recompiled,
     * or it keeps the old value.
     */
    @NotNull
    public static final EditorConstants INSTANCE = new EditorConstants();

    // ==================== Common Constants ====================

    /**
     * Zero value
     */
    public static final float ZERO = 0f;

    /**
     * Normal scale (1x)
     */
    public static final float MIN_SCALE = 1.0f;

    /**
     * Half scale (0.5x)
     */
    public static final float SCALE_HALF = 0.5f;

    /**
     * Invalid ID constant
     */
    public static final int INVALID_ID = -1;

    // ==================== Physics Constants ====================

    /**
     * Pan scale factor
     */
    public static final float PAN_SCALE_FACTOR = 0.95f;

    // ==================== Animation Constants ====================

    /**
     * Short animation duration in milliseconds
     */
    public static final long ANIM_DURATION_SHORT = 300;

    /**
     * Long animation duration in milliseconds
     */
    public static final long ANIM_DURATION_LONG = 500;

    /**
     * Auto-hide delay in milliseconds
     */
    public static final long AUTO_HIDE_DELAY = 1000;

    // ==================== Gesture Constants ====================

    /**
     * Drag threshold
     */
    public static final float DRAG_THRESHOLD = 100f;

    // ==================== Layout Constants ====================

    /**
     * Standard handle size
     */
    public static final float HANDLE_SIZE = 40f;

    /**
     * Large handle size
     */
    public static final float HANDLE_SIZE_LARGE = 50f;

    /**
     * Toolbar button size
     */
    public static final int TOOL_BAR_SIZE = 40;

    /**
     * Small icon size
     */
    public static final float ICON_SIZE_SMALL = 20f;

    /**
     * Large icon size
     */
    public static final float ICON_SIZE_LARGE = 40f;

    /**
     * Default height
     */
    public static final float HEIGHT_DEFAULT = 60f;

    /**
     * Standard spacing
     */
    public static final float SPACING = 8f;

    // ==================== Corner Radius Constants ====================

    /**
     * Standard corner radius
     */
    public static final float CORNER_RADIUS = 8f;

    /**
     * Small corner radius
     */
    public static final float CORNER_RADIUS_SMALL = 5f;

    // ==================== Stroke Width Constants ====================

    /**
     * Thin stroke width
     */
    public static final float LINE_WIDTH_THIN = 2f;

    /**
     * Medium stroke width
     */
    public static final float LINE_WIDTH_MEDIUM = 4f;

    /**
     * Thick stroke width
     */
    public static final float LINE_WIDTH_THICK = 8f;

    // ==================== Text Size Constants ====================

    /**
     * Small text size
     */
    public static final float TEXT_SIZE_SMALL = 12f;

    /**
     * Large text size
     */
    public static final float TEXT_SIZE_LARGE = 18f;

    /**
     * Delete hint text size
     */
    public static final float DELETE_HINT_TEXT_SIZE = 20f;

    // ==================== Zoom Constants ====================

    /**
     * Maximum zoom factor (250%)
     */
    public static final float ZOOM_MAX = 2.5f;

    /**
     * Minimum zoom factor (100%)
     */
    public static final float ZOOM_MIN = MIN_SCALE;

    // ==================== Capacity Constants ====================

    /**
     * Maximum elements count
     */
    public static final int MAX_ITEMS = 100;

    // ==================== Color Constants ====================

    /**
     * Red (ARGB format)
     */
    public static final int COLOR_RED = 0xFFFF0000;

    /**
     * Alpha multiplication factor (0.5 = 50% transparent)
     */
    public static final float ALPHA_HALF = 0.5f;

    /**
     * Semi-transparent dark gray background of the delete hint (#CC333333)
     */
    public static final int DELETE_HINT_BACKGROUND = 0xCC333333;

    /**
     * Semi-transparent red of the active delete hint (#CCFF0000)
     */
    public static final int DELETE_HINT_ACTIVE_COLOR = 0xCCFF0000;

    /**
     * Delete hint text
     */
    @NotNull
    public static final String DELETE_HINT_DRAG_TEXT = "拖动到此处删除";
    /**
     * The two delete-hint strings are literals rather than string resources, so they stay the same
     * for every device locale. Editing them changes the text directly.
     */
    @NotNull
    public static final String DELETE_HINT_RELEASE_TEXT = "松手即可删除";
    
    /**
     * Common tag
     */
    @NotNull
    public static final String TAG = "ImageEditor";
}
