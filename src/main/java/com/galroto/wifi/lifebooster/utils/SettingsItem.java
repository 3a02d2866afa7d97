/*
 * Holds one settings-list entry: a numeric id, the text shown for it and an icon code, which
 * getIcon turns into a drawable resource.
 */
package com.galroto.wifi.lifebooster.utils;

import com.galroto.wifi.lifebooster.R;

public class SettingsItem {
    public final Integer id;
    public final String content;
    public final Integer icon;

    public SettingsItem(Integer id, String content, Integer icon) {
        this.id = id;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return content;
    }

    public Integer getIcon() {
        // Codes 1, 2 and 3 map to fixed grey drawables; any other value is returned unchanged, so
        // the caller may also pass a drawable id directly.
        switch(icon){
            case 1: return R.drawable.ic_settings_grey_24dp;
            case 2: return R.drawable.ic_access_point_grey_24dp;
            case 3: return R.drawable.ic_comment_text_grey_24dp;
        }
        return icon;
    }

    public Integer getId() {
        return id;
    }
}
