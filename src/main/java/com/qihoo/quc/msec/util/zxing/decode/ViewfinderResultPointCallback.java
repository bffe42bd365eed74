package com.qihoo.quc.msec.util.zxing.decode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.qihoo.quc.msec.util.zxing.view.ViewfinderView;

/**
 * Shows on the viewfinder the points the decoder finds while it looks for a code.
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Runs on the decode thread; the view keeps the point until its next draw.
        viewfinderView.addPossibleResultPoint(point);
    }
}
