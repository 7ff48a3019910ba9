// Stand-in for Bugly's upgrade module (a vendor's upgrade server): there is no server to ask for an upgrade.
package com.tencent.bugly.beta;

public class Beta {
    public static int upgradeDialogLayoutId;

    public static void checkUpgrade() {
    }
}
