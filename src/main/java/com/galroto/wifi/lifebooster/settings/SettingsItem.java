/*
 * Holds one immutable settings menu entry: an id used for navigation, display text and an icon
 * code that getIcon turns into a drawable resource. toString returns the text.
 */
package com.galroto.wifi.lifebooster.settings;

import androidx.databinding.BaseObservable;

import com.galroto.wifi.lifebooster.R;

public class SettingsItem extends BaseObservable {

    public final Integer id;
    public final String content;

    public final Integer icon;

    public SettingsItem(Integer id, String content,  Integer icon) {
        this.id = id;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return content;
    }

    public Integer getIcon() {
        // Known icon codes map to drawables; anything else is used as-is.
        switch (icon) {
            case 1:
                return R.drawable.ic_settings_grey_24dp;
            case 2:
                return R.drawable.ic_access_point_grey_24dp;
            case 3:
                return R.drawable.ic_comment_text_grey_24dp;
            case 4:
                return R.drawable.ic_ruler_grey_24dp;
        }
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
