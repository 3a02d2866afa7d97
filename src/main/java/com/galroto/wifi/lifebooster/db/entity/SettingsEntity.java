/*
 * Holds one name/value pair as a row of the settings table. The constructor leaves id at 0 until
 * setId fills it in, and name and value cannot change once the object is built.
 */
package com.galroto.wifi.lifebooster.db.entity;

/**
 * One named setting row of the settings table.
 */
public class SettingsEntity {

    private int id;
    private String name;
    private String value;

    public SettingsEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
