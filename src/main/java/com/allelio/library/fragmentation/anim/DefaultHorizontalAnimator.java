package com.allelio.library.fragmentation.anim;

/**
 * Horizontal page switching. No slide anim resources are bundled with the library, so the ids are
 * 0 and fragments are switched without animation.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
