/*
 * Forwards each frame of a ValueAnimator to an ExpandableLayout, so the animated value becomes the
 * layout's expansion amount.
 */
package app.ui.anim;

import android.animation.ValueAnimator;

import com.eldetec.free.view.ExpandableLayout;

public class ExpansionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ExpandableLayout layout;

  public ExpansionUpdateListener(ExpandableLayout layout) {
    this.layout = layout;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs an animator that produces Float values; any other value type throws
    // ClassCastException.
    this.layout.setExpansion(((Float) animation.getAnimatedValue()).floatValue());
  }
}
