/*
 * Serves one file through a ContentProvider. insert writes a byte array taken from the values to
 * the delegate's file, openFile returns a read-only descriptor to that file, and delete, query and
 * update return fixed results. The delegate comes from the subclass's factory and is built once,
 * on first use.
 */
package com.s.hv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A [ContentProvider] which serves and stores its data in a single file.
 *
 * Derived providers can customize this class by implementing a factory which constructs a delegate
 * which powers this provider.
 */
public  abstract class DelegatingProvider extends ContentProvider {

    abstract public DelegateFactory getDelegateFactory();

    /**
     * Built lazily because getContext() has no value yet while field initializers run, before the
     * provider is attached.
     */
    private final Lazy<ProviderDelegate> delegate = LazyKt.lazy(() -> getDelegateFactory().create(getContext()));

    private final ProviderDelegate getDelegate() {
        return delegate.getValue();
    }

    @Override
    public boolean onCreate() {
        return true;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            String insertKey = getDelegate().getConfig().getInsertKey();
            // Nothing is written unless the config names an insert key and the values hold a byte
            // array under it.
            if (insertKey != null &&values != null ) {
                byte[] snaphostData = values.getAsByteArray(insertKey);
                if (snaphostData != null) {
                    ProviderFiles.writeAtomically(getDelegate(), snaphostData);
                    return getDelegate().getConfig().getUri();
                }
            }
            return (Uri)null;
        } catch (Throwable e) {
            return null;
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)  {
        try {
            // A failure to open, such as a missing file, returns null instead of throwing.
            return ProviderFiles.open(getDelegate());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports this same type.
        return "application/x-protobuf";
    }
}
