package com.gardatia.transport;

import com.gardatia.transition.Transition;

/** Carries transitions between the kernel's stages. */
public interface TransportService {
    void submit(Transition transition);
}
