/*
 * Gives each execution of the data storage flow a new, empty StorageData with no command set.
 */
package com.lorlatec.storagedata;

import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class StorageResolver implements Resolver<StorageData> {
    @Override
    public StorageData resolve(Execution<StorageData> execution) {
        return new StorageData();
    }
}
