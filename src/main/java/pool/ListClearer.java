/*
 * Resetter that empties a list, so a released list holds no items.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListClearer implements ObjectPools.Resetter<List<?>> {
    @Override
    public void reset(@NonNull List<?> instance) {
        instance.clear();
    }
}
