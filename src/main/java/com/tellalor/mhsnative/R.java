package com.tellalor.mhsnative;

/**
 * Wrapper class for generated build resources.
 */
public final class R {
  private R() {
  }
}
