/*
 * Plays any of twenty bundled audio clips, copies a chosen clip to external storage as an MP3
 * file, and opens listing pages through view intents. onCreate binds every button to the one
 * shared listener oclBtn. That listener dispatches on the clicked view's id: play ids replace the
 * shared mediaPlayer, save ids call SaveMP3 with a clip code and report the outcome in toasts, and
 * page ids hand a web address to another app. A phone-state listener registered in onCreate stops
 * playback when the phone rings, and onDestroy releases the player and unregisters that listener.
 * mediaPlayer is the only playback state, and every path that sets it releases the previous
 * instance first.
 */
package usv3.my14.hsr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity { 

/**
 * Page buttons for ids b21 to b25; like every Button field here they are read only in onCreate, to
 * attach oclBtn.
 */
Button developerPageButton, appPageButton, brfPageButton, srfPageButton, usarfPageButton; 
/**
 * Each clip has a play button with id b1 to b20 and a save button with id b1s to b20s; the number
 * in a save id is the code the listener passes to SaveMP3 for the same clip.
 */
Button demonPlayButton, demonSaveButton; 
Button hauntedHousePlayButton, hauntedHouseSaveButton;
Button walkingDeadPlayButton, walkingDeadSaveButton;
Button residentEvil2PlayButton, residentEvil2SaveButton;
Button toccataPlayButton, toccataSaveButton;
Button exorcistPlayButton, exorcistSaveButton;
Button deadMarchPlayButton, deadMarchSaveButton;
Button silentHillPlayButton, silentHillSaveButton;
Button laughPlayButton, laughSaveButton;
Button scream1PlayButton, scream1SaveButton;
Button scream2PlayButton, scream2SaveButton;
Button gremlinsPlayButton, gremlinsSaveButton;
Button residentEvil1PlayButton, residentEvil1SaveButton;
Button freddyPlayButton, freddySaveButton;
Button jeeperScreepersPlayButton, jeeperScreepersSaveButton;
Button ghostPlayButton, ghostSaveButton;
Button answerMePlayButton, answerMeSaveButton;
Button sirenPlayButton, sirenSaveButton;
Button bellsPlayButton, bellsSaveButton;
Button wolfPlayButton, wolfSaveButton;


  /**
   * The single player shared by the play cases, the page cases, the ringing handler and onDestroy.
   * It is null only before onCreate and after onDestroy, so the null checks matter mainly at those
   * edges.
   */
  MediaPlayer mediaPlayer;
  /**
   * Kept as a field so onDestroy can pass this same instance with LISTEN_NONE; a new listener
   * object there would not unregister the one added in onCreate.
   */
  PhoneStateListener phoneStateListener;
  /**
   * Stays null when the telephony service is unavailable; then call-state events are neither
   * registered nor removed.
   */
  TelephonyManager mgr;
  

  /**
   * One listener serves all 45 buttons: 20 play, 5 page and 20 save. An id that matches no case
   * falls out of the switch and does nothing.
   */
  View.OnClickListener oclBtn = new View.OnClickListener() {       
      @Override
      public void onClick(View v) {
          // Built on every click but shown only in the save cases.
          Toast savedToast = Toast.makeText(getApplicationContext(),R.string.ok, Toast.LENGTH_SHORT);
          Toast notSavedToast = Toast.makeText(getApplicationContext(),R.string.no, Toast.LENGTH_SHORT);
          Toast savedHintToast = Toast.makeText(getApplicationContext(),R.string.ok2, Toast.LENGTH_SHORT);
          // Centering overrides the default toast position, so all three messages appear
          // mid-screen.
          savedToast.setGravity(Gravity.CENTER,0,0);
          notSavedToast.setGravity(Gravity.CENTER,0,0);
          savedHintToast.setGravity(Gravity.CENTER,0,0);
          switch (v.getId()) {
          case R.id.b1:
            // Releases the previous player, sounding or idle, before the next one is created, so
            // two clips never play over each other and no player is left unreleased.
            if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            // MediaPlayer.create returns a prepared player, so start can follow at once. The
            // player is not reset when the clip ends and stays assigned until the next click or
            // ring releases it.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
            mediaPlayer.start();
            break;
          case R.id.b2:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            // Same release, create and start sequence as the first clip, with only the raw
            // resource changed. Cases b3 to b20 repeat it, so a new clip needs its own case here,
            // a layout id, and a binding in onCreate.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.hauntedhouse);
            mediaPlayer.start();
            break;
          case R.id.b3:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
             }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.walkingdead);
            mediaPlayer.start();
            break;
          case R.id.b4:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.residentevil2);
            mediaPlayer.start();
            break;
          case R.id.b5:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.toccata);
            mediaPlayer.start();
            break;
          case R.id.b6:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.exorcist);
            mediaPlayer.start();
            break;
          case R.id.b7:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.deadmarch);
            mediaPlayer.start();
            break;
          case R.id.b8:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silenthill);
            mediaPlayer.start();
            break;
          case R.id.b9:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.laugh);
            mediaPlayer.start();
            break;
          case R.id.b10:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.screem1);
            mediaPlayer.start();
            break;
          case R.id.b11:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.screem2);
            mediaPlayer.start();
            break;
          case R.id.b12:
      	    if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gremlins);
            mediaPlayer.start();
            break;
          case R.id.b13:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.residentevil1);
              mediaPlayer.start();
              break;
          case R.id.b14:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.freddy);
              mediaPlayer.start();
              break;
          case R.id.b15:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.jeeperscreepers);
              mediaPlayer.start();
              break;
          case R.id.b16:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ghost);
              mediaPlayer.start();
              break;
          case R.id.b17:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.answerme);
              mediaPlayer.start();
              break;
          case R.id.b18:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.siren);
              mediaPlayer.start();
              break;
          case R.id.b19:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bells);
              mediaPlayer.start();
              break;
          case R.id.b20:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wolf);
              mediaPlayer.start();
              break;
          case R.id.b21:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            // Store-page buttons stop playback and load the demon clip without starting it. This
            // keeps a player loaded for the release on the next click.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
            // ACTION_VIEW with a web address lets the system choose which installed app shows the
            // page. The activity stays underneath, so the player created just above is still held
            // when the user returns.
            Intent developerPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(developerPageIntent);
            break;
          case R.id.b22:
        	if (mediaPlayer != null) {
              mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
            // Opens the listing whose id equals this app's own package name, declared at the top
            // of the file.
            Intent appPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=usv3.my14.hsr"));
            startActivity(appPageIntent);
            break;
          case R.id.b23:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
              // Cases b23 to b25 differ only in the listing id they open; each listing id is used
              // exactly as it stands.
              Intent brfPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=usv3.my9.brf"));
              startActivity(brfPageIntent);
              break;
          case R.id.b24:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
              Intent srfPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=usv3.my8.srf"));
              startActivity(srfPageIntent);
              break;
          case R.id.b25:
          	if (mediaPlayer != null) {
                mediaPlayer.release();
              }
              mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
              Intent usarfPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=usv3.my11.usarf"));
              startActivity(usarfPageIntent);
              break;
          case R.id.b1s:
        	// On success the two confirmation toasts are queued and shown one after the other. On
        	// failure, SaveMP3 may already have shown its own no-storage toast, and notSavedToast
        	// then follows it.
        	if (SaveMP3(1)) {
              savedToast.show();
              savedHintToast.show();
            }
            else {
              notSavedToast.show();
            }
            break;
          case R.id.b2s:
            // Codes 2 to 20 follow the same pattern. The code here must match the number in the
            // case id, or the save button stores a different clip from the one its play button
            // sounds.
            if (SaveMP3(2)) {
              savedToast.show();
              savedHintToast.show();
            }
            else {
              notSavedToast.show();
            }
            break;
          case R.id.b3s:
            if (SaveMP3(3)) {
              savedToast.show();
              savedHintToast.show();
            }
            else {
            	notSavedToast.show();
            }
            break;
          case R.id.b4s:
            if (SaveMP3(4)) {
              savedToast.show();
              savedHintToast.show();
            }
            else {
              notSavedToast.show();
            }
            break;
          case R.id.b5s:
              if (SaveMP3(5)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b6s:
              if (SaveMP3(6)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
            	notSavedToast.show();
              }
              break;
          case R.id.b7s:
              if (SaveMP3(7)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b8s:
              if (SaveMP3(8)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b9s:
              if (SaveMP3(9)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b10s:
              if (SaveMP3(10)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b11s:
              if (SaveMP3(11)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b12s:
              if (SaveMP3(12)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b13s:
              if (SaveMP3(13)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b14s:
              if (SaveMP3(14)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b15s:
              if (SaveMP3(15)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b16s:
              if (SaveMP3(16)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b17s:
              if (SaveMP3(17)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b18s:
              if (SaveMP3(18)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b19s:
              if (SaveMP3(19)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          case R.id.b20s:
              if (SaveMP3(20)) {
                savedToast.show();
                savedHintToast.show();
              }
              else {
                notSavedToast.show();
              }
              break;
          }
      }
      };

    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
          // While this screen is in front, the hardware volume keys adjust the music stream, which
          // MediaPlayer uses by default, instead of the ringer volume.
          setVolumeControlStream(AudioManager.STREAM_MUSIC); 
          // Each id must exist in activity_main as a Button. findViewById returns null for an id
          // it cannot find, and the setOnClickListener call on the next line would then throw.
          demonPlayButton = (Button)findViewById(R.id.b1);
          demonPlayButton.setOnClickListener(oclBtn);
          hauntedHousePlayButton = (Button)findViewById(R.id.b2);
          hauntedHousePlayButton.setOnClickListener(oclBtn);
          walkingDeadPlayButton = (Button)findViewById(R.id.b3);
          walkingDeadPlayButton.setOnClickListener(oclBtn);
          residentEvil2PlayButton= (Button)findViewById(R.id.b4);
          residentEvil2PlayButton.setOnClickListener(oclBtn);
          toccataPlayButton = (Button)findViewById(R.id.b5);
          toccataPlayButton.setOnClickListener(oclBtn);
          exorcistPlayButton= (Button)findViewById(R.id.b6);
          exorcistPlayButton.setOnClickListener(oclBtn);
          deadMarchPlayButton=(Button)findViewById(R.id.b7);
          deadMarchPlayButton.setOnClickListener(oclBtn);
          silentHillPlayButton=(Button)findViewById(R.id.b8);
          silentHillPlayButton.setOnClickListener(oclBtn);
          laughPlayButton=(Button)findViewById(R.id.b9);
          laughPlayButton.setOnClickListener(oclBtn);
          scream1PlayButton=(Button)findViewById(R.id.b10);
          scream1PlayButton.setOnClickListener(oclBtn);
          scream2PlayButton=(Button)findViewById(R.id.b11);
          scream2PlayButton.setOnClickListener(oclBtn);
          gremlinsPlayButton=(Button)findViewById(R.id.b12);
          gremlinsPlayButton.setOnClickListener(oclBtn);
          residentEvil1PlayButton=(Button)findViewById(R.id.b13);
          residentEvil1PlayButton.setOnClickListener(oclBtn);
          freddyPlayButton=(Button)findViewById(R.id.b14);
          freddyPlayButton.setOnClickListener(oclBtn);
          jeeperScreepersPlayButton=(Button)findViewById(R.id.b15);
          jeeperScreepersPlayButton.setOnClickListener(oclBtn);
          ghostPlayButton=(Button)findViewById(R.id.b16);
          ghostPlayButton.setOnClickListener(oclBtn);
          answerMePlayButton=(Button)findViewById(R.id.b17);
          answerMePlayButton.setOnClickListener(oclBtn);
          sirenPlayButton=(Button)findViewById(R.id.b18);
          sirenPlayButton.setOnClickListener(oclBtn);
          bellsPlayButton=(Button)findViewById(R.id.b19);
          bellsPlayButton.setOnClickListener(oclBtn);
          wolfPlayButton=(Button)findViewById(R.id.b20);
          wolfPlayButton.setOnClickListener(oclBtn);
          // The five page buttons, b21 to b25, are wired before the save buttons; the order of
          // binding has no effect on behavior.
          developerPageButton = (Button)findViewById(R.id.b21);
          developerPageButton.setOnClickListener(oclBtn);
          appPageButton=(Button)findViewById(R.id.b22);
          appPageButton.setOnClickListener(oclBtn);
          brfPageButton = (Button)findViewById(R.id.b23);
          brfPageButton.setOnClickListener(oclBtn);
          srfPageButton=(Button)findViewById(R.id.b24);
          srfPageButton.setOnClickListener(oclBtn);
          usarfPageButton=(Button)findViewById(R.id.b25);
          usarfPageButton.setOnClickListener(oclBtn);
          // Save buttons b1s to b20s; the listener turns each one into SaveMP3 code 1 to 20 in the
          // same order.
          demonSaveButton=(Button)findViewById(R.id.b1s);
          demonSaveButton.setOnClickListener(oclBtn);
          hauntedHouseSaveButton=(Button)findViewById(R.id.b2s);
          hauntedHouseSaveButton.setOnClickListener(oclBtn);
          walkingDeadSaveButton=(Button)findViewById(R.id.b3s);
          walkingDeadSaveButton.setOnClickListener(oclBtn);
          residentEvil2SaveButton=(Button)findViewById(R.id.b4s);
          residentEvil2SaveButton.setOnClickListener(oclBtn);
          toccataSaveButton=(Button)findViewById(R.id.b5s);
          toccataSaveButton.setOnClickListener(oclBtn);
          exorcistSaveButton=(Button)findViewById(R.id.b6s);
          exorcistSaveButton.setOnClickListener(oclBtn);
          deadMarchSaveButton=(Button)findViewById(R.id.b7s);
          deadMarchSaveButton.setOnClickListener(oclBtn);
          silentHillSaveButton=(Button)findViewById(R.id.b8s);
          silentHillSaveButton.setOnClickListener(oclBtn);
          laughSaveButton=(Button)findViewById(R.id.b9s);
          laughSaveButton.setOnClickListener(oclBtn);
          scream1SaveButton=(Button)findViewById(R.id.b10s);
          scream1SaveButton.setOnClickListener(oclBtn);
          scream2SaveButton=(Button)findViewById(R.id.b11s);
          scream2SaveButton.setOnClickListener(oclBtn);
          gremlinsSaveButton=(Button)findViewById(R.id.b12s);
          gremlinsSaveButton.setOnClickListener(oclBtn);
          residentEvil1SaveButton=(Button)findViewById(R.id.b13s);
          residentEvil1SaveButton.setOnClickListener(oclBtn);
          freddySaveButton=(Button)findViewById(R.id.b14s);
          freddySaveButton.setOnClickListener(oclBtn);
          jeeperScreepersSaveButton=(Button)findViewById(R.id.b15s);
          jeeperScreepersSaveButton.setOnClickListener(oclBtn);
          ghostSaveButton=(Button)findViewById(R.id.b16s);
          ghostSaveButton.setOnClickListener(oclBtn);
          answerMeSaveButton=(Button)findViewById(R.id.b17s);
          answerMeSaveButton.setOnClickListener(oclBtn);
          sirenSaveButton=(Button)findViewById(R.id.b18s);
          sirenSaveButton.setOnClickListener(oclBtn);
          bellsSaveButton=(Button)findViewById(R.id.b19s);
          bellsSaveButton.setOnClickListener(oclBtn);
          wolfSaveButton=(Button)findViewById(R.id.b20s);
          wolfSaveButton.setOnClickListener(oclBtn);
          // Loaded but not started, so the first click and the first ring have a player to
          // release.
          mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);       
          // Locks the screen to portrait. A configuration change would otherwise recreate the
          // activity, and onDestroy would release whatever clip was playing.
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          // Anonymous listener holding a reference to this activity; it reads and replaces the
          // same mediaPlayer field as the click cases.
          phoneStateListener = new PhoneStateListener() {
              @Override
              public void onCallStateChanged(int state, String incomingNumber) {
                  // Stop playback when the phone starts ringing
                  if (state == TelephonyManager.CALL_STATE_RINGING) {
                      if (mediaPlayer != null) {
                          mediaPlayer.release();
                      	              	  }
                      // Reloads the demon clip without starting it, so the next click again finds
                      // a player to release, exactly as after onCreate.
                      mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.demon);
                  	              	  }
                  super.onCallStateChanged(state, incomingNumber);
              }
          };
          
          // The service lookup is null-checked before use, so a device without telephony skips
          // call-state listening instead of failing here.
          mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
          if (mgr != null) {
              // LISTEN_CALL_STATE limits the callbacks to onCallStateChanged. Only this
              // registration and the LISTEN_NONE call in onDestroy touch the listener.
              mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
          }
          }  

    
    @Override
    protected void onDestroy() {
          if (mediaPlayer != null) {
            // Frees the decoder held by the player, whether it is playing or idle. Setting the
            // field to null afterwards stops any later null check from releasing the same instance
            // a second time.
            mediaPlayer.release();
            mediaPlayer = null;
          }
          if (mgr != null) {
              // LISTEN_NONE with the same listener instance stops call events, so no ringing
              // callback can run against a destroyed activity.
              mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
          }
          super.onDestroy();
          }

    /**
     * Copies the raw clip selected by code into media/HorrorScaryRingtones under the external
     * storage root and returns whether the write finished. The demon clip and demon.mp3 are the
     * starting defaults, so code 1, and any number outside 2 to 20, saves that clip. It returns
     * false after its own toast when storage is not mounted, and returns false without a toast on
     * any read or write IOException.
     */
    boolean SaveMP3(int code) {
    		// Built before the check because the early return below is the only place it is shown.
    		Toast noStorageToast = Toast.makeText(getApplicationContext(),R.string.nosdcard, Toast.LENGTH_SHORT);
            noStorageToast.setGravity(Gravity.CENTER,0,0);
	         // Only the mounted, writable state passes. Read-only, removed or unmounted storage
	         // returns false before any resource stream is opened.
	         if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		      noStorageToast.show();
		      return false;
		      }
	         // Default stream for code 1. Each later matching if replaces it, and the codes are
	         // distinct, so at most one branch fires; for example, code 5 leaves fIn on the
	         // toccata resource.
	         InputStream fIn = getBaseContext().getResources().openRawResource(R.raw.demon);
	         if (code == 2) {
 		     fIn = getBaseContext().getResources().openRawResource(R.raw.hauntedhouse);
	         }
	         if (code == 3) {
		     fIn = getBaseContext().getResources().openRawResource(R.raw.walkingdead);
	         }
	         if (code == 4) {
		     fIn = getBaseContext().getResources().openRawResource(R.raw.residentevil2);
	         }
	         if (code == 5) {
   		     fIn = getBaseContext().getResources().openRawResource(R.raw.toccata);
	         }
	         if (code == 6) {
   		     fIn = getBaseContext().getResources().openRawResource(R.raw.exorcist);
	         }
	         if (code == 7) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.deadmarch);
	         }
	         if (code == 8) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.silenthill);
	         }
	         if (code == 9) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.laugh);
	         }
	         if (code == 10) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.screem1);
	         }
	         if (code == 11) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.screem2);
	         }
	         if (code == 12) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.gremlins);
	         }
	         if (code == 13) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.residentevil1);
	         }
	         if (code == 14) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.freddy);
	         }
	         if (code == 15) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.jeeperscreepers);
	         }
	         if (code == 16) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.ghost);
	         }
	         if (code == 17) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.answerme);
	         }
	         if (code == 18) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.siren);
	         }
	         if (code == 19) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.bells);
	         }
	         if (code == 20) {
    		 fIn = getBaseContext().getResources().openRawResource(R.raw.wolf);
	         }
		         byte[] buffer;
		         try {
		         // The buffer holds the whole clip in memory before any file is created, so a read
		         // failure leaves storage unchanged.
		         buffer = new byte[fIn.available()];
		         fIn.read(buffer);
		         fIn.close();
		         }
		         catch (IOException e) {
		         // A read failure returns false before the folder is created, and the listener
		         // then shows notSavedToast.
		         return false;}
		         // Built from the storage root plus a fixed folder, ending in a slash so
		         // path+filename joins directly. For example, a root of /sdcard with code 20 gives
		         // /sdcard/media/HorrorScaryRingtones/wolf.mp3.
		         String path = Environment.getExternalStorageDirectory().getPath()+"/media"+"/HorrorScaryRingtones/";
		         // Default name for code 1. This chain must cover the same codes as the resource
		         // chain above; a code listed in only one of them would save one clip under
		         // another clip's name. Some saved names differ from their resource names, such as
		         // code 10 and code 11.
		         String filename = "demon.mp3";
		         if (code == 2) {filename = "hauntedhouse.mp3";
		         }
		         if (code == 3) {filename = "walkingdead.mp3";
		         }
		         if (code == 4) {filename = "residentevilmix.mp3";
		         }
		         if (code == 5) {filename = "toccata.mp3";
		         }
		         if (code == 6) {filename = "exorcist.mp3";
		         }
		         if (code == 7) {filename = "deadmarch.mp3";
		         }
		         if (code == 8) {filename = "silenthill.mp3";
		         }
		         if (code == 9) {filename = "laugh.mp3";
		         }
		         if (code == 10) {filename = "girlscreeming.mp3";
		         }
		         if (code == 11) {filename = "horrorscreams.mp3";
		         }
		         if (code == 12) {filename = "gremlins.mp3";
		         }
		         if (code == 13) {filename = "residentevil.mp3";
		         }
		         if (code == 14) {filename = "freddy.mp3";
		         }
		         if (code == 15) {filename = "jeeperscreepers.mp3";
		         }
		         if (code == 16) {filename = "ghost.mp3";
		         }
		         if (code == 17) {filename = "answerme.mp3";
		         }
		         if (code == 18) {filename = "siren.mp3";
		         }
		         if (code == 19) {filename = "bells.mp3";
		         }
		         if (code == 20) {filename = "wolf.mp3";
		         }
		         // mkdirs also creates missing parent folders. Its result is not checked, so if
		         // the folder cannot be made, the failure shows up as FileNotFoundException below
		         // and the method returns false.
		         if (!new File(path).exists()) {
		         new File(path).mkdirs(); }
		        // Opening without append truncates any earlier copy, so saving the same clip twice
		        // overwrites it instead of adding a second file. The stream closes on failure too.
		         try (FileOutputStream save = new FileOutputStream(path+filename)) {
		         // Writes the whole buffer in one call. Flush runs before try-with-resources
		         // closes the stream, so the data is handed on before the scan request below.
		         save.write(buffer);
		         save.flush();}
		         catch (FileNotFoundException e) {
		         // FileNotFoundException is a subclass of IOException, so it must come first; both
		         // paths return false, and any partly written file stays on disk.
		         return false;
		         }
		         catch (IOException e) {
		         return false; }
		     // Asks the media scanner to index the new file through a file URI built from the same
		     // path, so media listings can include it without waiting for a full scan. This runs
		     // only after a successful write.
		     sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+path+filename)));
		      // True only when the write and flush completed without an exception; the listener
		      // then shows both confirmation toasts.
		      return true;
		      }
}
