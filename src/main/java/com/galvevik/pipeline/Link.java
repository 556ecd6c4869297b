package com.galvevik.pipeline;

/** The chain a galvevik step is run by. */
public interface Link {
}
