/*
 * Keeps no state at all: every subclass must pass an int to the only constructor, which drops it.
 */
package com.google.common.reflect;

/**
 * Base of the app's presenters (the app's own class, though it sits in this package). The int is a
 * class id that nothing reads.
 */
public class j_2 {

    public j_2(int id) {
    }
}
