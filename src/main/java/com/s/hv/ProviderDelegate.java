/*
 * Supplies the backing file and the config that DelegatingProvider uses.
 */
package com.s.hv;

import java.io.File;

public interface ProviderDelegate {

    // 提供给 ContentProvider
    public   File   getFile();

    public com.s.provider.ProtoContentProviderConfig getConfig() ;

}
