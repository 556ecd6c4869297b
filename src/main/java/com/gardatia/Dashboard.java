/*
 * Looks up a static field named Build through reflection and stores it in slot 0 of
 * MemberRegistry.members, rethrowing any failure unchecked.
 */
package com.gardatia;

public class Dashboard {
    public static int Build = 9;

    public static void loadFieldInto() {
        try {
            MemberRegistry.members[0] = Class.forName("com.s.Dashboard").getDeclaredField("Build");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
