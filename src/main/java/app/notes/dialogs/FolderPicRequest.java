package app.notes.dialogs;

import androidx.activity.ComponentActivity;

import cloud.ApiRequest;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import java.util.List;

/**
 * Loads the preset cover pictures into the picture adapter.
 */
public final class FolderPicRequest extends ApiRequest<NotesFolderPicResponseBean> {
    public final FolderPicAdapter adapter;

    public FolderPicRequest(ComponentActivity activity, FolderPicAdapter adapter) {
        super(activity, 0);
        this.adapter = adapter;
        // The response class is set after the super call, which is given 0 in its place.
        responseClass = NotesFolderPicResponseBean.class;
    }

    @Override
    public final void onResponse(NotesFolderPicResponseBean response) {
        // The server list goes after the items added before it arrives (the current cover, a
        // picked picture), so they keep their place and the selection.
        List<NotesFolderPicResponseBean.DataBean> data = response.getData();
        adapter.addData(data);
    }

    @Override
    public final void onFail(int code, String message) {

    }


}
