package com.s.store;

/** The stores of the card's tags (writer store) and the terminal's tags. */
public interface TagRepository {
    TagStore getWriterStore();

    TagStore getTerminalStore();
}
