package com.shared.mapper;

/** Turns a card answer into the response's content, or into its error. */
public interface ResponseMapper<Content, Error> {
    Content mapContent(byte[] response);

    Error mapError(byte[] response);
}
