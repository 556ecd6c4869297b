/*
 * Creates a Tracer tagged with a fixed component name, version 1.0 and the caller's simple class
 * name.
 */
package com.gardatia.logging;

import com.gardatia.trace.Tracer;

public class TracerFactory {


    public static Tracer createTracer(Object obj) {
        return Tracer.create("DarkMatter", obj.getClass().getSimpleName(), "1.0");
    }


}
