/*
 * Tests image and video picking in SelectorActivity over a MediaStore that setUp fills with three
 * 100-byte PNGs, two in DCIM/Camera and one in Pictures/Screenshots. Most tests place an
 * ImageRequest on the shared MediaStoreQuery holder, then open the activity and wait for the grid.
 * In that request, getModeName picks the media kind, getMode the count limit and getConnectTimeout
 * the total byte limit. Preview screens are started by hand from the captured intent, and tearDown
 * clears the shared request and selection.
 */
package com.cy.androidalbumniubility.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.router.sdk.request.ImageRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import album.IdRes;
import album.MediaStoreQuery;
import album.SelectionStore;
import album.picker.MediaSelectorFragment;
import app.player.SwitchPlayer;
import app.player.SystemPlayer;
import media.model.MediaNode;
import permission.PermissionHelper;
import testsupport.AppTestSupport;
import testsupport.TestMediaStore;

/**
 * The image and video picker over a MediaStore filled by the test: folders, a folder's items,
 * picking, the request's count and total size limits, a video opened from the grid playing in the
 * preview, and a video view keeping its proportions when the screen turns.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {
    /**
     * Paths returned by TestMediaStore.add, compared against the items' path fields.
     */
    private Application app;
    private final List<ArrayList> results = new ArrayList<>();
    private String camera1;
    private String camera2;
    private String screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.mediaPermissions());
        TestMediaStore.install();
        // In these tests, items appear in descending order of the fifth argument: camera1 (300),
        // camera2 (200), screen (100).
        camera1 = TestMediaStore.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "DCIM/Camera", "a.png", "image/png", 300, new byte[100]);
        camera2 = TestMediaStore.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "DCIM/Camera", "b.png", "image/png", 200, new byte[100]);
        screen = TestMediaStore.add(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "Pictures/Screenshots", "c.png", "image/png", 100, new byte[100]);
    }

    @After
    public void tearDown() {
        MediaStoreQuery.Holder.INSTANCE.request = null;
        // Both are process-wide singletons, and clearing them keeps picks from leaking between
        // tests.
        SelectionStore.Holder.INSTANCE.selected.clear();
    }

    /**
     * Builds a request with a media mode name and a count limit returned from getMode. Every
     * loaded list is added to results.
     */
    private ImageRequest request(final String mode, final int maxCount) {
        return new ImageRequest() {
            @Override
            public String getModeName() {
                return mode;
            }

            @Override
            public int getMode() {
                return maxCount;
            }

            @Override
            public void onListLoaded(ArrayList list) {
                results.add(list);
            }
        };
    }

    /**
     * Runs the activity to resumed and takes the first fragment. Loading is asynchronous, so it
     * then polls until the fragment's adapter holds count items.
     */
    private MediaSelectorFragment open(ActivityController<SelectorActivity> controller, int count) throws Exception {
        controller.setup();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        MediaSelectorFragment fragment = (MediaSelectorFragment) fragments.get(0);
        AppTestSupport.await(() -> fragment.mediaAdapter.items.size() == count);
        return fragment;
    }

    /**
     * The grid cell at an adapter position. It must already be laid out, or
     * findViewHolderForAdapterPosition gives null.
     */
    private static View cell(MediaSelectorFragment fragment, int position) {
        RecyclerView grid = fragment.gridRefreshLayout.getRecyclerView();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsImagesByFolderAndReturnsThePickedOnes() throws Exception {
        MediaStoreQuery.Holder.INSTANCE.request = request("MODE_PIC", 9);
        ActivityController<SelectorActivity> controller = Robolectric.buildActivity(SelectorActivity.class);
        MediaSelectorFragment fragment = open(controller, 3);

        List folders = fragment.folderDialog.adapter.items;
        assertEquals(3, folders.size());
        // The all-images entry comes first with all 3. Folders are named by the last path segment,
        // so DCIM/Camera gives Camera.
        assertEquals("所有图片", ((MediaNode) folders.get(0)).getName());
        assertEquals(3, ((MediaNode) folders.get(0)).getChildCount());
        assertEquals("Camera", ((MediaNode) folders.get(1)).getName());
        assertEquals(2, ((MediaNode) folders.get(1)).getChildCount());
        assertEquals("Screenshots", ((MediaNode) folders.get(2)).getName());

        fragment.folderNameView.performClick();
        RecyclerView folderList = fragment.folderDialog.findViewById(IdRes.vrv);
        AppTestSupport.await(() -> folderList.getChildCount() == 3);
        // Position 1 is Camera. Choosing it leaves its two images, with camera1 first, and
        // retitles the header.
        folderList.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.await(() -> fragment.mediaAdapter.items.size() == 2);
        assertEquals("Camera", fragment.folderNameView.getText().toString());
        assertEquals(camera1, ((ImageVideoItem) fragment.mediaAdapter.items.get(0)).path);

        // Picks camera2 before camera1, after which the complete button shows the count, 2.
        cell(fragment, 1).findViewById(IdRes.iv_check).performClick();
        cell(fragment, 0).findViewById(IdRes.iv_check).performClick();
        TextView complete = controller.get().findViewById(IdRes.tv_complete);
        assertEquals("确定(2)", complete.getText().toString());
        complete.performClick();

        // One delivery, in pick order rather than grid order: camera2, then camera1.
        assertEquals(1, results.size());
        assertEquals(camera2, ((ImageVideoItem) results.get(0).get(0)).path);
        assertEquals(camera1, ((ImageVideoItem) results.get(0).get(1)).path);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Destroying the activity is expected to empty the shared selection.
        assertTrue(SelectionStore.Holder.INSTANCE.selected.isEmpty());
    }

    @Test
    public void refusesAPickPastTheCountLimit() throws Exception {
        MediaStoreQuery.Holder.INSTANCE.request = request("MODE_PIC", 2);
        ActivityController<SelectorActivity> controller = Robolectric.buildActivity(SelectorActivity.class);
        MediaSelectorFragment fragment = open(controller, 3);

        // With a limit of 2, the third pick (screen) is refused with the count toast.
        cell(fragment, 0).findViewById(IdRes.iv_check).performClick();
        cell(fragment, 1).findViewById(IdRes.iv_check).performClick();
        cell(fragment, 2).findViewById(IdRes.iv_check).performClick();

        assertEquals("最多只能选择2", ShadowToast.getTextOfLatestToast());
        assertEquals(2, SelectionStore.Holder.INSTANCE.selected.size());
        assertFalse(SelectionStore.Holder.INSTANCE.selected.containsKey(screen));
        // The refused cell's view_mask stays GONE, and no list was delivered.
        assertEquals(View.GONE, cell(fragment, 2).findViewById(IdRes.view_mask).getVisibility());
        assertTrue(results.isEmpty());
        controller.destroy();
    }

    @Test
    public void refusesAPickPastTheTotalSizeLimitInTheGridAndThePreview() throws Exception {
        // getModeName is left as the ImageRequest default. With 100-byte images and a 150-byte
        // limit, one pick fits but two (200) do not.
        MediaStoreQuery.Holder.INSTANCE.request = new ImageRequest() {
            @Override
            public int getMode() {
                return 9;
            }

            @Override
            public long getConnectTimeout() {
                return 150;
            }
        };
        ActivityController<SelectorActivity> controller = Robolectric.buildActivity(SelectorActivity.class);
        MediaSelectorFragment fragment = open(controller, 3);

        cell(fragment, 0).findViewById(IdRes.iv_check).performClick();
        // camera2 would make 200 bytes, over 150, so only camera1 stays picked.
        cell(fragment, 1).findViewById(IdRes.iv_check).performClick();
        assertEquals("所选文件总大小超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SelectionStore.Holder.INSTANCE.selected.size());
        assertTrue(SelectionStore.Holder.INSTANCE.selected.containsKey(camera1));

        // Clicking the cell body, not its check, starts the preview. Robolectric only records
        // started activities, so the preview is built from the captured intent.
        cell(fragment, 2).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        SelectorImageVideoPreviewActivity preview = Robolectric.buildActivity(
                SelectorImageVideoPreviewActivity.class, intent).setup().get();
        AppTestSupport.await(() -> preview.thumbnailList.getChildCount() == 3);
        // Clears the earlier toast so the next assertion can only see one raised by the preview.
        ShadowToast.reset();
        // The preview's check applies the same limit: camera1 (100) plus screen (100) is 200,
        // which is over 150.
        preview.thumbnailList.findViewHolderForAdapterPosition(2).itemView
                .findViewById(IdRes.iv_check).performClick();
        assertEquals("所选文件总大小超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SelectionStore.Holder.INSTANCE.selected.size());
        assertTrue(SelectionStore.Holder.INSTANCE.selected.containsKey(camera1));
        controller.destroy();
    }

    @Test
    public void aVideoOpenedFromTheGridPlaysInThePreview() throws Exception {
        String video = TestMediaStore.add(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "DCIM/Camera", "v.mp4", "video/mp4", 250, new byte[100]);
        // ShadowMediaPlayer needs media info registered for a data source before it can play it.
        // Here 5000 is the duration in ms and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaStoreQuery.Holder.INSTANCE.request = request("MODE_VIDEO_PIC", 9);
        ActivityController<SelectorActivity> controller = Robolectric.buildActivity(SelectorActivity.class);
        MediaSelectorFragment fragment = open(controller, 4);
        // At 250 the video sorts between camera1 (300) and camera2 (200), so it sits at position
        // 1.
        assertEquals(video, ((ImageVideoItem) fragment.mediaAdapter.items.get(1)).path);

        cell(fragment, 1).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        SelectorImageVideoPreviewActivity preview = Robolectric.buildActivity(
                SelectorImageVideoPreviewActivity.class, intent).setup().get();
        // Playback starts asynchronously, so the test waits until the preview has created the
        // video's view and its player reports playing.
        AppTestSupport.await(() -> preview.videoViews.containsKey(video)
                && ((SimpleVideoView) preview.videoViews.get(video)).getVideoPlayer().isPlaying());
        // The preview opens on the clicked item, position 1.
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertTrue(((SimpleVideoView) preview.videoViews.get(video)).getVideoPlayer().isPlaying());
        controller.destroy();
    }

    @Test
    public void aTurnedVideoKeepsItsProportions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleVideoView videoView = new SimpleVideoView(activity);
        // Sets the video size on the underlying SystemPlayer directly, so no real video has to be
        // loaded.
        SystemPlayer engine = (SystemPlayer) ((SwitchPlayer) videoView.getVideoPlayer()).delegate;
        engine.videoWidth = 1920;
        engine.videoHeight = 1080;

        // Runs the view's configuration handling with the current configuration.
        videoView.onConfigurationChanged(activity.getResources().getConfiguration());

        ViewGroup.LayoutParams params = videoView.getTextureView().getLayoutParams();
        // The height must be 1080/1920 of the width, within 1 px of integer rounding: a width of
        // 1080 gives 607.
        assertEquals(params.width * 1080 / 1920, params.height, 1);
    }
}
