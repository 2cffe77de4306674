/*
 * Immutable label–value pair; the line charts turn each one into an entry whose x label is the
 * label.
 */
package com.elsazo.omp.modules.main.fragment.home.widget.Line;

public class ChartValue {
    public final String label;
    public final float value;

    public ChartValue(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }
}
