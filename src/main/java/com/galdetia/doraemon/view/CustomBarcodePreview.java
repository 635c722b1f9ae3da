/*
 * Overrides how BarcodeView sizes its scanning frame, so that the frame sits above the middle of
 * the preview instead of at its centre.
 */
package com.galdetia.doraemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Size;

public class CustomBarcodePreview extends BarcodeView {

    public CustomBarcodePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Rect calculateFramingRect(Rect container, Rect surface) {
        Rect framingRect = new Rect(container);
        framingRect.intersect(surface);

        Size framingRectSize = getFramingRectSize();
        double marginFraction = getMarginFraction();
        if (framingRectSize != null) {
            // Make sure the frame fits inside the current surface
            int horizontalMargin = Math.max(0, (framingRect.width() - framingRectSize.width) / 2);
            int verticalMargin = Math.max(0, (framingRect.height() - framingRectSize.height) / 2);
            framingRect.inset(horizontalMargin, verticalMargin);
            // move centre above
            framingRect.offset(0, -framingRect.width() / 2);
            return framingRect;
        }

        // Apply the margin, then square the framingRect
        int margin = (int) Math.min(framingRect.width() * marginFraction, framingRect.height() * marginFraction);
        framingRect.inset(margin, margin);

        if (framingRect.height() > framingRect.width()) {
            // Trims the height to match the width. With fraction 0.1 on 1080x1920, the margin is
            // 108, leaving 864x1704; removing 420 from top and bottom gives 864x864, which is then
            // raised by 432. A frame wider than it is tall is neither squared nor moved.
            framingRect.inset(0, (framingRect.height() - framingRect.width()) / 2);
            // move centre above the reticle
            framingRect.offset(0, -framingRect.width() / 2);
        }
        return framingRect;
    }
}
