package album.picker;

import android.os.Handler;

import com.cy.router.utils.ThreadUtils;

import java.util.List;

import com.cy.rvadapterniubility.adapter.ListUpdateTask;

public final class LoadDispatcher {
    public final int type;

    public final MediaSelectorFragment owner;
    /**
     * The audio list that a type 5 dispatcher hands the tracks of a folder to; null otherwise.
     */
    public final AudioSelectorFragment audioOwner;

    public LoadDispatcher(MediaSelectorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
        this.audioOwner = null;
    }

    public LoadDispatcher(AudioSelectorFragment audioOwner, int type) {
        this.type = type;
        this.owner = null;
        this.audioOwner = audioOwner;
    }

    // both load types hand the list to the adapter the same way
    public void dispatch(List list) {
        // Both branches are identical: each stops the refresh animation and updates the adapter
        // list on the executor, off the calling thread.
        switch (this.type) {
            case 0: {
                owner.gridRefreshLayout.finishRefresh();
                MediaAdapter adapter = owner.mediaAdapter;
                // mainHandler and the local adapter copy are read but only the executor is used.
                Handler mainHandler = ThreadUtils.mainHandler;
                ThreadUtils threadManager = ThreadUtils.Holder.INSTANCE;
                threadManager.executor.execute(new ListUpdateTask(adapter, list));
                return;
            }
            default: {
                owner.gridRefreshLayout.finishRefresh();
                MediaAdapter adapter = owner.mediaAdapter;
                Handler mainHandler = ThreadUtils.mainHandler;
                ThreadUtils threadManager = ThreadUtils.Holder.INSTANCE;
                threadManager.executor.execute(new ListUpdateTask(adapter, list));
                return;
            }
            case 5: {
                // The audio list does not diff its rows: the tracks replace its list at once.
                audioOwner.refreshLayout.finishRefresh();
                audioOwner.adapter.setData(list);
                return;
            }
        }
    }
}
