package com.s.rpc;

import com.stripe.proto.net.rpc.base.RpcResponse;

public interface RpcClient {

  /** Sends the request under the given path and returns the response. */
  RpcResponse execute(String pathPrefix, RpcPath path, byte[] request)
      throws RpcException;

  void registerListener(CallerIdentity callerIdentity, Listener listener);

  void setListener(CallerIdentity callerIdentity);

  interface Listener {
    RpcResponse onRequest(String rpcPath, byte[] request);
  }
}
