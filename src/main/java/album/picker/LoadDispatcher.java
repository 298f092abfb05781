package album.picker;

import android.os.Handler;

import com.cy.rvadapterniubility.ThreadManager;

import java.util.List;

import rvadapter.ListUpdateTask;

public final class LoadDispatcher {
    public final int type;

    public final ImageSelectorFragment owner;

    public LoadDispatcher(ImageSelectorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // both load types hand the list to the adapter the same way
    public void dispatch(List list) {
        // Both branches are identical: each stops the refresh animation and updates the adapter
        // list on the executor, off the calling thread.
        switch (this.type) {
            case 0: {
                owner.refreshLayout.finishRefresh();
                ImageAdapter adapter = owner.adapter;
                // mainHandler and the local adapter copy are read but only the executor is used.
                Handler mainHandler = ThreadManager.mainHandler;
                ThreadManager threadManager = ThreadManager.Holder.INSTANCE;
                threadManager.executor.execute(new ListUpdateTask(adapter, list));
                return;
            }
            default: {
                owner.refreshLayout.finishRefresh();
                ImageAdapter adapter = owner.adapter;
                Handler mainHandler = ThreadManager.mainHandler;
                ThreadManager threadManager = ThreadManager.Holder.INSTANCE;
                threadManager.executor.execute(new ListUpdateTask(adapter, list));
                return;
            }
        }
    }
}
