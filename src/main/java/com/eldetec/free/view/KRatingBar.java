/*
 * Builds five star ImageViews in the constructor and keeps rating, the count of filled stars, in
 * step with their images. Each star carries its 1-based number as its tag. A click reads that tag
 * into setRating, which clamps the value and repaints, and then tells ratingChangeListener.
 */
package com.eldetec.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. A tap on a star sets the rating to that star's number (1 to 5), fills the
 * stars up to it and reports the rating to ratingChangeListener.
 */
public class KRatingBar extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    /** Called after each tap with the new rating; may be null. */
    public OnRatingChangeListener ratingChangeListener;

    private int rating;

    public KRatingBar(Context context) {
        this(context, null);
    }

    public KRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The size is 40 dp converted to pixels, so on a screen with density 2.0 each star is 80
        // px square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // The tag is the star's 1-based number, and onStarClick reads it back as the new
            // rating.
            star.setTag(i);
            star.setOnClickListener(this::onStarClick);
            addView(star, new LayoutParams(size, size));
        }
        setRating(0);
    }

    private void onStarClick(View star) {
        setRating((Integer) star.getTag());
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(rating);
        }
    }

    public int getRating() {
        return rating;
    }

    /** Fills the first rating stars; does not call the listener. */
    public void setRating(int rating) {
        // Values outside 0 to 5 are clamped: setRating(9) fills all five stars and setRating(-1)
        // fills none.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        // Child i, counted from 0, is filled when i < rating. A rating of 3 fills children 0, 1
        // and 2.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
