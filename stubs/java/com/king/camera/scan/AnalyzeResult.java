// Stand-in for jenly1314 camera-scan's AnalyzeResult (the library is not served here): what an
// Analyzer found in one camera frame.
package com.king.camera.scan;

public class AnalyzeResult<T> {
    private final T result;
    private final int imageWidth;
    private final int imageHeight;

    public AnalyzeResult(T result, int imageWidth, int imageHeight) {
        this.result = result;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public T getResult() { return result; }
    public int getImageWidth() { return imageWidth; }
    public int getImageHeight() { return imageHeight; }
}
