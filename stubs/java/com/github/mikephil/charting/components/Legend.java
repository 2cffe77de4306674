// Stand-in for MPAndroidChart's Legend (the library is not served here): a row of colour keys with
// labels drawn under the chart while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public Legend() {
        mTextSize = 10f;
        mYOffset = 3f;
    }
}
