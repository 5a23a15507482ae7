package me.jessyan.autosize.internal;

/** Stand-in for AutoSize's CancelAdapt: a marker interface for screens excluded from density adaptation. */
public interface CancelAdapt {
}
