/*
 * Allocates a one-slot static member array during class initialization, then has Dashboard fill
 * it.
 */
package com.gardatia;

import java.lang.reflect.Member;

public class MemberRegistry {
    public static Member[] members;
    static {
        members = new Member[memberCount()];
        Dashboard.loadFieldInto();
    }

    private static int memberCount() {
        return 1;
    }
}
