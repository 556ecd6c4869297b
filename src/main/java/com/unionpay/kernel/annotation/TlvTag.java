package com.unionpay.kernel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field of a TlvObject to the data object of this tag: one- and two-byte tags held as a
 * signed 16-bit number (0x9F36 is -24778). A mandatory field must be present once the card has
 * given all its data.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TlvTag {
    short tag();

    boolean mandatory() default false;
}
