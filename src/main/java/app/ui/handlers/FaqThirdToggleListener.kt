/*
 * Toggles the third FAQ entry on each click. A collapsed entry expands and its arrow icon turns to
 * 180 degrees, and an expanded entry collapses and the icon goes back to 0.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.ui.binding.ActivityFaqBinding;

class FaqThirdToggleListener(
    @JvmField val binding: ActivityFaqBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.apply {
            val animator: ViewPropertyAnimator

            if (expandableView3.isExpanded) {
                expandableView3.collapse()
                animator = expandIcon3.animate()
                    .rotation(0.0f)
            } else {
                expandableView3.expand(true, true)
                animator = expandIcon3.animate()
                    .rotation(180.0f)
            }
            // rotation sets an absolute angle, so repeated clicks swing the icon between 0 and 180
            // instead of adding up, over 100 ms each time.
            animator.setDuration(100)
                .start()
        }
    }
}
