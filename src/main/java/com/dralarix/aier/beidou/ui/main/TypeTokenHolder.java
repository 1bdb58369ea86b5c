/*
 * Subclass of j_2 with no members beyond passing 1 to its constructor.
 */
package com.dralarix.aier.beidou.ui.main;

public final class TypeTokenHolder extends com.google.common.reflect.j_2 {

    public TypeTokenHolder() {
        super(1);
    }
}
