package com.s.extension;

import com.s.lifecycle.Initializable;

/**
 * An extension the registry keeps; registering it runs its init().
 */
public interface Extension extends Initializable {
}
