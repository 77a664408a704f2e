/*
 * Runs a camera scan screen whose camera start depends on the preview surface. onCreate sets up
 * CameraManager, the viewfinder and the inactivity timer. onResume opens the camera at once when
 * hasSurface shows the surface survived a pause; otherwise it waits for surfaceCreated to do it.
 * initCamera opens the driver and creates captureHandler, and onPause tears both down, so every
 * resume opens the camera again. handleDecode plays feedback, stores the result only when the text
 * is non-empty, and closes the screen in both cases.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.zxing.view.ViewfinderView;

import decoding.CaptureActivityHandler;
import decoding.InactivityTimer;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera, shows a viewfinder and returns the scanned text as the
 * activity result.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * This stays null while the camera is closed, so getHandler can return null.
	 */
	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Tracks whether the preview surface currently exists; surfaceCreated sets it and
	 * surfaceDestroyed clears it.
	 */
	private boolean hasSurface;
	/**
	 * Both are reset to null on every resume and handed unchanged to CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrateOnScan;

	private CheckBox lightCheckBox;
	private ImageView backButton;
	private View titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		titleBar = findViewById(R.id.title);
		backButton = (ImageView) titleBar.findViewById(R.id.back);
		lightCheckBox = (CheckBox) findViewById(R.id.light);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The check box's state goes straight to the camera flash through CameraManager.
		lightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean status) {
				if (status) {
					CameraManager.get().setFlashLight(true);
				} else {
					CameraManager.get().setFlashLight(false);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists.
			// Therefore surfaceCreated() won't be called, so init the camera
			// here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A silent or vibrate ringer mode turns the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrateOnScan = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			// Dropping the handler makes initCamera create a fresh one on the next resume.
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// The timer is shut down only when the activity is destroyed, not on pause.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = rawResult.getText();
		
		
		// An empty text gives a toast and no result; the screen closes either way, so the caller
		// then sees the default RESULT_CANCELED.
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {	
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			// The result bundle carries the text under "result" and the barcode bitmap under
			// "bitmap".
			bundle.putParcelable("bitmap", barcode);
			Toast.makeText(MipcaActivityCapture.this, resultString, Toast.LENGTH_SHORT).show();
			resultIntent.putExtras(bundle);
			MipcaActivityCapture.this.setResult(RESULT_OK, resultIntent);
		}
		MipcaActivityCapture.this.finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// If opening fails with an IOException or RuntimeException, the method returns quietly
			// and leaves captureHandler unset until a later resume.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The check keeps a single handler if the camera is opened again while one still exists.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after the surface was lost opens the camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
		// camera on a surface that is gone.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// The player is built once and kept across resumes; it is skipped while playBeep is false.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// A volume of 0.1 on both channels keeps the beep quiet.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves no player, so playBeepAndVibrate skips the sound.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// vibrateOnScan is set to true on every resume and is never turned off in this class, so
		// each scan vibrates.
		if (vibrateOnScan) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};
}
