/*
 * Tests the audio mode of SelectorActivity against a MediaStore filled by TestMediaStore, after
 * granting the media permissions. The request is placed on the shared MediaStoreQuery holder
 * before the activity starts. tearDown clears that request and the shared selection so one test's
 * picks cannot leak into the next. The first test checks the folder list and that a single pick
 * returns at once. The second uses a count limit of 2 and a total size limit of 25 bytes.
 */
package album.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.router.sdk.request.ImageRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import album.IdRes;
import album.MediaStoreQuery;
import album.SelectionStore;
import media.model.MediaNode;
import media.model.TrackItem;
import permission.PermissionHelper;
import testsupport.AppTestSupport;
import testsupport.TestMediaStore;

/**
 * The audio picker over a MediaStore filled by the test: music grouped by folder, with a limit of
 * one the picked track goes back at once, and the count and total size limits keep the picks.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioSelectorFragmentTest {

    @After
    public void tearDown() {
        // Both holders are process-wide singletons, so they are reset after every test.
        MediaStoreQuery.Holder.INSTANCE.request = null;
        SelectionStore.Holder.INSTANCE.selected.clear();
    }

    @Test
    public void listsMusicByFolderAndReturnsThePickedTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermissions());
        TestMediaStore.install();
        // The three tracks differ in folder, name, the 300/200/100 argument and byte length.
        TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Music", "song1.mp3", "audio/mpeg", 300, new byte[10]);
        TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Music", "song2.mp3", "audio/mpeg", 200, new byte[10]);
        String talk = TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Download", "talk.mp3", "audio/mpeg", 100, new byte[10]);
        // Collects each list passed to onListLoaded, so the test can count deliveries.
        final List<ArrayList> results = new ArrayList<>();
        MediaStoreQuery.Holder.INSTANCE.request = new ImageRequest() {
            @Override
            public String getModeName() {
                return "MODE_AUDIO";
            }

            @Override
            public void onListLoaded(ArrayList list) {
                results.add(list);
            }
        };

        // setup runs create, start and resume. The fragment is taken as the activity's first
        // fragment.
        ActivityController<SelectorActivity> controller =
                Robolectric.buildActivity(SelectorActivity.class).setup();
        AudioSelectorFragment fragment = (AudioSelectorFragment)
                controller.get().getSupportFragmentManager().getFragments().get(0);
        // Loading is asynchronous, so the test polls until all three tracks are in the adapter.
        AppTestSupport.await(() -> fragment.adapter.items.size() == 3);
        List folders = fragment.folderDialog.adapter.items;
        assertEquals(3, folders.size());
        // The first folder entry is the all-audio entry holding every track (3), followed by Music
        // with 2 and then Download. song1, added with 300, comes first in the track list.
        assertEquals("所有音频", ((MediaNode) folders.get(0)).getName());
        assertEquals(3, ((MediaNode) folders.get(0)).getChildCount());
        assertEquals("Music", ((MediaNode) folders.get(1)).getName());
        assertEquals(2, ((MediaNode) folders.get(1)).getChildCount());
        assertEquals("Download", ((MediaNode) folders.get(2)).getName());
        assertEquals("song1", ((TrackItem) fragment.adapter.items.get(0)).title);

        // Clicking the folder name opens folderDialog. Position 2 is Download, and choosing it
        // narrows the adapter to its one track and retitles the header.
        fragment.folderNameView.performClick();
        RecyclerView folderList = fragment.folderDialog.findViewById(IdRes.vrv);
        AppTestSupport.await(() -> folderList.getChildCount() == 3);
        folderList.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppTestSupport.await(() -> fragment.adapter.items.size() == 1);
        assertEquals("Download", fragment.folderNameView.getText().toString());

        RecyclerView list = fragment.refreshLayout.getRecyclerView();
        AppTestSupport.await(() -> list.getChildCount() == 1);
        // The check icon, rather than the row, is what picks the track.
        list.getChildAt(0).findViewById(IdRes.ivs_check).performClick();

        // getMode is not overridden here, and this one pick already delivers the list, holding
        // only talk, and finishes the activity.
        assertEquals(1, results.size());
        assertEquals(talk, ((TrackItem) results.get(0).get(0)).path);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void keepsThePickedTracksWithinTheLimits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermissions());
        TestMediaStore.install();
        // Byte lengths 10, 20 and 5 set up the size case traced below.
        String song1 = TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Music", "song1.mp3", "audio/mpeg", 300, new byte[10]);
        String song2 = TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Music", "song2.mp3", "audio/mpeg", 200, new byte[20]);
        String talk = TestMediaStore.add(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Download", "talk.mp3", "audio/mpeg", 100, new byte[5]);
        MediaStoreQuery.Holder.INSTANCE.request = new ImageRequest() {
            @Override
            public String getModeName() {
                return "MODE_AUDIO";
            }

            @Override
            public int getMode() {
                return 2;
            }

            @Override
            public long getConnectTimeout() {
                return 25;
            }
        };

        ActivityController<SelectorActivity> controller =
                Robolectric.buildActivity(SelectorActivity.class).setup();
        AudioSelectorFragment fragment = (AudioSelectorFragment)
                controller.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.refreshLayout.getRecyclerView();
        AppTestSupport.await(() -> list.getChildCount() == 3);
        // Worked case: song2 (20 bytes) is picked first. song1 would bring the total to 30, which
        // is over 25, so it is refused with the size toast.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.ivs_check).performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.ivs_check).performClick();
        assertEquals("所选文件总大小超出限制", ShadowToast.getTextOfLatestToast());
        // talk brings the total to 20 + 5 = 25, equal to the limit, and is accepted, so the limit
        // is inclusive.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(IdRes.ivs_check).performClick();
        Map selected = SelectionStore.Holder.INSTANCE.selected;
        assertEquals(2, selected.size());
        assertFalse(selected.containsKey(song1));

        // The picked talk, shown again in its own folder, stays picked.
        fragment.folderNameView.performClick();
        RecyclerView folderList = fragment.folderDialog.findViewById(IdRes.vrv);
        AppTestSupport.await(() -> folderList.getChildCount() == 3);
        folderList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits until both the adapter and the visible list hold only talk, then checks that
        // song2, picked in another folder, also survived the switch.
        AppTestSupport.await(() -> fragment.adapter.items.size() == 1 && list.getChildCount() == 1);
        assertTrue(selected.containsKey(song2));
        assertTrue(selected.containsKey(talk));
        controller.destroy();
    }
}
