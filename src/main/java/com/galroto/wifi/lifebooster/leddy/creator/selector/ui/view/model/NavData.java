/*
 * Holds a navigation request: the name of the target screen and an optional argument Bundle, which
 * may also carry an OPERATION_ERROR entry.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model;

import android.os.Bundle;

import javax.annotation.Nullable;

public class NavData implements Cloneable {

    /**
     * Fragment target navigation.
     */
    protected final String path;

    protected Bundle extra;

    public NavData(String path, @Nullable Bundle extra) {
        this.path = path;
        this.extra = extra;
    }

    /**
     * Object.clone makes a shallow copy that shares path and the Bundle; the catch returns null,
     * which does not occur while the class is Cloneable.
     */
    public static NavData createClone(NavData source) {

        NavData clone = null;
        try {
                    clone = (NavData)source.clone();
          } catch(CloneNotSupportedException cnse) {
              /* Ignore exception,return null */
          }

        return clone;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }
}
