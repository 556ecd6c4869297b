package com.gardatia.security;

/** com.s.dq.Clearable, under the name TlvList takes it by. */
public interface Clearable extends com.s.dq.Clearable {
}
