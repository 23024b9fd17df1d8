/*
 * Small working replacement for the third-party com.eralp.circleprogressview.CircleProgressView,
 * which no registry serves: a progress circle, 0 to 100, drawn as an arc from the start angle over
 * a grey track, with the percentage in its middle when text is enabled. Only the members that
 * MemoryFragment calls, written from those calls.
 */
package com.eralp.circleprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean textEnabled = true;
    private Interpolator interpolator;
    private float startAngle;
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /** Animates the progress from where it stands to the given one over the given milliseconds. */
    public void a(float progress, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            this.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(stroke, stroke, getWidth() - stroke, getHeight() - stroke, 0, 360, false, paint);
        paint.setColor(Color.rgb(0, 120, 215));
        canvas.drawArc(stroke, stroke, getWidth() - stroke, getHeight() - stroke, startAngle, progress * 3.6f, false, paint);
        if (textEnabled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(stroke * 2);
            canvas.drawText((int) progress + "%", getWidth() / 2f, (getHeight() + stroke * 1.5f) / 2f, paint);
        }
    }
}
