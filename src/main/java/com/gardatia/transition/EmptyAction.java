package com.gardatia.transition;

/** NoOpAction under the name transitions without data carry. */
public final class EmptyAction extends com.gardatia.messages.NoOpAction {
}
