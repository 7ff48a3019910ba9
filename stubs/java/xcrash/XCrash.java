// Stand-in for the xCrash crash reporter (native, can't run on a desktop JVM): init installs no handler.
package xcrash;

import android.content.Context;

public class XCrash {
    public static int init(Context ctx) {
        return 0;
    }
}
