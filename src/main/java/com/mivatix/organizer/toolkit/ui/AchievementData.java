package com.mivatix.organizer.toolkit.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * What an AchievementUnlocked popup shows: a title, an optional subtitle and description, an
 * icon and its colours.
 */
public final class AchievementData {
    public String title = "";
    /**
     * Shown only when not empty; the description is shown only when the subtitle is empty.
     */
    public String subtitle;
    public String description;
    public Drawable icon;
    public int backgroundColor = Color.BLACK;
    public int textColor = Color.WHITE;
}
