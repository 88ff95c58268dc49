// Stand-in for the terminal's native PED input library (pax.util.PedNative): only the calls the SDK makes.
package pax.util;

import java.io.IOException;

/**
 * No device work: both calls answer success (0).
 */
public class PedNative {
    public static char cancelPedInput() throws IOException { return 0; }
    public static int CustomPedInputKey(int keyCode) throws IOException { return 0; }
}
