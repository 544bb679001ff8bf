/*
 * Each launcher entry goes through the full create, start and resume setup with the launcher
 * intent. Its decor view is then drawn into an ARGB_8888 bitmap the size of the laid-out window
 * and written as a PNG named after the class's simple name. Nothing is asserted, so the test fails
 * only if a launch, draw or write throws.
 */
package com.dalrevio.diamond.patternlock.lockscreen.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app in its host: launches each launcher activity of the manifest and saves a screenshot to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreens {
	@Test
	public void launchEach() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		new File("target/screens").mkdirs();
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// asSubclass throws ClassCastException if a launcher entry's class is not an Activity.
			Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			View decor = Robolectric.buildActivity(type, launcher).setup().get().getWindow().getDecorView();
			// createBitmap throws if the decor view has zero width or height.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screens/" + type.getSimpleName() + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/screens/" + type.getSimpleName() + ".png");
		}
	}
}
