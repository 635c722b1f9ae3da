package com.galdetia.doraemon.view.rebound;

/**
 * The last direction ReboundScrollView moved, or OVER for a stretch past an edge.
 */
public enum SlideState {
    NON, LEFT, RIGHT, OVER
}
