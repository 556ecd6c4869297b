package com.s.api;

import com.gardatia.api.Session;

/** What building the SDK gives: kernel sessions on demand. */
public interface SessionProvider {
    Session openSession();
}
