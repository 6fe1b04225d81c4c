/*
 * Items are plain child views stacked at the top of the frame and moved only by translationY,
 * which placeItems derives from the float offset. scroll animates offset with a decelerating
 * ValueAnimator and repositions the items on each frame. At the end it snaps offset to a whole
 * index in 0..count-1 and tells the listener. Items must be set before scroll, since its end step
 * takes the index modulo the item count.
 */
package com.midatix.audiocutter.videomeseringtone.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.midatix.audiocutter.videomeseringtone.view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot machine reel: its items run round in a loop, the current one in the middle. scroll
 * turns the reel by a number of items and, when it stops, reports the middle item counted from 1.
 */
public class WheelView extends FrameLayout {

    public interface ScrollFinishedListener {
        void onScrollFinished(int position);
    }

    private final List<View> itemViews = new ArrayList<>();
    /**
     * Number of items that share the height; 1 means one item fills the whole reel.
     */
    private int visibleItems = 1;
    // Items scrolled so far; the item at this index (modulo the count) is in the middle.
    private float offset;
    private ScrollFinishedListener scrollFinishedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier items; the child order follows the list order, which is what the
     * reported position counts.
     */
    public void setSlotItems(List<ViewProvider> slotItems) {
        removeAllViews();
        itemViews.clear();
        for (ViewProvider provider : slotItems) {
            View itemView = provider.getView();
            itemViews.add(itemView);
            addView(itemView);
        }
    }

    public void setNumberOfVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setWheelBackground(Drawable background) {
        setBackground(background);
    }

    public void setScrollFinishedListener(ScrollFinishedListener listener) {
        scrollFinishedListener = listener;
    }

    /**
     * distance is in items and may exceed the count to turn several rounds; time is the duration
     * in milliseconds.
     */
    public void scroll(int distance, int time) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, offset + distance);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                placeItems();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Example with 5 items: offset 3 and distance 12 end at 15, which wraps to 0, so
                // the listener gets position 1.
                int current = Math.round(offset) % itemViews.size();
                // Snapping keeps offset small and whole, so the next scroll starts from the item
                // now shown.
                offset = current;
                placeItems();
                if (scrollFinishedListener != null) {
                    scrollFinishedListener.onScrollFinished(current + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer division: with height 300 and 3 visible items, each item is 100 tall.
        int itemHeight = height / visibleItems;
        for (View itemView : itemViews) {
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (View itemView : itemViews) {
            // Every item is laid out at the top; placeItems then shifts it with translationY, so
            // layout is not redone while the reel turns.
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
        }
        placeItems();
    }

    // Puts each item at its distance from the middle, wrapped into the loop, so the items above
    // and below the current one show as the reel turns.
    private void placeItems() {
        int count = itemViews.size();
        if (count == 0) {
            return;
        }
        float itemHeight = getHeight() / (float) visibleItems;
        float middleTop = (getHeight() - itemHeight) / 2f;
        for (int i = 0; i < count; i++) {
            // Java's % keeps the sign of i - offset, so adding count and taking % again gives a
            // value from 0 up to count; for example, 5 items, offset 0 and i 4 give 4.
            float distance = ((i - offset) % count + count) % count;
            // Distances past half the loop move to the other side, so in that example item 4 gets
            // -1 and shows just above the middle.
            if (distance >= count / 2f) {
                distance -= count;
            }
            // middleTop centres the current item; with height 300 and 3 visible items, each item
            // is 100 tall and middleTop is 100, so an item at distance -1 sits at 0.
            itemViews.get(i).setTranslationY(middleTop + distance * itemHeight);
        }
    }
}
