// Stand-in for the terminal's RPC client to the secure processor (pax.util.RpcClient): only the members the SDK uses.
package pax.util;

import com.pax.api.PosSideException;

/**
 * One shared client; mLock serializes the managers' native calls.
 */
public class RpcClient {
    private static final RpcClient INSTANCE = new RpcClient();

    public final Object mLock = new Object();

    private RpcClient() {
    }

    public static RpcClient getInstance() throws PosSideException { return INSTANCE; }

    /** A manager registers (true) or unregisters (false); nothing to track here. */
    public static void synManagersStatus(Object manager, boolean active) { }

    /** Called by each manager's finalize on the shared client; the client stays usable. */
    @Override
    public void finalize() { }
}
