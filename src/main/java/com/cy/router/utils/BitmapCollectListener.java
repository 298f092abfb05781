package com.cy.router.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.preview.PreviewLoader;

/**
 * Collects the bitmaps of one preview's images under their index. The counter starts at 1 and is
 * shared by all loads; the load that finds it equal to the url count is the last one and hands the
 * bitmaps to the collector. A failed load only counts.
 */
public final class BitmapCollectListener implements ImageLoader.Listener {
    public final SparseArray<Bitmap> bitmaps;
    public final int index;
    public final ArrayList urls;
    public final PreviewLoader.PreviewTask.ImageSizeCollector collector;
    public final AtomicInteger counter;

    public BitmapCollectListener(SparseArray<Bitmap> bitmaps, int index, ArrayList urls,
                                 PreviewLoader.PreviewTask.ImageSizeCollector collector, AtomicInteger counter) {
        this.bitmaps = bitmaps;
        this.index = index;
        this.urls = urls;
        this.collector = collector;
        this.counter = counter;
    }

    @Override
    public void onLoaded(@NonNull Bitmap bitmap) {
        // The bitmap is stored under its url's index, so the order in which loads finish does not
        // matter.
        bitmaps.put(index, bitmap);
        countDone();
    }

    @Override
    public void onFailed() {
        // A failed index is left absent from bitmaps.
        countDone();
    }

    private void countDone() {
        // With 3 urls the loads see 1, 2 and 3, and only the load that sees 3 calls the collector.
        // getAndIncrement is atomic, so exactly one caller matches.
        if (counter.getAndIncrement() == urls.size()) {
            collector.pickLargestImage(bitmaps);
        }
    }
}
