package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the SlidingMenu library's drawer, under the shortened member names the app calls. It
 * lies over the activity's content: opening shows the menu view at the chosen side and width, with
 * the shadow image along its inner edge; a tap beside the menu or closing hides it. It does not
 * slide, so the touch modes and the fade are accepted and have no effect.
 */
public class SlidingMenu extends FrameLayout implements View.OnClickListener {
    private final LinearLayout drawer;
    private final View shadow;
    private View menu;
    private int side;
    private int menuWidth;
    private int shadowWidth;

    /**
     * Attaches the drawer over the activity's content; the second argument picks window or
     * content in the library and is not needed here.
     */
    public SlidingMenu(Activity activity, int slideStyle) {
        super(activity);
        this.drawer = new LinearLayout(activity);
        this.shadow = new View(activity);
        addView(this.drawer);
        setOnClickListener(this);
        setVisibility(GONE);
        // The library moves the activity's content inside the menu; this stub leaves the content
        // where it is and lies on top of it.
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The side: 0 left, 1 right.
     */
    public void a(int side) {
        this.side = side;
    }

    /**
     * Touch mode over the content.
     */
    public void d(int touchMode) {
    }

    /**
     * Touch mode over the menu.
     */
    public void e(int touchMode) {
    }

    /**
     * Width of the shadow in px.
     */
    public void b(int width) {
        this.shadowWidth = width;
    }

    /**
     * Width of the menu in px.
     */
    public void c(int width) {
        this.menuWidth = width;
    }

    /**
     * The shadow image.
     */
    public void f(int resId) {
        this.shadow.setBackgroundResource(resId);
    }

    /**
     * How far the content fades while the menu slides.
     */
    public void a(float degree) {
    }

    /**
     * The menu's view.
     */
    public void a(View menu) {
        this.menu = menu;
        // Taps on the menu stay in the menu instead of closing it.
        menu.setClickable(true);
    }

    /**
     * Opens the menu.
     */
    public void d() {
        this.drawer.removeAllViews();
        LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(this.shadowWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(this.menuWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (this.side == 0) {
            this.drawer.addView(this.menu, menuParams);
            this.drawer.addView(this.shadow, shadowParams);
        } else {
            this.drawer.addView(this.shadow, shadowParams);
            this.drawer.addView(this.menu, menuParams);
        }
        this.drawer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, this.side == 0 ? Gravity.LEFT : Gravity.RIGHT));
        setVisibility(VISIBLE);
    }

    /**
     * Closes the menu and shows the content.
     */
    public void f() {
        setVisibility(GONE);
    }

    /**
     * Whether the menu is open.
     */
    public boolean g() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View view) {
        f();
    }
}
