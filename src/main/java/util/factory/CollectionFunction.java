/*
 * A Function chosen by kind: kind 0 ignores its argument and returns a new ArrayList; any other
 * kind wraps the given List in an unmodifiable view.
 */
package util.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class CollectionFunction implements Function {
    public final int kind;

    public CollectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return new ArrayList();
            default:
                return Collections.unmodifiableList((List)obj);
        }
    }
}
