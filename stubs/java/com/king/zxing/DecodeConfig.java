// Stand-in for zxing-lite's DecodeConfig (the library is not served here): the hints and the part
// of the frame a decoding analyzer reads.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
    /**
     * Starts as null, unlike zxing-lite's DecodeConfig, whose hints start as
     * DecodeFormatManager.DEFAULT_HINTS.
     */
    private Map<DecodeHintType, Object> hints;
    private boolean fullAreaScan;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public Map<DecodeHintType, Object> getHints() { return hints; }
    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) { this.hints = hints; return this; }
    public boolean isFullAreaScan() { return fullAreaScan; }
    public DecodeConfig setFullAreaScan(boolean fullAreaScan) { this.fullAreaScan = fullAreaScan; return this; }
    public float getAreaRectRatio() { return areaRectRatio; }
    public DecodeConfig setAreaRectRatio(float ratio) { areaRectRatio = ratio; return this; }
    public int getAreaRectVerticalOffset() { return areaRectVerticalOffset; }
    public DecodeConfig setAreaRectVerticalOffset(int offset) { areaRectVerticalOffset = offset; return this; }
    public int getAreaRectHorizontalOffset() { return areaRectHorizontalOffset; }
    public DecodeConfig setAreaRectHorizontalOffset(int offset) { areaRectHorizontalOffset = offset; return this; }
}
