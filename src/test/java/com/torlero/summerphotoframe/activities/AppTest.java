/*
 * Robolectric tests that drive the app's screens through real clicks and the intents those clicks
 * start. Each step takes the next started intent, checks it names the expected activity and sets
 * that activity up from the intent. Picture tests place files in or read them from the app's
 * external pictures folder. Exit-confirmation tests start a local HTTP server over a data folder,
 * point CallAPI.BASE_URL at it, and stopServer shuts it after each test. Native graphics mode
 * gives real PNG decoding and pixel comparison; one test switches to legacy mode.
 */
package com.torlero.summerphotoframe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.sun.net.httpserver.HttpServer;
import com.torlero.summerphotoframe.BackDialogExit.CallAPI;
import com.torlero.summerphotoframe.R;
import com.torlero.summerphotoframe.utility.Utilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs as a user runs them: from MainActivity on, through the intents that each screen starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * Data folder with the served app list, resolved against the directory the tests run in.
     */
    private static final File WWW = new File("stubs/backend/www");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set only by exitConfirmation; it stays null in tests that need no backend, which stopServer
     * checks.
     */
    private HttpServer server;

    /**
     * Sets up a fresh MainActivity and clicks the given control, so the next started activity is
     * the screen that control opens.
     */
    private MainActivity home(int control) {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(control).performClick();
        return home;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call moves on to a later
     * start. The class check runs before the activity is built from that same intent, extras
     * included.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clears the active network info so connectivity checks see no network. It must run before the
     * screens under test are created.
     */
    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static File pictures() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /** The README's start command. */
    @Test
    public void launchesFromLauncher() {
        // Resolves the launcher intent from the manifest, so the check fails if the launcher entry
        // names another activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torlero.summerphotoframe");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        System.out.println("Started " + Robolectric.buildActivity(MainActivity.class, launch).setup().get().getTitle());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void framesListShowsTwentyFramesAndTapOpensEditorOnThatFrame() {
        FramesListActivity frames = next(home(R.id.btnFrames), FramesListActivity.class);
        TextView title = frames.findViewById(R.id.tv_title_home);
        // The title's typeface must come from the font asset path, which Robolectric records as
        // the family name.
        assertEquals("fonts/Scriptbl.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(frames.<ViewGroup>findViewById(R.id.adViewContainer_Banner).getChildAt(0) instanceof AdView);
        GridView grid = frames.findViewById(R.id.grid_frames);
        assertEquals(20, grid.getAdapter().getCount());
        // Position 4 is the fifth frame, so the editor's FrmID extra must be R.drawable.s5.
        grid.performItemClick(null, 4, 4);
        assertEquals(R.drawable.s5, next(frames, ImageEditingActivity.class).getIntent().getIntExtra("FrmID", 0));
    }

    @Test
    public void editorShowsFramePicksPhotoAndSavesPicture() {
        FramesListActivity frames = next(home(R.id.btnFrames), FramesListActivity.class);
        frames.<GridView>findViewById(R.id.grid_frames).performItemClick(null, 4, 4);
        ImageEditingActivity editor = next(frames, ImageEditingActivity.class);
        ImageView frame = editor.findViewById(R.id.iv_frame);
        // getCreatedFromResId shows that the frame view was set from that exact resource.
        assertEquals(R.drawable.s5, shadowOf(frame.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.btnPick).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        ImageView photo = editor.findViewById(R.id.iv_photo);
        assertNull(photo.getDrawable());
        // Any readable PNG serves as the picked photo; the result intent carries its file URI as
        // data.
        Uri picked = Uri.fromFile(new File("src/main/res/drawable/ic_share.png").getAbsoluteFile());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(photo.getDrawable());

        // Runs pending main-looper work so the views get laid out and frame_area has a size before
        // save renders it.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnSave).performClick();
        File[] saved = pictures().listFiles();
        // Exactly one new file means save wrote into the folder the gallery reads. decodeFile
        // returning a bitmap shows the file is a readable image.
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));
    }

    /**
     * Both files must exist before the gallery opens, because it reads the folder in onCreate.
     * Sorted by path, 2.png lands at index 1.
     */
    private CustomGallery galleryOfTwo() throws Exception {
        Files.copy(Paths.get("src/main/res/drawable/s1.png"), new File(pictures(), "1.png").toPath());
        Files.copy(Paths.get("src/main/res/drawable/s2.png"), new File(pictures(), "2.png").toPath());
        return next(home(R.id.btnGallery), CustomGallery.class);
    }

    /**
     * Taps index 1, the second file after sorting, and builds DisplayImage from the intent the
     * gallery started for a result.
     */
    private static DisplayImage openSecond(CustomGallery gallery) {
        gallery.<GridView>findViewById(R.id.grid_gallery).performItemClick(null, 1, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DisplayImage.class, intent).setup().get();
    }

    @Test
    public void galleryShowsSavedPicturesAndTapShowsThatOne() throws Exception {
        CustomGallery gallery = galleryOfTwo();
        assertEquals(2, gallery.<GridView>findViewById(R.id.grid_gallery).getAdapter().getCount());
        ImageView image = (ImageView) openSecond(gallery).findViewById(R.id.iv_image);
        File second = new File(pictures(), "2.png");
        // sameAs compares pixels, so the shown image must be the decoded 2.png, not just any
        // bitmap.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(second.getPath())));
    }

    @Test
    public void shareSendsPictureThroughChooserAndBackArrowCloses() throws Exception {
        DisplayImage display = openSecond(galleryOfTwo());
        display.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream URI through the activity's content resolver must yield the file's
        // exact bytes.
        assertArrayEquals(Files.readAllBytes(new File(pictures(), "2.png").toPath()),
                display.getContentResolver().openInputStream(stream).readAllBytes());
        display.findViewById(R.id.ivBack).performClick();
        assertTrue(display.isFinishing());
    }

    @Test
    public void deleteRemovesPictureAndGalleryReloads() throws Exception {
        CustomGallery gallery = galleryOfTwo();
        DisplayImage display = openSecond(gallery);
        display.findViewById(R.id.btnDelete).performClick();
        assertFalse(new File(pictures(), "2.png").exists());
        // This is checked before the gallery reloads, so the delete itself must already have
        // shortened the shared list.
        assertEquals(Arrays.asList(new File(pictures(), "1.png").getPath()), Utilities.IMAGEALLARY);
        assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
        assertTrue(display.isFinishing());
        // Robolectric does not pass results between activities by itself, so the result is handed
        // to the gallery here to trigger its reload.
        shadowOf(gallery).receiveResult(display.getIntent(), Activity.RESULT_OK, shadowOf(display).getResultIntent());
        assertEquals(1, gallery.<GridView>findViewById(R.id.grid_gallery).getAdapter().getCount());
    }

    /**
     * Starts the server on a free port and rewrites the static BASE_URL before any screen fetches.
     * The back press must then finish home and start BackActivity.
     */
    private BackActivity exitConfirmation(File data) throws Exception {
        server = BackendServer.start(0, data);
        CallAPI.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/admin_management/api/v1/";
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        return next(home, BackActivity.class);
    }

    /**
     * The app list arrives from a background request. This polls up to 200 times at 25 ms, about
     * five seconds, idling the main looper each time so posted results run, until the grid has an
     * adapter.
     */
    private static ArrayList<Object> appNames(BackActivity back) throws InterruptedException {
        GridView grid = back.findViewById(R.id.gvAppList);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<Object> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(grid.getAdapter().getItem(i));
        }
        return names;
    }

    /**
     * Stops the server after every test, whatever the outcome, so its port and thread do not
     * outlive the test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void exitConfirmationListsServedAppsAndOpensTheirLinks() throws Exception {
        BackActivity back = exitConfirmation(WWW);
        assertTrue(back.<ViewGroup>findViewById(R.id.adViewContainer_Banner2).getChildAt(0) instanceof AdView);
        // Names come in the served order. Position 1 is the second entry, whose link must open as
        // a market URI.
        assertEquals(Arrays.asList("Beach Frames", "Sunset Collage", "Holiday Stickers"), appNames(back));
        GridView grid = back.findViewById(R.id.gvAppList);
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=example.sunset"), view.getData());

        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // app shows its message for a missing store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 2, 2);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appEntryMissingAKeyKeepsTheEntriesBeforeIt() throws Exception {
        // The path follows the app's request path under the server root, so this file is the only
        // answer. The second entry lacks app_link and app_icon.
        File data = new File(folder.getRoot(), "admin_management/api/v1/pmb_splash/57/2");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "{\"data\":[{\"app_name\":\"A\",\"app_link\":\"a\",\"app_icon\":\"a\"},{\"app_name\":\"B\"}]}".getBytes());
        // Only A remains: the entry with missing keys ends the list, but the entries before it are
        // kept.
        assertEquals(Arrays.asList("A"), appNames(exitConfirmation(folder.getRoot())));
    }

    @Test
    public void offlineHidesBannersAndAppList() throws Exception {
        // Called before any screen is set up, so every screen sees no network.
        offline();
        FramesListActivity frames = next(home(R.id.btnFrames), FramesListActivity.class);
        assertEquals(View.GONE, frames.findViewById(R.id.adViewContainer_Banner).getVisibility());
        BackActivity back = exitConfirmation(WWW);
        assertEquals(View.INVISIBLE, back.findViewById(R.id.gvAppList).getVisibility());
        assertEquals(View.INVISIBLE, back.findViewById(R.id.moreapp).getVisibility());
        // Offline, the app list and its heading keep their space as INVISIBLE, while the banner
        // container is GONE.
        assertEquals(View.GONE, back.findViewById(R.id.adViewContainer_Banner2).getVisibility());
    }

    @Test
    public void yesExitsNoGoesHomeAndBackNeedsTwoPresses() throws Exception {
        BackActivity back = exitConfirmation(WWW);
        back.findViewById(R.id.btnYes).performClick();
        assertTrue(back.isFinishing());

        back = Robolectric.setupActivity(BackActivity.class);
        back.findViewById(R.id.btnNo).performClick();
        assertTrue(back.isFinishing());
        next(back, MainActivity.class);

        back = Robolectric.setupActivity(BackActivity.class);
        back.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void inflateAdShowsNativeAdAndHidesBanner() throws Exception {
        BackActivity back = exitConfirmation(WWW);
        View banner = back.findViewById(R.id.adViewContainer_Banner2);
        // Calls inflateAd directly with a bare NativeAd instead of waiting for a load callback.
        // Showing the native container must hide the banner.
        back.inflateAd(new NativeAd(), back.findViewById(android.R.id.content), back, banner);
        assertEquals(View.VISIBLE, back.findViewById(R.id.nativeAdContainer).getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
