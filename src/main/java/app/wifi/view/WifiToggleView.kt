/*
 * Draws a rounded track with a white knob, and animateToggle slides the knob between the two ends.
 * isOn flips at once and picks the track colour. position is the knob's drawn place, from 0 at the
 * left to 1 at the right, and each animation frame stores it and calls invalidate so that onDraw
 * redraws.
 */
package app.wifi.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Switch-like Wi-Fi toggle: a track and a knob that slides to the other side on animateToggle().
 */
class WifiToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var isOn = false
        private set
    private var position = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null

    fun animateToggle() {
        isOn = !isOn
        animator?.cancel()
        // The animation starts from the current position, not from an end, so a second tap during
        // a slide turns the knob back from where it is.
        animator = ValueAnimator.ofFloat(position, if (isOn) 1f else 0f).apply {
            duration = 250
            addUpdateListener {
                position = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        paint.color = if (isOn) Color.parseColor("#4F7CFF") else Color.parseColor("#6B7280")
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val r = h / 2 - 4
        // The knob centre runs from h/2 to w - h/2. For example, a 100 by 40 view at position 0.5
        // puts the centre at 20 + 60 * 0.5 = 50, with radius 16.
        canvas.drawCircle(h / 2 + (w - h) * position, h / 2, r, paint)
    }
}
