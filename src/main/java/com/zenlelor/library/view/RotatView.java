/*
 * Draws a rotary knob made of three parts: a thumb image, a ring of dots from -120 to +120 degrees
 * that light up to the current angle, and an indicator rotated to that angle. Dragging turns the
 * angle by the signed angle the finger sweeps around the center, clamps it, and reports it to the
 * listener as progress from 0 to 1. setProgress moves the angle the other way, without reporting
 * it. onSizeChanged loads any missing images and sets all bounds, so it must run before onDraw.
 * The pressed flag links touch handling, refreshState and the choice of thumb.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public class RotatView extends View
{

    //界线之间的间隔
    private int thumbSpacing = 14;

    //角度
    private float angle = -120;

    //界线个数
    private int tickCount = 8;

    private Drawable dotDrawable;
    private Drawable dotLightDrawable;
    private Drawable indicatorDrawable;
    private Drawable pressedThumb;
    private Drawable thumbDrawable;

    public RotatView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Only the thumb comes from resources here; the other images arrive through setDrawables
        // or are loaded in onSizeChanged.
        thumbSpacing = getResources().getDimensionPixelSize(R.dimen.equalizer_thumb_spacing);
        thumbDrawable = getResources().getDrawable(R.drawable.equalizer_circle_thumb);
    }

    //当前状态
    private void refreshState()
    {
        // Before setDrawables and layout there is no indicator yet; onSizeChanged loads one.
        if (indicatorDrawable != null)
        {
            // Disabled takes priority over pressed, and pressed over the plain enabled look.
            if (!isEnabled())
            {
                indicatorDrawable.setState(DrawableStates.DISABLED_STATE);
            }
            else if (pressed)
            {
                indicatorDrawable.setState(DrawableStates.PRESSED_STATE);
            } else
            {
                indicatorDrawable.setState(DrawableStates.ENABLED_STATE);
            }
        }
        postInvalidate();
    }

    //高分辨率
    public void setHighResolution()
    {
        tickCount = 15;
        postInvalidate();
    }

    //进度
    public void setProgress(double progress)
    {
        // Maps 0..1 onto -120..120 degrees and truncates toward zero: 0.5 gives 0, 0.25 gives -60,
        // and 0.2501 gives -59.
        int newAngle = (int) (240.0 * progress - 120.0);
        if (angle != newAngle)
        {
            angle = newAngle;
            postInvalidate();
        }
    }

    //图标
    public void setDrawables(Drawable dots, Drawable indicator, Drawable pressed)
    {
        // dots is expected to be a state-list image: setting each state in turn and reading
        // getCurrent picks out the normal dot and the lit dot.
        dots.setState(DrawableStates.ENABLED_STATE);
        Drawable dot = dots.getCurrent();
        dots.setState(DrawableStates.PRESSED_STATE);
        Drawable dotLight = dots.getCurrent();
        // Bounds from the images being replaced carry over, so a swap after layout keeps the
        // positions; before layout, onSizeChanged sets the bounds.
        if (dotDrawable != null) dot.setBounds(dotDrawable.getBounds());
        if (dotLightDrawable != null) dotLight.setBounds(dotLightDrawable.getBounds());
        if (indicatorDrawable != null)
        {
            indicator.setBounds(indicatorDrawable.getBounds());
        }
        if (pressedThumb != null)
        {
            pressed.setBounds(pressedThumb.getBounds());
        }
        dotDrawable = dot;
        dotLightDrawable = dotLight;
        this.indicatorDrawable = indicator;
        pressedThumb = pressed;
        refreshState();
    }

    private RotatChangeListener listener;

    public void setListener(RotatChangeListener listener)
    {
        this.listener = listener;
    }

    protected void onDraw(Canvas canvas)
    {
        Drawable drawable;
        if (pressed)
        {
            drawable = pressedThumb;
        } else
        {
            drawable = thumbDrawable;
        }
        drawable.draw(canvas);
        // With 8 ticks the step is 30, and nine dots are drawn at -120, -90 ... 120; with 15 ticks
        // the step is 16, and sixteen dots are drawn.
        int step = 240 / tickCount;
        int i = -120;
        while (i <= 120)
        {
            Drawable drawable1;
            canvas.save();
            canvas.rotate(i, centerX, centerY);
            // A dot lights when it lies at or before the angle, but none light at the minimum;
            // with 8 ticks and an angle of 0, the five dots from -120 to 0 light.
            if (isEnabled() && angle != -120 && i <= angle)
                drawable1 = dotLightDrawable;
            else
                drawable1 = dotDrawable;
            drawable1.draw(canvas);
            canvas.restore();
            i += step;
        }
        canvas.save();
        // Positive angles turn clockwise around the view center.
        canvas.rotate(angle, centerX, centerY);
        indicatorDrawable.draw(canvas);
        canvas.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When both sides exceed 10 px the view becomes a square of the smaller side. A height of
        // 10 or less makes it as tall as it is wide. A width of 10 or less falls back to View's
        // default measuring.
        if (width > 10)
        {
            if (height > 10)
            {
                int min = Math.min(width, height);
                setMeasuredDimension(min, min);
            } else
            {
                setMeasuredDimension(width, width);
            }
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    float centerY;
    float centerX;

    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        if (newWidth != 0 && newHeight != 0)
        {
            centerX = newWidth / 2;
            centerY = newHeight / 2;
            // Dot size is a twentieth of the smaller side, kept within 6..30 px; the thumb gets
            // what remains after one spacing and one dot on each side.
            int dotSize = Math.max(Math.min(newWidth, newHeight) / 20, 6);
            dotSize = Math.min(dotSize, 30);
            int indicatorSize = (Math.min(newWidth, newHeight) - thumbSpacing * 2) - dotSize * 2;
            if (indicatorDrawable == null)
            {
                indicatorDrawable = getResources().getDrawable(R.drawable.blue_equalizer_indicator);
            }
            if (pressedThumb == null)
            {
                pressedThumb = getResources().getDrawable(R.drawable.blue_equalizer_circle_thumb_pressed);
            }
            if (dotDrawable == null)
            {
                dotDrawable = getResources().getDrawable(R.drawable.equalizer_dot);
            }
            if (dotLightDrawable == null)
            {
                dotLightDrawable = getResources().getDrawable(R.drawable.blue_equalizer_dot_light);
            }
            thumbDrawable.setBounds(0, 0, indicatorSize, indicatorSize);
            dotDrawable.setBounds(0, 0, dotSize, dotSize);
            thumbDrawable.getBounds().offset((newWidth - indicatorSize) / 2, (newHeight - indicatorSize) / 2);
            // Example: a 300 px square with a 14 px spacing gives 15 px dots and a 242 px thumb at
            // (29,29); the dot sits at x 142, y 0, straight above the center.
            dotDrawable.getBounds().offset((newWidth - dotSize) / 2, ((newHeight - indicatorSize) - (dotSize * 2) - (thumbSpacing * 2)) / 2);
            // copyBounds gives each image its own Rect, so the indicator and pressed thumb share
            // the thumb's box and the lit dot shares the dot's box without sharing one object.
            indicatorDrawable.setBounds(thumbDrawable.copyBounds());
            pressedThumb.setBounds(thumbDrawable.copyBounds());
            dotLightDrawable.setBounds(dotDrawable.copyBounds());
        }
    }

    private PointF touchPoint = new PointF();
    private boolean pressed;

    //终点进行计算
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        if (!isEnabled())
        {
            // Returning false leaves the gesture unconsumed, so a disabled knob gets no further
            // events from it.
            return false;
        }
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // The last touch point is the reference for the next move, so turns add up step by
                // step and a long drag can sweep more than 180 degrees in total.
                touchPoint.set(motionEvent.getX(), motionEvent.getY());
                pressed = true;
                refreshState();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                refreshState();
                break;
            case MotionEvent.ACTION_MOVE:
                float oldAngle = angle;
                float centerX;
                float centerY;
                float touchX;
                float touchY;
                float eventX;
                float eventY;
                float vxStart;
                float vyStart;
                float vxEnd;
                float vyEnd;
                float denom;
                float deltaAngle;
                centerX = this.centerX;
                centerY = this.centerY;
                touchX = this.touchPoint.x;
                touchY = this.touchPoint.y;
                eventX = motionEvent.getX();
                eventY = motionEvent.getY();
                vxStart = touchX - centerX;
                vyStart = touchY - centerY;
                vxEnd  = eventX - centerX;
                vyEnd = eventY - centerY;
                denom = (float) Math.sqrt(vxStart * vxStart + vyStart * vyStart) * (float) Math.sqrt(vxEnd * vxEnd + vyEnd * vyEnd);
                if (denom == 0.0f)
                {
                    // A move onto or off the exact center has no direction, so it turns nothing.
                    deltaAngle = 0;
                } else
                {
                    float dot = vxStart * vxEnd + vyStart * vyEnd;
                    // The acos result is only the size of the turn, 0..180 degrees; the sign of
                    // the cross product supplies the direction.
                    // Rounding can put the cosine of a tiny or no turn just past 1, where acos is
                    // NaN.
                    float raw = (float) Math.acos(Math.max(-1f, Math.min(1f, dot / denom)));
                    float deg = (float) Math.toDegrees(raw);
                    PointF vStart = new PointF(vxStart, vyStart);
                    PointF vEnd = new PointF(vxEnd, vyEnd);
                    // Screen y grows downward, so a positive cross product is a clockwise turn,
                    // matching Canvas rotation. Example: from (10,0) to (0,10) gives a cosine of
                    // 0, 90 degrees and a cross product of 100, so the turn is +90.
                    float cross = vStart.x * vEnd.y - vEnd.x * vStart.y;
                    if (cross < 0.0f)
                    {
                        deg = -deg;
                    }
                    deltaAngle = deg;
                }
                this.angle = oldAngle + deltaAngle;
                // Clamped to the range of the dots; the listener still hears every move, even one
                // that leaves the clamped angle unchanged.
                this.angle = Math.min(120, Math.max(-120, this.angle));
                if (listener != null) listener.onAngleChanged(this, (angle + 120) / 240f);
                touchPoint.set(motionEvent.getX(), motionEvent.getY());
                postInvalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Updates the indicator state; onDraw also reads isEnabled to decide whether any dots
        // light.
        refreshState();
    }
}
