// Stand-in for the terminal's parcelable com.paxdroid.os.MyUsageStats: only the fields the SDK reads.
package com.paxdroid.os;

public class MyUsageStats {
    public String mPackageName;
    public long mBeginTimeStamp;
    public long mEndTimeStamp;
    public long mLastTimeUsed;
    public long mTotalTimeInForeground;
    public int mLaunchCount;
    public int mLastEvent;
}
