/*
 * Immutable help menu entry that holds an id, a label and an icon code; getIcon turns the code
 * into a drawable resource.
 */
package com.galroto.wifi.lifebooster.help;

import androidx.databinding.BaseObservable;

import com.galroto.wifi.lifebooster.R;

public class HelpItem extends BaseObservable {

    public final Integer id;

    public final String content;

    public final Integer icon;

    public HelpItem(Integer id, String content, Integer icon) {
        this.id = id;
        this.content = content;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return content;
    }

    public Integer getIcon() {
        // Codes 1, 2 and 3 to 7 map to fixed drawables. Any other value is returned unchanged, as
        // if it were already a resource id. A null icon throws when the switch unboxes it.
        switch (icon) {
            case 1:
                return R.drawable.ic_settings_grey_24dp;
            case 2:
                return R.drawable.ic_access_point_grey_24dp;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.drawable.ic_comment_text_grey_24dp;
            default:
                return icon;
        }
    }

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
