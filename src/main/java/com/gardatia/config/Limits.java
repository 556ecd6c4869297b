package com.gardatia.config;

/** The limits the reader and the crypto stage are given. */
public class Limits {
}
