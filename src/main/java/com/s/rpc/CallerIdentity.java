package com.s.rpc;

/** Who registers an RpcClient.Listener for the requests that come in; the client implementation gives its form. */
public interface CallerIdentity {
}
