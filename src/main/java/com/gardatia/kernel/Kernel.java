package com.gardatia.kernel;

import com.gardatia.reader.ReaderSession;

/** The kernel a session runs on: the reader session under the name the SDK builder knows it by. */
public interface Kernel extends ReaderSession {
}
