/*
 * Robolectric tests that start MainActivity from the package's launcher intent and check what its
 * screen does: the button layout, switching clips, opening the store page, saving a clip to
 * external storage, reacting to call states and closing down. Before each test, launch() builds
 * and resumes a new activity and keeps its controller, the activity and its telephony service in
 * fields. The tests then click buttons by id and read the shadows of the player, the telephony
 * service, the toasts and the application's broadcasts to see the result.
 */
package usv3.my14.hsr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Button;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** The screen's jobs, each through MainActivity as the host starts it from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Kept so the closing test can drive the same activity through pause, stop and destroy.
   */
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  /**
   * Its shadow records the listener the activity registered and lets a test fire call-state
   * changes at it.
   */
  private TelephonyManager telephony;

  @Before
  public void launch() {
    // The host knows no media: give every clip a length so MediaPlayer.create returns a player.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo());
    Context context = RuntimeEnvironment.getApplication();
    // Resolving the launcher intent checks that the manifest makes MainActivity the launch entry;
    // assertNotNull stops the test early if the package has none.
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage("usv3.my14.hsr");
    assertNotNull(launcher);
    assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    // setup() runs create, start and resume, so each test begins with a visible screen and a
    // player already in place.
    controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
    activity = controller.get();
    telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
  }

  /**
   * Passes only if the player was made from that raw clip and its shadow reports that state.
   */
  private static void assertPlayer(MediaPlayer player, int clip, State state) {
    assertEquals(clip, shadowOf(player).getSourceResId());
    assertEquals(state, shadowOf(player).getState());
  }

  @Test
  public void launchShowsTheScreenWithItsButtonsAndAnIdleDemonPlayer() throws Exception {
    int buttons = 0;
    // Finds the buttons by reflection over the generated ids: a name counts when it is "b", then
    // digits, then an optional "s" (so b1 and b4s both count), and each must resolve to a Button;
    // 45 must match.
    for (Field id : R.id.class.getFields()) {
      if (id.getName().matches("b\\d+s?")) {
        assertTrue(id.getName(), activity.findViewById(id.getInt(null)) instanceof Button);
        buttons++;
      }
    }
    assertEquals(45, buttons);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    assertSame(activity.phoneStateListener, shadowOf(telephony).getListener());
    // After launch the player holds the demon clip, prepared but not started.
    assertPlayer(activity.mediaPlayer, R.raw.demon, State.PREPARED);
  }

  @Test
  public void playStartsItsOwnClipAndReleasesThePreviousPlayer() {
    MediaPlayer idle = activity.mediaPlayer;
    click(R.id.b1);
    // END is the state the shadow reports after release, so the old player was released when the
    // new clip started.
    assertEquals(State.END, shadowOf(idle).getState());
    MediaPlayer first = activity.mediaPlayer;
    assertPlayer(first, R.raw.demon, State.STARTED);
    click(R.id.b13);
    assertEquals(State.END, shadowOf(first).getState());
    assertPlayer(activity.mediaPlayer, R.raw.residentevil1, State.STARTED);
  }

  @Test
  public void storeButtonStopsPlaybackAndOpensItsPageInABrowser() {
    click(R.id.b5);
    MediaPlayer playing = activity.mediaPlayer;
    click(R.id.b22);
    assertEquals(State.END, shadowOf(playing).getState());
    // The store button leaves a new, prepared demon player in place rather than only stopping the
    // old one.
    assertPlayer(activity.mediaPlayer, R.raw.demon, State.PREPARED);
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=usv3.my14.hsr",
        browser.getDataString());
  }

  private File savedFile(String name) {
    // Builds the path where a saved clip is expected under the external storage directory.
    return new File(Environment.getExternalStorageDirectory(), "media/HorrorScaryRingtones/" + name);
  }

  private List<Intent> broadcasts() {
    return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
  }

  @Test
  public void saveCopiesTheClipUnderItsSavedNameAndAsksForAMediaScan() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    click(R.id.b4s);
    File saved = savedFile("residentevilmix.mp3");
    byte[] clip;
    try (InputStream in = activity.getResources().openRawResource(R.raw.residentevil2)) {
      clip = in.readAllBytes();
    }
    assertTrue(clip.length > 0);
    assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
    // Only the latest broadcast is checked, so broadcasts sent earlier in the test don't affect
    // the result.
    Intent scan = broadcasts().get(broadcasts().size() - 1);
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    // The scan request carries a file: URI built from the saved file's absolute path.
    assertEquals("file://" + saved.getPath(), scan.getDataString());
    // Exactly two toasts appear, one for each of the two success strings.
    assertEquals(2, ShadowToast.shownToastCount());
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.ok)));
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.ok2)));
  }

  @Test
  public void saveFailsWithoutStorageOrWhenTheWriteFails() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    click(R.id.b1s);
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.nosdcard)));
    assertTrue(ShadowToast.showedToast(activity.getString(R.string.no)));
    // savedFile("") is the ringtone folder itself, so this shows nothing was created while storage
    // was missing.
    assertFalse(savedFile("").exists());

    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File media = new File(Environment.getExternalStorageDirectory(), "media");
    media.mkdirs();
    // A plain file under the folder's name makes the folder unusable, so the write fails even
    // though storage is mounted.
    assertTrue(new File(media, "HorrorScaryRingtones").createNewFile());
    // Clearing the toasts here makes the count below cover only the second save.
    ShadowToast.reset();
    int sent = broadcasts().size();
    click(R.id.b20s);
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(activity.getString(R.string.no), ShadowToast.getTextOfLatestToast());
    // A failed write must send no media-scan broadcast.
    assertEquals(sent, broadcasts().size());
  }

  @Test
  public void ringingCallSilencesAClipAndOtherCallStatesDoNot() {
    click(R.id.b1);
    MediaPlayer playing = activity.mediaPlayer;
    // An off-hook call leaves the same player playing; only a ringing call below releases it and
    // puts a prepared demon player in its place.
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
    assertSame(playing, activity.mediaPlayer);
    assertEquals(State.STARTED, shadowOf(playing).getState());
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
    assertEquals(State.END, shadowOf(playing).getState());
    assertNotSame(playing, activity.mediaPlayer);
    assertPlayer(activity.mediaPlayer, R.raw.demon, State.PREPARED);
  }

  @Test
  public void closeReleasesThePlayerAndUnregistersTheCallListener() {
    MediaPlayer player = activity.mediaPlayer;
    // Runs the rest of the lifecycle, which must release the player and leave the field null.
    controller.pause().stop().destroy();
    assertEquals(State.END, shadowOf(player).getState());
    assertNull(activity.mediaPlayer);
    // A listener left registered would now reach a null player.
    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
    assertNull(activity.mediaPlayer);

    // Without telephony no listener was registered, and the screen still closes.
    ActivityController<MainActivity> noPhone = Robolectric.buildActivity(MainActivity.class);
    ShadowContextImpl base = Shadow.extract(noPhone.get().getBaseContext());
    // Removed before setup(), so onCreate finds no telephony service and registers no listener.
    base.removeSystemService(Context.TELEPHONY_SERVICE);
    noPhone.setup().pause().stop().destroy();
    assertNull(noPhone.get().mediaPlayer);
  }
}
