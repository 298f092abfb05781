/*
 * Pool factory that returns a new empty ArrayList on each call.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory<T> implements ObjectPools.Factory<List<T>> {
    @NonNull
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
