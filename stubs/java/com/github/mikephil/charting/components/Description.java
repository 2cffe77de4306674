// Stand-in for MPAndroidChart's Description (the library is not served here): a text drawn at the
// chart's bottom right while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty here, unlike the library's "Description Label" default.
     */
    private String text = "";

    public Description() {
        mTextSize = 8f;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
