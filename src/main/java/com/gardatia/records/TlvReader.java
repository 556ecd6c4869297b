/*
 * Splits a DataBlock into a 4-unit header, a 4-unit trailer and a run of 2-unit items taken from
 * the rest, then serves the items in order. count and index form the cursor shared by hasNext and
 * next. An odd-length input makes isValid false and leaves header, trailer and items unset.
 */
package com.gardatia.records;

import java.util.ArrayList;

public final class TlvReader {

    private ArrayList<com.gardatia.data.DataBlock> items;
    private boolean valid;
    private int count;
    private int index;
    private com.gardatia.data.DataBlock header;
    private com.gardatia.data.DataBlock trailer;

    public TlvReader(com.gardatia.data.DataBlock data) {
        // Returning here happens before items is created, so header and trailer stay null and next
        // returns null because count stays 0.
        if ((data.length() % 2) != 0) {
            this.valid = false;
            return;
        }
        this.valid = true;
        this.items = new ArrayList<>();
        // Layout: [0,4) header, [4,8) trailer, then items of 2 units each
        this.header = data.slice(0, 4);
        this.trailer = data.slice(4, 8);

        // Item i covers units 8+2i up to 10+2i of the input, so an input of length 12 gives two
        // items.
        com.gardatia.data.DataBlock body = data.slice(8, data.length());
        for (int i = 0; i < body.length(); i += 2) {
            this.items.add(com.gardatia.data.DataBlock.copyOf(body.slice(i, i + 2)));
            this.count++;
        }
    }

    public final com.gardatia.data.DataBlock getHeader() {
        return this.header;
    }

    public final com.gardatia.data.DataBlock getTrailer() {
        return this.trailer;
    }

    public final com.gardatia.data.DataBlock next() {
        // index moves forward only when an item is returned, so repeated calls at the end keep
        // returning null.
        if (this.index >= this.count) return null;
        return this.items.get(this.index++);
    }

    public final boolean hasNext() {
        return this.index < this.count;
    }

    public final boolean isValid() {
        return this.valid;
    }
}
