package com.s.callback;

/** Told each display request (User Interface Request Data) the reader's display is to show. */
public interface RequestCallback {
    void onResult(com.gardatia.tags.UserInterfaceRequest request);
}
