// Stand-in for the LoadSir page-state library (not served): one state page (loading, error, empty...).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    protected abstract int onCreateView();

    // Returning true swallows the tap; false lets the OnReloadListener run.
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    // Inflates this state's page into parent; a tap on it goes to onReloadEvent, then to the listener.
    public View createView(ViewGroup parent, OnReloadListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(v.getContext(), v) && listener != null) listener.onReload(v);
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
