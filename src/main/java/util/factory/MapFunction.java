/*
 * A Function chosen by kind: kind 0 returns a new IdentityHashMap, which compares keys by
 * reference; any other kind casts a jsoup Node to Element.
 */
package util.factory;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.IdentityHashMap;
import java.util.function.Function;

public final class MapFunction implements Function {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return new IdentityHashMap();
            default:
                return Element.class.cast((Node)obj);
        }
    }
}
