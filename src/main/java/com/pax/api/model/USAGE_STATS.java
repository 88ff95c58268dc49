package com.pax.api.model;

/**
 * Usage of one package over an interval, as MiscSettings.queryUsageStats reports it; times are
 * milliseconds since the epoch, totalTimeInForeground a duration in milliseconds.
 */
public class USAGE_STATS {
    public String packageName;
    /**
     * Nothing checks that begin is before end or that values are positive.
     */
    public long beginTimeStamp;
    public long endTimeStamp;
    public long lastTimeUsed;
    public long totalTimeInForeground;
    public int launchCount;
    public int lastEvent;

    /**
     * Stores the arguments as given; null packageName is accepted.
     */
    public USAGE_STATS(String packageName, long beginTimeStamp, long endTimeStamp, long lastTimeUsed,
                       long totalTimeInForeground, int launchCount, int lastEvent) {
        this.packageName = packageName;
        this.beginTimeStamp = beginTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.lastTimeUsed = lastTimeUsed;
        this.totalTimeInForeground = totalTimeInForeground;
        this.launchCount = launchCount;
        this.lastEvent = lastEvent;
    }
}
