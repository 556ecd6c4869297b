/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package com.s.rpc;

public final class RpcException extends Exception {

  public RpcException(String message) {
    super(message);
  }

  public RpcException(String message, Throwable cause) {
    super(message, cause);
  }
}
