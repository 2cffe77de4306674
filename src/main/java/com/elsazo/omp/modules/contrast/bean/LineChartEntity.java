/*
 * Serializable line chart data: axis labels plus named series whose values are kept as strings.
 */
package com.elsazo.omp.modules.contrast.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LineChartEntity implements Serializable {
    public ArrayList<String> axis;
    public ArrayList<SeriesEntity> series;
    public static class SeriesEntity implements Serializable {
        public String name;
        public String value;
    }
}
