/*
 * Lazily created singleton that holds the current Theme, saves its index to PreferenceStore and
 * tells registered listeners when it changes. setTheme creates, saves and broadcasts. restoreTheme
 * only reloads the saved index, without notifying anyone. getTheme creates the index 0 (blue)
 * theme if nothing has been set or restored yet.
 */
package com.zenlelor.library.theme;

import com.zenlelor.library.settings.PreferenceStore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ThemeManager
{

    private static ThemeManager instance;
    /**
     * A HashSet, so adding the same listener twice registers it once, and the order of callbacks
     * is unspecified.
     */
    private final Set<ThemeListener> listeners;
    private Theme theme;

    private ThemeManager()
    {
        listeners = new HashSet<>();
    }

    public static ThemeManager getInstance()
    {
        if (instance == null)
        {
            instance = new ThemeManager();
        }
        return instance;
    }

    public final void setTheme(int theme)
    {
        this.theme = Theme.create(theme);
        // The raw index is saved even when it is outside 0 to 4; restoring such an index later
        // also yields YellowTheme.
        PreferenceStore.getInstance().setThemeIndex(theme);
        if (this.theme == null)
        {
            this.theme = Theme.create(0);
        }
        // Each listener gets the same Theme instance.
        Iterator<ThemeListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            iterator.next().onThemeChanged(this.theme);
        }
    }
    
    public final void addListener(ThemeListener listener)
    {
        listeners.add(listener);
    }
    
    public final void restoreTheme()
    {
        // Listeners are not called here, so views that are already registered keep their old theme
        // until setTheme runs.
        theme = Theme.create(PreferenceStore.getInstance().getThemeIndex());
    }

    public final void removeListener(ThemeListener listener)
    {
        listeners.remove(listener);
    }

    public final Theme getTheme()
    {
        // Without a prior setTheme or restoreTheme, the first call creates a BlueTheme and keeps
        // it.
        if (theme == null)
        {
            theme = Theme.create(0);
        }
        return theme;
    }
}
