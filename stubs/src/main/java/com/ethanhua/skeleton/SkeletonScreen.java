package com.ethanhua.skeleton;

/** Stand-in for the Skeleton library: a placeholder screen that can be shown and hidden again. */
public interface SkeletonScreen {

    void show();

    void hide();
}
