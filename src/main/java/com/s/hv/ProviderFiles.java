package com.s.hv;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Functions for storing and loading data to files.
 */
public final class ProviderFiles {

    /**
     * Writes [data] to the file of [build].
     *
     * To reduce the chance that the file is corrupted if something crashes while writing, this
     * function writes the data to a temp file with the suffix `.tmp` at the same directory, and
     * then renames it to the target file if writing succeeded.
     */
    public static final void writeAtomically(ProviderDelegate build, byte[] data) throws IOException {

        File file = build.getFile() ;
        // The temp file lives in the target's directory so renameTo stays within one filesystem.
        File tmpFile = File.createTempFile(  file.getName(),  ".tmp",  file.getParentFile() );

        // After a successful rename the temp path no longer exists, so the delete in finally has
        // nothing left to remove.
        try {
            try (FileOutputStream outputStream = new FileOutputStream(tmpFile)) {
                outputStream.write(data);
                // sync forces the bytes to disk before the rename makes them visible under the
                // target name.
                outputStream.getFD().sync();
            }

            if ( tmpFile.renameTo(file) ) {
                return ;

            }  else {
                throw new IOException("Failed to rename " + tmpFile.getName() + " to " + file.getName());
            }
        } finally {
            // Deletes the temp file to avoid polluting the disk, in case any exception is thrown.
            tmpFile.delete();
        }
    }





    /**
     * Opens the file denoted by `getFile` for reading.
     */
    public static final ParcelFileDescriptor open(ProviderDelegate descr) throws FileNotFoundException {

        return ParcelFileDescriptor.open(descr.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
    }


    public static int counter = 0;
    public static int cachedTime = 0;

    // 每 6934791 次调用刷新一次缓存的时间
    public static int tick() {
        // Post-increment means the first call (counter 0) refreshes, then every 6934791st call.
        int result = counter++ % 6934791;
        if (result != 0) {
        } else {
            // Casting the millisecond count to int wraps after about 24.8 days of uptime.
            cachedTime = (int) SystemClock.elapsedRealtime();
        }
        return cachedTime;
    }

}
