/*
 * Runs the launch path end to end. The splash screen is started, and the intent it fires is
 * replayed into SlidingActivity. Once the picture list has real rows, the window is laid out at
 * 480 by 800, its shown texts are printed by a depth-first walk, and it is drawn into a bitmap.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.sybeza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sybeza.activity.SlidingActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app as Android starts it, with the first picture page from the stand-in.
 * It prints the texts of the main screen's visible views and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Peeking leaves the intent queued, so the next line can take it.
		Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class, next).setup().visible().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		// Header and footer rows are not counted, so this waits for at least one picture row.
		Wait.until(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View root = main.getWindow().getDecorView();
		// The decor view is measured and laid out by hand so it has fixed bounds before it is
		// printed and drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		print(root);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// try-with-resources closes the stream after the PNG is written at full quality.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main-screen.png");
	}

	/**
	 * Skips any view that is not shown, together with its subtree, so hidden menus print nothing.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
