/*
 * Holds a time string and a status string with getters and setters. The int constants CHECK_TIME =
 * 0 and UNCHECK_TIME = 1 are separate from staus, which holds a String.
 */
package com.taltador.yxg.model;

public class SpikeTopTimeMoudle {
    public static final int CHECK_TIME = 0, UNCHECK_TIME = 1;
    private String time, staus;

    public SpikeTopTimeMoudle() {
    }

    public SpikeTopTimeMoudle(String time, String staus) {
        this.time = time;
        this.staus = staus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStaus() {
        return staus;
    }

    public void setStaus(String staus) {
        this.staus = staus;
    }
}
