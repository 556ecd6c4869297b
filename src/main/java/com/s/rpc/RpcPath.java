package com.s.rpc;

/** The path an RPC is sent under, after RpcClient's path prefix; the client implementation gives its form. */
public interface RpcPath {
}
