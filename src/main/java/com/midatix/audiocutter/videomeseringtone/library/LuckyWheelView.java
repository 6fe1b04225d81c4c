package com.midatix.audiocutter.videomeseringtone.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.midatix.audiocutter.videomeseringtone.library.model.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel with one coloured slice per item and a fixed pointer at the top. spinTo turns the wheel
 * the set number of full rounds and stops with the chosen slice under the pointer, then reports
 * that slice's index.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_MILLIS = 4000;

    public interface LuckyWheelListener {
        void onItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final Path pointer = new Path();
    private List<WheelItem> items = new ArrayList<>();
    private int rounds = 1;
    // Clockwise turn of the wheel in degrees. At 0 the centre of slice 0 is under the pointer.
    private float angle;
    private boolean spinning;
    private LuckyWheelListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.BLACK);
    }

    public void setData(List<WheelItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyWheelListener listener) {
        this.listener = listener;
    }

    public void spinTo(final int index) {
        if (spinning || items.isEmpty()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        // Slice index sits under the pointer when the wheel has turned 360 - index * sweep.
        float rest = ((360f - index * sweep) - angle % 360f + 720f) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, angle + rounds * 360f + rest);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                angle = angle % 360f;
                spinning = false;
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float pointerSize = Math.min(cx, cy) / 8f;
        float radius = Math.min(cx, cy) - pointerSize;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            // Canvas angles run clockwise from three o'clock, so the top is -90.
            float middle = -90f + i * sweep + angle;
            slicePaint.setColor(item.color);
            canvas.drawArc(wheelRect, middle - sweep / 2f, sweep, true, slicePaint);
            canvas.save();
            canvas.rotate(middle + 90f, cx, cy);
            canvas.drawText(item.text, cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
        pointer.reset();
        pointer.moveTo(cx - pointerSize, cy - radius - pointerSize);
        pointer.lineTo(cx + pointerSize, cy - radius - pointerSize);
        pointer.lineTo(cx, cy - radius + pointerSize);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
