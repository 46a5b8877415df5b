/*
 * Custom slider view with a rounded track, a filled progress bar, an optional thumb drawable and,
 * in vertical mode, scale ticks beside the track. Progress is a float kept in 0..1. Every change,
 * whether from setProgress, layout or touch, goes through updateProgress, which recomputes the
 * filled rect and the thumb position, redraws, and tells the listener whether the value moved into
 * another sixth. onSizeChanged must run before drawing or touch handling, since it builds the
 * track rect and the tick rectangles that onDraw and onTouchEvent use. The colorProgressBar
 * styleable supplies the starting progress, thickness, thumb, colours and orientation.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import lanrilor.equalizer.bassbooster.virtualizer.music.mp3.pro.R;

public class ColorProgressBar extends View {

    /**
     * Pins a value into 0..1: 1.2 gives 1, -0.1 gives 0 and 0.4 stays 0.4. NaN is returned
     * unchanged, because both comparisons are false for it.
     */
    private static float clamp(float v) {
        float r;
        if (v > 1) {
            r = 1;
        } else if (v < 0) {
            r = 0;
        } else {
            r = v;
        }
        return r;
    }

    private void updateProgress(boolean isUser, float progress) {
        progress = clamp(progress);
        // Progress is split into six steps; the listener is told when the step changes, e.g.
        // 0.30→0.33 stays in step 1, and 0.30→0.34 moves to step 2.
        int newStep = (int) (progress * 6.0f);
        int oldStep = (int) (this.progress * 6.0f);
        boolean stepChanged = newStep != oldStep;
        // The old value must be read for the step check before it is overwritten here.
        this.progress = progress;
        if (this.vertical) {
            // Vertical fill grows up from the bottom. With track top 10, bottom 110 and progress
            // 0.25, the fill top is 100 × 0.75 + 10 = 85, so 85..110 is filled.
            this.progressRect.set(this.trackRect.left, (this.trackRect.height() * (1 - progress)) + this.trackRect.top, this.trackRect.right, this.trackRect.bottom);
        } else {
            // Horizontal fill grows rightward from the track's left edge.
            this.progressRect.set(this.trackRect.left, this.trackRect.top, this.trackRect.width() * progress + this.trackRect.left, this.trackRect.bottom);
        }
        if (this.vertical) {
            // Since onSizeChanged insets the track by half the thumb height, a thumb at offset
            // trackHeight × (1 - progress) has its centre on the fill's top edge. At progress 0 it
            // sits flush with the view's bottom.
            this.thumbBounds.offsetTo(0, (int) (this.trackRect.height() * (1 - progress)));
        } else {
            // Likewise, the thumb's left edge at trackWidth × progress puts its centre on the
            // fill's right edge.
            this.thumbBounds.offsetTo((int) (this.trackRect.width() * progress), 0);
        }
        invalidate();
        if (this.listener != null) {
            // The listener gets the clamped value. isUser is true only for calls made from
            // onTouchEvent.
            this.listener.onProgressChanged(this, isUser, progress, stepChanged);
        }
    }

    private void updateDrawableState() {
        // A bar declared without a thumb has no thumb state to set.
        if (this.thumb != null) {
            // A disabled bar shows the disabled state even during a drag.
            if (!isEnabled()) {
                this.thumb.setState(DrawableStates.DISABLED_STATE);
            } else if (this.dragging) {
                this.thumb.setState(DrawableStates.PRESSED_STATE);
            } else {
                this.thumb.setState(DrawableStates.ENABLED_STATE);
            }
        }
        // postInvalidate is used here, while updateProgress uses invalidate.
        postInvalidate();
    }

    private final int segments = 4;
    private Drawable thumb;
    private RectF trackRect;
    private Rect thumbBounds;
    /**
     * Last touch point. Drag moves are measured from it and it is reset after each one.
     */
    private PointF touchOrigin;
    private RectF progressRect;
    private float progress = 0f;
    private int trackThickness = 6;
    /**
     * Colours are ARGB ints. The attributes read in the constructor can override them.
     */
    private int progressColor = 0xff40ffac;
    private int backgroundColor = 0xffcccccc;
    private int tickColor = 0xff3e4347;
    /**
     * Distance between the track and its ticks, set in onSizeChanged.
     */
    private float tickGap;
    /**
     * Inset of the first and last tick from the track's ends, set in onSizeChanged.
     */
    private float tickTopOffset;
    private boolean vertical = false;
    /**
     * True from a down event on the thumb until the next event that is neither a down nor a move.
     */
    private boolean dragging = false;
    private ProgressChangeListener listener;
    private Paint paint;
    /**
     * Both tick rectangles are created in onSizeChanged and only moved, not resized, in onDraw.
     */
    private RectF longTick;
    private RectF shortTick;
    private int cornerRadius = 4;

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        this.thumbBounds = new Rect();
        this.touchOrigin = new PointF();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.colorProgressBar);
        // The starting progress is clamped into 0..1.
        this.progress = clamp(array.getFloat(R.styleable.colorProgressBar_progress, this.progress));
        this.trackThickness = array.getDimensionPixelOffset(R.styleable.colorProgressBar_trackThickness, this.trackThickness);
        // No thumb attribute leaves thumb null; measuring, layout and drawing each handle that
        // case.
        this.thumb = array.getDrawable(R.styleable.colorProgressBar_thumb);
        this.progressColor = array.getColor(R.styleable.colorProgressBar_progressColor, this.progressColor);
        this.backgroundColor = array.getColor(R.styleable.colorProgressBar_trackColor, this.backgroundColor);
        this.vertical = array.getBoolean(R.styleable.colorProgressBar_vertical, this.vertical);
        // The TypedArray is recycled once every attribute has been read.
        array.recycle();
    }

    public final void setThumb(Drawable t) {
        this.thumb = t;
        updateDrawableState();
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float p) {
        // Reported to the listener with isUser false.
        updateProgress(false, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(this.trackRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // The track height minus both insets is split into four gaps, giving five long tick
        // positions. With height 200 and inset 3 the gap is 48.5, so long ticks sit at top + 3,
        // 51.5, 100, 148.5 and 197, with a short tick halfway between each pair.
        float gapAvailable = (this.trackRect.height() - (this.tickTopOffset * 2.0f)) / 4.0f;
        if (this.vertical) {
            // scale marks on both sides of the track: five long ticks with short ticks between them
            int i = 0;
            while (i < 5) {
                this.paint.setColor(this.tickColor);
                // Each long tick is drawn twice: once its own width plus tickGap left of the
                // track, and once tickGap right of it.
                this.longTick.offsetTo((this.trackRect.left - this.longTick.width()) - this.tickGap, (this.trackRect.top + (((float) i) * gapAvailable)) + this.tickTopOffset);
                canvas.drawRoundRect(this.longTick, 2.0f, 2.0f, this.paint);
                this.longTick.offsetTo(this.trackRect.right + this.tickGap, (this.trackRect.top + (((float) i) * gapAvailable)) + this.tickTopOffset);
                canvas.drawRoundRect(this.longTick, 2.0f, 2.0f, this.paint);
                // Only four short ticks fit, one in each gap between long ticks.
                if (i < 4) {
                    this.shortTick.offsetTo((this.trackRect.left - this.shortTick.width()) - this.tickGap, ((this.trackRect.top + (((float) i) * gapAvailable)) + (gapAvailable / 2.0f)) + this.tickTopOffset);
                    canvas.drawRoundRect(this.shortTick, 2.0f, 2.0f, this.paint);
                    this.shortTick.offsetTo(this.trackRect.right + this.tickGap, ((this.trackRect.top + (((float) i) * gapAvailable)) + (gapAvailable / 2.0f)) + this.tickTopOffset);
                    canvas.drawRoundRect(this.shortTick, 2.0f, 2.0f, this.paint);
                }
                i++;
            }
        }
        // At zero progress no fill is drawn. A disabled bar draws the fill in a fixed colour
        // constant instead of progressColor.
        if (this.progress > 0.0f) {
            this.paint.setColor(isEnabled() ? this.progressColor : -8355712);
            canvas.drawRoundRect(this.progressRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        }
        if (this.thumb != null) {
            // Bounds are applied on every draw, because updateProgress only moves thumbBounds.
            this.thumb.setBounds(this.thumbBounds);
            this.thumb.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.vertical) {
            // Without an exact size the cross axis is forced to the thumb size, or to the track
            // thickness when there is no thumb.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.thumb != null ? this.thumb.getIntrinsicWidth() : this.trackThickness, MeasureSpec.EXACTLY);
            }
        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.thumb != null ? this.thumb.getIntrinsicHeight() : this.trackThickness, MeasureSpec.EXACTLY);
        }
        // The main axis keeps the spec it was given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float maxX;
        float maxY;
        // Sizes are in dp. On a display with density 2, the 16 dp long tick is 32 px, ticks are 2
        // px thick, and short ticks are a third as long.
        float longTickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics());
        float tickThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics());
        this.tickGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        this.tickTopOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        this.longTick = new RectF(0.0f, 0.0f, longTickLength, tickThickness);
        this.shortTick = new RectF(0.0f, 0.0f, longTickLength / 3.0f, tickThickness);
        if (this.thumb != null) {
            if (this.vertical) {
                // A vertical thumb is scaled to the view width, keeping its aspect ratio, and
                // starts at the bottom. An intrinsic 40×20 thumb in a view 60 wide becomes 60×30
                // at (0, h - 30).
                this.thumbBounds.set(0, h - ((int) ((((float) this.thumb.getIntrinsicHeight()) * ((float) w)) / ((float) this.thumb.getIntrinsicWidth()))), w, h);
            } else {
                // A horizontal thumb is scaled to the view height and starts at the left. An
                // intrinsic 20×40 thumb in a view 60 high becomes 30 wide.
                this.thumbBounds.set(0, 0, (int) ((((float) this.thumb.getIntrinsicWidth()) * ((float) h)) / ((float) this.thumb.getIntrinsicHeight())), h);
            }
        } else if (this.vertical) {
            // Without a thumb, the bounds are a square the size of the cross axis, placed at the
            // start of the track.
            this.thumbBounds.set(0, h - w, w, h);
        } else {
            this.thumbBounds.set(0, 0, h, h);
        }
        float minX;
        float minY;
        if (this.vertical) {
            // The track is centred across the view and inset along it by half the thumb. For
            // example, w 60 and thickness 6 give track x 27..33.
            minX = ((float) (w - this.trackThickness)) / 2.0f;
            maxX = ((float) w) - minX;
            minY = this.thumb != null ? this.thumbBounds.height() / 2.0f : 0.0f;
            maxY = ((float) h) - minY;
        } else {
            minX = this.thumb != null ? this.thumbBounds.width() / 2.0f : 0.0f;
            minY = ((float) (h - this.trackThickness)) / 2.0f;
            maxX = ((float) w) - minX;
            maxY = ((float) h) - minY;
        }
        this.trackRect.set(minX, minY, maxX, maxY);
        // Re-applies the current progress to the new track. The value itself is unchanged, so
        // stepChanged is false.
        updateProgress(false, this.progress);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Doubles as the return value; it becomes true only when the event is consumed.
        boolean contains = false;
        // A disabled bar returns false and consumes nothing.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float rawX = event.getX();
                    float rawY = event.getY();
                    // the thumb also accepts touches up to 15 px outside its bounds
                    if (this.thumbBounds.left < this.thumbBounds.right && this.thumbBounds.top < this.thumbBounds.bottom
                            && rawX >= this.thumbBounds.left - 15 && rawX < this.thumbBounds.right + 15
                            && rawY >= this.thumbBounds.top - 15 && rawY < this.thumbBounds.bottom + 15) {
                        contains = true;
                    }
                    // A hit on the thumb starts a drag without moving the progress.
                    if (contains) {
                        this.touchOrigin.set(event.getX(), event.getY());
                        this.dragging = true;
                        updateDrawableState();
                        break;
                    }
                    // a touch on the track jumps straight to that position
                    if (this.vertical && event.getY() <= this.trackRect.bottom && event.getY() >= this.trackRect.top) {
                        updateProgress(true, (this.trackRect.bottom - event.getY()) / this.trackRect.height());
                    } else if (!this.vertical && event.getX() <= this.trackRect.right && event.getX() >= this.trackRect.left) {
                        updateProgress(true, (event.getX() - this.trackRect.left) / this.trackRect.width());
                    }
                    this.touchOrigin.set(event.getX(), event.getY());
                    // Breaking out sets the return value to true below, so every down event is
                    // consumed while enabled and the rest of the gesture still arrives.
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    if (this.dragging) {
                        if (this.vertical) {
                            // Moving the finger down lowers a vertical bar. With a track 100 tall,
                            // a 20 px downward move subtracts 0.2.
                            this.updateProgress(true, this.progress - ((event.getY() - this.touchOrigin.y) / this.trackRect.height()));
                        } else {
                            this.updateProgress(true, this.progress + ((event.getX() - this.touchOrigin.x) / this.trackRect.width()));
                        }

                        // The origin is reset after each move, so each event adds only its own
                        // delta to the clamped progress.
                        this.touchOrigin.set(event.getX(), event.getY());
                        break;
                    }
                    // Moves are not consumed unless a thumb drag is in progress.
                    return contains;
                default:
                    // Any other action, such as up or cancel, ends a drag and restores the normal
                    // thumb state.
                    if (this.dragging) {
                        this.touchOrigin.set(event.getX(), event.getY());
                        this.dragging = false;
                        this.updateDrawableState();
                        break;
                    }
                    return contains;
            }
            // Reached only through a break, so every handled action reports true.
            contains = true;
        }
        return contains;
    }

    public final void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the track colour changes; super is not called, so the view's own background is
        // untouched.
        this.backgroundColor = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Refreshes the thumb's drawable state so it shows enabled or disabled.
        updateDrawableState();
    }

    public final void setProgressColor(int color) {
        this.progressColor = color;
        postInvalidate();
    }

}
