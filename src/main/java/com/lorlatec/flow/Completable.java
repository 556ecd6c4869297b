package com.lorlatec.flow;

/** A flow a step can finish: mode PRIMARY ends it as done, any other mode ends the transaction. */
public interface Completable {
    void finish(int mode, String message, boolean clearPrevious);

    final class DefaultImpls {
        /** Each set bit of defaults takes an argument's default: 1 mode (PRIMARY), 2 the message (none), 4 clearPrevious (false). */
        public static void finish(Completable flow, int mode, String message, boolean clearPrevious, int defaults) {
            flow.finish((defaults & 1) != 0 ? com.s.ed.ModeType.PRIMARY : mode, (defaults & 2) != 0 ? null : message,
                    (defaults & 4) == 0 && clearPrevious);
        }
    }
}
