/*
 * Robolectric tests for FlashActivity that work through its static camera cam. open sets the
 * activity up first and only then sets the supported flash modes and an auto starting mode, so
 * each tap sees the modes the test chose. A tap with torch support should switch to torch and swap
 * the button and screen backgrounds, and a second tap should restore auto and finish. A camera
 * without torch keeps auto and stays open until back. The torch lights again after a stop, surface
 * loss and restart.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

	FlashActivity open(String... flashModes) {
		FlashActivity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
		modes(flashModes);
		return activity;
	}

	static void modes(String... flashModes) {
		Camera.Parameters params = FlashActivity.cam.getParameters();
		((ShadowCamera.ShadowParameters) Shadow.extract(params)).setSupportedFlashModes(flashModes);
		// Auto is the baseline mode that the restore assertions compare against.
		params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
	}

	static int image(View view) {
		// Compares backgrounds by the drawable resource they were created from, so assertions use
		// R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void tapTurnsTorchOnThenRestoresAndCloses() {
		FlashActivity activity = open(Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_TORCH);
		View btn = activity.findViewById(R.id.btn);
		btn.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashActivity.cam.getParameters().getFlashMode());
		assertEquals(R.drawable.flash_on, image(btn));
		assertEquals(R.drawable.flash_bg_on, image(activity.findViewById(R.id.myScreen)));
		btn.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_AUTO, FlashActivity.cam.getParameters().getFlashMode());
		assertEquals(R.drawable.flash_off, image(btn));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraWithoutTorchKeepsModeAndBackCloses() {
		FlashActivity activity = open(Camera.Parameters.FLASH_MODE_AUTO);
		activity.findViewById(R.id.btn).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_AUTO, FlashActivity.cam.getParameters().getFlashMode());
		assertEquals(R.drawable.flash_off, image(activity.findViewById(R.id.btn)));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void torchLightsAgainWhenScreenComesBack() {
		ActivityController<FlashActivity> controller = Robolectric.buildActivity(FlashActivity.class).setup();
		modes(Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_TORCH);
		controller.get().findViewById(R.id.btn).performClick();
		controller.pause().stop();
		// The surface callback is invoked by hand, with no holder, to mimic the preview surface
		// going away while stopped.
		controller.get().surfaceDestroyed(null);
		controller.restart().resume();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashActivity.cam.getParameters().getFlashMode());
	}
}
