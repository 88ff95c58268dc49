// Stand-in for the terminal's parcelable com.paxdroid.os.PaxOperatorInfo: a type only, the SDK reads none of its members.
package com.paxdroid.os;

public class PaxOperatorInfo {
}
