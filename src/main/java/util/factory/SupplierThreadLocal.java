/*
 * Gives each thread its own object the first time it calls get, chosen by kind: 0 a new Stack, 1 a
 * new IdentityHashMap, others whatever the ObjectSupplier supplies. For kinds 0 and 1 the supplier
 * is only checked, failing on null or, for kind 0, on a type other than ObjectSupplier.
 */
package util.factory;


import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
    public final int kind;
    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                ((ObjectSupplier) this.supplier).getClass();
                return new Stack();
            case 1:
                this.supplier.getClass();
                return new IdentityHashMap();
            default:
                return ((ObjectSupplier) this.supplier).get();
        }
    }
}
