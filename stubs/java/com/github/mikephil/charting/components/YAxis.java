// Stand-in for MPAndroidChart's YAxis (the library is not served here): 10% space is left above
// and below the data unless the range is set by hand.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private float mMinWidth = 0f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public float getMinWidth() { return mMinWidth; }
    public void setMinWidth(float minWidth) { mMinWidth = minWidth; }

    /**
     * Fixed at 10% here; the library defaults to 10% but lets setSpaceTop change it.
     */
    @Override
    protected float spaceTop() { return 0.1f; }

    @Override
    protected float spaceBottom() { return 0.1f; }
}
