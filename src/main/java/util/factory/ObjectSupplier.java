/*
 * Supplies a new object per call, chosen by kind: 0 gives an empty Stack, 1 an empty Elements
 * list, and any other kind a NodeIterator over a new parentless html element in the XHTML
 * namespace with case preserved, yielding only Element nodes.
 */
package util.factory;

import org.jsoup.nodes.NodeIterator;
import org.jsoup.nodes.Element;

import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Tag;

import org.jsoup.select.Elements;

import java.util.Stack;
import java.util.function.Supplier;

public final class ObjectSupplier implements Supplier {
    public final int kind;

    public ObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new Stack();
            case 1:
                return new Elements();
            default:
                return new NodeIterator(new Element(Tag.valueOf("html", "http://www.w3.org/1999/xhtml", ParseSettings.preserveCase), "", null), Element.class);
        }
    }
}
