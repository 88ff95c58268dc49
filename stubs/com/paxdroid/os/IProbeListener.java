// Stand-in for the terminal's AIDL callback com.paxdroid.os.IProbeListener: a type only, the SDK calls none of its methods.
package com.paxdroid.os;

import android.os.IInterface;

public interface IProbeListener extends IInterface {
}
