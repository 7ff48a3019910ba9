package com.ellevik.hichat.generated.callback;

// Forwards clicks to the binding, tagged with the id of the source view.
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed at construction. One Listener can serve several views and tell them apart by this id.
     */
    final int mSourceId;
    
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    
    @Override
    public void onClick(android.view.View view) {
            this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }

    public interface Listener {
        
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
