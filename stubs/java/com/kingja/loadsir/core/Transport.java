// Stand-in for the LoadSir page-state library (not served): changes a state page's views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
