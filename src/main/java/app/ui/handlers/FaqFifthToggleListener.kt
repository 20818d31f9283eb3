/*
 * Toggles the fifth FAQ entry on each click. A collapsed entry expands and its arrow icon turns to
 * 180 degrees, and an expanded entry collapses and the icon goes back to 0.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.ui.binding.ActivityFaqBinding;

class FaqFifthToggleListener(
    @JvmField val binding: ActivityFaqBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.apply {
            val animator: ViewPropertyAnimator

            if (expandableView5.isExpanded) {
                expandableView5.collapse()
                animator = expandIcon5.animate()
                    .rotation(0.0f)
            } else {
                expandableView5.expand(true, true)
                animator = expandIcon5.animate()
                    .rotation(180.0f)
            }
            // rotation sets an absolute angle, so repeated clicks swing the icon between 0 and 180
            // instead of adding up, over 100 ms each time.
            animator.setDuration(100)
                .start()
        }
    }
}
