/*
 * Holds one light preset: a name, white, blue and red channel values, an id, and a flag marking
 * presets built in code. The four-argument constructor leaves factoryPreset false, and because the
 * flag has no setter, only the five-argument constructor can set it. The empty constructor leaves
 * every field at its default.
 */
package com.galroto.wifi.lifebooster.light.colors.data.db.entity;

/**
 * A light preset (white, blue and red channel values) of the own_light_colors table. Factory
 * presets are built in code and never stored.
 */
public class LightColorsEntity {

    /**
     * Zero until setId is called, since none of the constructors assign it.
     */
    private int id;
    private String name;
    private int white;
    private int blue;
    private int red;
    private boolean factoryPreset;

    public LightColorsEntity() {
    }

    public LightColorsEntity(String name, int white, int blue, int red) {
        this.name = name;
        this.white = white;
        this.blue = blue;
        this.red = red;
    }

    public LightColorsEntity(String name, int white, int blue, int red, boolean factoryPreset) {
        this(name, white, blue, red);
        this.factoryPreset = factoryPreset;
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

    public void setName(String name) {
        this.name = name;
    }

    public int getWhite() {
        return white;
    }

    public void setWhite(int white) {
        this.white = white;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public boolean isFactoryPreset() {
        return factoryPreset;
    }
}
