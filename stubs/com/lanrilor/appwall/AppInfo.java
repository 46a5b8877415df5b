package com.lanrilor.appwall;

/**
 * Stand-in for an app that the app wall offers: its store id, icon uri, title and text.
 */
public final class AppInfo {
    private final String id;
    private final String icon;
    private final String title;
    private final String text;

    public AppInfo(String id, String icon, String title, String text) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.text = text;
    }

    public String getId() {
        return this.id;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public String getText() {
        return this.text;
    }
}
