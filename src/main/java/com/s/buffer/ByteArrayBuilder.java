/*
 * Collects byte arrays in order and joins them into one array on build, keeping a running size so
 * the result is allocated once. Appended arrays are stored by reference, so changing one after
 * appending changes what build returns.
 */
package com.s.buffer;

import com.s.dq.ByteConvertible;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ByteArrayBuilder implements com.s.dq.Clearable {

    /**
     * Chunks keep append order, and size must always equal the sum of their lengths.
     */
    private final List<byte[]> chunks;
    private int size;

    public ByteArrayBuilder() {
        this.chunks = new ArrayList<byte[]>();
        this.size = 0;
    }

    public final ByteArrayBuilder append(final byte[] barray) {
        if (barray != null) {
            this.chunks.add(barray);
            this.size += barray.length;
        }
        return this;
    }

    public final ByteArrayBuilder appendAll(final ByteArrayBuilder byteArrayBuilder) {
        // The other builder's arrays are shared, not copied, and its size is added so the total
        // stays in step.
        this.chunks.addAll((Collection<? extends byte[]>)byteArrayBuilder.chunks);
        this.size += byteArrayBuilder.size;
        return this;
    }

    public final ByteArrayBuilder append(final ByteConvertible b) {
        return this.append((b != null) ? b.toByteArray() : null);
    }

    public final ByteArrayBuilder appendByte(final Byte b) {
        if (b != null) {
            return this.append(new byte[] { b });
        }
        return this;
    }

    public final ByteArrayBuilder appendAll(final List<? extends ByteConvertible> list) {
        final Iterator<? extends ByteConvertible> iterator = list.iterator();
        while (iterator.hasNext()) {
            // A null list element throws NullPointerException here, while a null returned by
            // toByteArray is skipped by append.
            this.append(iterator.next().toByteArray());
        }
        return this;
    }

    public final byte[] build() {
        return toByteArray();
    }

    public final byte[] toByteArray() {
        // Example: appending {1,2} then {3} gives size 3, and the loop copies them at offsets 0
        // and 2 to give {1,2,3}.
        final byte[] dest = new byte[this.size];
        int n = 0;
        for (final byte[] src : this.chunks) {
            System.arraycopy(src, 0, dest, n, src.length);
            n += src.length;
        }
        return dest;
    }

    @Override
    public final void clear() {
        this.chunks.clear();
        this.size = 0;
    }
}
