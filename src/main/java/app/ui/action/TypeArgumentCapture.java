/*
 * Subclass of j_2 whose only behavior is passing 1 to the superclass constructor.
 */
package app.ui.action;

import com.google.common.reflect.j_2;

public final class TypeArgumentCapture extends j_2 {

    public TypeArgumentCapture() {
        super(1);
    }
}
