// Stand-in for the LoadSir page-state library (not served): the target view, wrapped in a FrameLayout that takes its
// place, with one page per state laid over it; one of them (or the target) shows at a time.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final View content;
    private final FrameLayout layout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        this.content = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        layout = new FrameLayout(target.getContext());
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    public void showSuccess() {
        show(null);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(viewOf(callback));
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        View view = viewOf(callback);
        transport.order(view.getContext(), view);
    }

    private View viewOf(Class<? extends Callback> type) {
        View view = views.get(type);
        if (view == null) {
            for (Callback callback : callbacks) {
                if (callback.getClass() == type) view = callback.createView(layout, onReloadListener);
            }
            view.setVisibility(View.GONE);
            layout.addView(view);
            views.put(type, view);
        }
        return view;
    }

    // Shows the given state page, or the target when it is null.
    private void show(View shown) {
        content.setVisibility(shown == null ? View.VISIBLE : View.INVISIBLE);
        for (View view : views.values()) view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
    }
}
