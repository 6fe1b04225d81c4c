/*
 * Slices are drawn in onDraw from the item list, each centred at i times the sweep angle clockwise
 * from the top. spinTo computes the rotation that brings the chosen slice's centre to the top,
 * adds whole rounds and animates the view's own rotation property. The spinning flag drops calls
 * made while a spin is running.
 */
package com.midatix.audiocutter.videomeseringtone.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.midatix.audiocutter.videomeseringtone.library.model.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel with one coloured slice per item, slice 0 at the top. spinTo turns the whole view the
 * set number of full rounds and stops with the chosen slice at the top, under the pointer the
 * layout puts there, then reports that slice's index.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_MILLIS = 4000;

    public interface LuckyWheelListener {
        void onItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private List<WheelItem> items = new ArrayList<>();
    /**
     * Extra full turns added to each spin before the final stop.
     */
    private int rounds = 1;
    private boolean spinning;
    private LuckyWheelListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<WheelItem> items) {
        this.items = items;
        // Triggers onDraw so the new slices show at once.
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
        // Reducing the current rotation modulo 360 keeps the angles small across repeated spins.
        float from = getRotation() % 360f;
        // Slice index is at the top when the view has turned 360 - index * sweep.
        float rest = ((360f - index * sweep) - from + 720f) % 360f;
        // Example: 8 items give a 45-degree sweep. For index 2 from rotation 0, the target is 270
        // and rest is (270 + 720) % 360 = 270, so with 1 round the view turns from 0 to 630. The
        // +720 keeps the sum positive, since Java's % keeps the sign.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", from, from + rounds * 360f + rest);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listener runs, so the listener may start another spin
                // straight away.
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
        // The smaller half-side, so the wheel fits inside a view that is not square.
        float radius = Math.min(cx, cy);
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            // Canvas angles run clockwise from three o'clock, so the top is -90.
            float middle = -90f + i * sweep;
            slicePaint.setColor(item.color);
            // useCenter true draws a pie slice; it starts half a sweep early so the slice is
            // centred on middle.
            canvas.drawArc(wheelRect, middle - sweep / 2f, sweep, true, slicePaint);
            canvas.save();
            // Turning the canvas by middle + 90 brings the top of the wheel onto this slice, so
            // text drawn above the centre lands inside it; restore then undoes the turn.
            canvas.rotate(middle + 90f, cx, cy);
            // Placed 0.7 of the radius out from the centre, along the slice's middle line.
            canvas.drawText(item.text, cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
    }
}
