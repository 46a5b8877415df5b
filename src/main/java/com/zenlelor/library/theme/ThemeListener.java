/*
 * Callback that ThemeManager.setTheme calls on each registered listener with the new theme.
 */
package com.zenlelor.library.theme;

public interface ThemeListener
{

    public abstract void onThemeChanged(Theme theme);
}
