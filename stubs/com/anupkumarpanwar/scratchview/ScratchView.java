// Replacement for the ScratchView library (not served by the registries here): a grey layer drawn
// over the prize that the finger scratches away. It reports the cleared share as it goes and
// calls onRevealed once half of the layer is gone, then clears the rest. Hidden and shown
// again, it is covered again.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    private static final int OVERLAY_COLOR = 0xFFA8A8A8;
    // The caller treats a share of 0.5 and more as revealed.
    private static final float REVEAL_SHARE = 0.5f;
    private static final int SAMPLE_STEP = 4;

    public interface IRevealListener {

        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mask;
    private Canvas maskCanvas;
    private float lastX;
    private float lastY;
    private boolean revealed;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.eraseColor(revealed ? Color.TRANSPARENT : OVERLAY_COLOR);
        maskCanvas = new Canvas(mask);
    }

    // The screen hides the card during the wait between two plays; shown again, it is covered again.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && revealed && mask != null) {
            revealed = false;
            mask.eraseColor(OVERLAY_COLOR);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null) {
            canvas.drawBitmap(mask, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mask == null || revealed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                maskCanvas.drawPoint(x, y, brush);
                break;
            case MotionEvent.ACTION_MOVE:
                maskCanvas.drawLine(lastX, lastY, x, y, brush);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        checkRevealed();
        return true;
    }

    private void checkRevealed() {
        int cleared = 0;
        int sampled = 0;
        for (int y = 0; y < mask.getHeight(); y += SAMPLE_STEP) {
            for (int x = 0; x < mask.getWidth(); x += SAMPLE_STEP) {
                sampled++;
                if (Color.alpha(mask.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        float percent = (float) cleared / sampled;
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
        }
        if (percent >= REVEAL_SHARE) {
            revealed = true;
            mask.eraseColor(Color.TRANSPARENT);
            invalidate();
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
    }
}
