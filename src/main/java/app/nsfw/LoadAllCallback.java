/*
 * Collects the path of each image whose classification came back false, and hands the shared list
 * to the filter listener.
 */
package app.nsfw;

import java.util.ArrayList;

public final class LoadAllCallback implements NsfwClassifier.ResultCallback {

    public final ArrayList
        results;
    public final ArrayList
        paths;
    public final int
        index;
    public final NsfwClassifier.FilterListener
            listener;

    public LoadAllCallback(ArrayList results, ArrayList paths, int index, NsfwClassifier.FilterListener listener) {
        this.results = results;
        this.paths = paths;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result) {
        ArrayList paths = this.paths;
        ArrayList results = this.results;
        int index = this.index;
        if (!result) {
            results.add(paths.get(index));
        }
        // The listener is called once, by the callback built for the final index, with the list as
        // it stands at that moment.
        if (index == paths.size() - 1) {
            listener.onLoaded(results);
        }
    }
}
