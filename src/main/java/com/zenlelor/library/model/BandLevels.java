package com.zenlelor.library.model;

/**
 * An effect: a name and the levels of the five bands in millibels.
 */
public final class BandLevels {
    public String name;
    public short band1;
    public short band2;
    public short band3;
    public short band4;
    public short band5;
}
