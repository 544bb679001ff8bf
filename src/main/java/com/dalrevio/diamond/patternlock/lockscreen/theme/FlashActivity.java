package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.List;

/**
 * Torch screen. The camera preview is attached to a hidden SurfaceView, and the torch is driven
 * through flash-mode parameters on the shared camera.
 */
public class FlashActivity extends Activity implements SurfaceHolder.Callback {

	boolean lite_switch = false;
	ImageView on_off_btn;
	RelativeLayout rl;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Static, so it is shared by every instance. It is released and set to null in
	 * surfaceDestroyed, and onResume opens it again.
	 */
	static Camera cam = null;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private PublisherInterstitialAd interstitialAd;
	StartAppAd startappad = new StartAppAd(this);
	private String mFlashMode;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_FLASH_STARTAPP_ID", "YOUR_STARTAPP_APP_ID", true);
		// Keeps the display awake while the torch screen is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.flash_xml);
		checkSize();

		// Opened before the surface callback is registered, so surfaceCreated always finds a
		// camera to bind.
		cam = Camera.open();

		/*
		 * Creating a large on-off button for the torch.
		 */
		// calculating size of the shell image and placing it at the bottom
		ImageView lite_shell = (ImageView) findViewById(R.id.lite_shell);
		// Sizes are percentages of the screen measured by checkSize. On 1080x1920 the shell is
		// 1080 wide and 1363 tall (71% of 1920).
		LayoutParams layoutParams = new LayoutParams(this.getSize("w", 100),
				this.getSize("h", 71));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lite_shell.setLayoutParams(layoutParams);

		// Applying background image to the screen layout.
		rl = (RelativeLayout) findViewById(R.id.myScreen);
		rl.setBackgroundResource(R.drawable.flash_bg);

		// getting the button which i have to use as on-off button.
		on_off_btn = (ImageView) findViewById(R.id.btn);

		/*
		 * adding relative layout parameters to show the button in center and
		 * inside the background area.
		 */
		layoutParams = new LayoutParams(this.getSize("w", 28),
				this.getSize("h", 21));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		on_off_btn.setLayoutParams(layoutParams);
		// These margins go on the params object already attached to the button, so they apply at
		// the next layout pass.
		layoutParams.setMargins(0, this.getSize("h", 66), 20, 0);
		on_off_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While lite_switch is true the "on" images are showing. This tap restores the
				// saved flash mode and closes the screen.
				if (lite_switch) {
					// make it false
					lite_switch = false;
					on_off_btn.setBackgroundResource(R.drawable.flash_off);
					rl.setBackgroundResource(R.drawable.flash_bg);
					turnOff();
					finish();
				} else if (turnOn()) {
					// make it true
					lite_switch = true;
					on_off_btn.setBackgroundResource(R.drawable.flash_on);
					rl.setBackgroundResource(R.drawable.flash_bg_on);
				}
			}
		});

		try {
			surfaceView = (SurfaceView) findViewById(R.id.hiddenSurfaceView);
			surfaceHolder = surfaceView.getHolder();
			// Push buffers are required for a camera preview surface on older Android versions.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);

		} catch (Exception e) {
		}

	}

	/**
	 * Restores the flash mode saved by turnOn. mFlashMode stays null if turnOn never found torch
	 * support.
	 */
	private void turnOff() {
		try {
			cam.stopPreview();
			Parameters params = cam.getParameters();
			params.setFlashMode(mFlashMode);
			cam.setParameters(params);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches to torch only if the device lists it, and saves the previous mode first. Returns
	 * false when the torch was not lit: no flash, or no open camera.
	 */
	private boolean turnOn() {
		try {
			Parameters parameters = cam.getParameters();
			List<String> supportedFlashModes = parameters
					.getSupportedFlashModes();

			if (supportedFlashModes.contains(Parameters.FLASH_MODE_TORCH)) {
				mFlashMode = parameters.getFlashMode();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(parameters);
				cam.startPreview();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The interstitial is shown from onAdLoaded, whenever loading finishes.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

			}
		});

	}

	public void checkSize() {

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

	}

	/**
	 * "w" scales by width and any other string by height, truncated toward zero. Example:
	 * getSize("h", 21) on a 1920 height gives 403. Before checkSize runs, it returns 0.
	 */
	public int getSize(String wh, float size) {

		float x;

		if (wh.equals("w")) {
			x = (size / 100) * screenWidth;

		} else {
			x = (size / 100) * screenHeight;

		}
		return (int) x;
	}

	@Override
	public void onResume() {
		super.onResume();
		startappad.onResume();
		// surfaceDestroyed released the camera: open it again and light the torch if it was on.
		if (cam == null) {
			try {
				cam = Camera.open();
				surfaceHolder.addCallback(this);
				if (lite_switch)
					turnOn();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			cam.setPreviewDisplay(holder);
		} catch (IOException exception) {
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// After this the static camera is released and null.
		try {
			surfaceView.getHolder().removeCallback(this);
			cam.stopPreview();
			cam.release();
			cam = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		// The ad request starts before the activity finishes. Display depends only on the load
		// callback.
		InterstitialAdmob();
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
