/*
 * Clips a FrameLayout's measured height to a fraction, so its content slides open and shut.
 * setExpanded records the target state and either jumps to it or animates towards it; the
 * animator's frames go to ExpansionUpdateListener, which is built with this layout. setExpansion
 * stores the fraction, updates visibility and alpha, and requests a layout so that onMeasure
 * scales the height.
 */
package com.eldetec.free.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.anim.ExpansionUpdateListener;

/**
 * A frame that shows the given fraction (expansion, 0 to 1) of its children's height. It starts
 * collapsed; expand and collapse animate the fraction over 300 ms.
 */
public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 300L;

    private float expansion;
    private boolean expanded;
    private boolean fade;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout starts at 0, so it is GONE, and expanded stays false until expand or
        // setExpanded is called.
        setExpansion(0f);
    }

    /** The state the layout is in or moving to. */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Opens the layout. With fade the children fade in as the layout opens.
     */
    public void expand(boolean animate, boolean fade) {
        this.fade = fade;
        // fade is set only here and kept afterwards. A later collapse therefore also fades out if
        // the last expand asked for fading.
        setExpanded(true, animate);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        float target = expanded ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        // The animation starts from the current expansion, not from 0 or 1, so reversing mid-way
        // continues from where the layout is. For example, collapsing at 0.6 runs from 0.6 to 0
        // over the full 300 ms.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ExpansionUpdateListener(this));
        animator.start();
    }

    public float getExpansion() {
        return expansion;
    }

    public void setExpansion(float expansion) {
        this.expansion = expansion;
        // Only exactly 0 makes the view GONE, so that it takes no space. Any other value, even
        // 0.01, keeps it visible.
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        setAlpha(fade ? expansion : 1f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are first measured at full size, then only the height is scaled. For example,
        // 200 px at expansion 0.25 gives 50 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
