package com.s.api;

/** The kernel configuration an SDK user hands the builder: a tag set (KernelParameters). */
public interface ParameterBuilderFactory {
}
