// Stand-in for zxing-lite's BarcodeCameraScanActivity (the library is not served here): a camera
// scan activity for zxing Results, with the layout's ViewfinderView (id "viewfinderView") over
// the preview.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.view.viewfinderview.ViewfinderView;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<Result> {
    protected ViewfinderView viewfinderView;

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    @Override
    public void initUI() {
        int id = getViewfinderViewId();
        if (id != 0) viewfinderView = findViewById(id);
        super.initUI();
    }
}
