/*
 * Robolectric tests for emoticons on the KXApplication. EmoticonParser must attach face images
 * over known bracket codes and leave the text itself unchanged. FacesActivity opens the face
 * picker grid from FaceBaseActivity and closes it again. The bitmaps are compared by identity with
 * app.getFace, so the parser and the grid must use the application's shared bitmaps.
 */
package com.sybeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.sybeza.Wait;
import com.sybeza.activity.FaceBaseActivity;
import com.sybeza.app.KXApplication;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmoticonsTest {
	private final KXApplication app = (KXApplication) RuntimeEnvironment.getApplication();

	@Test
	public void knownCodesGetTheirFaceAndOtherTextStays() throws Exception {
		// Only known codes get an ImageSpan, and the characters stay. "[unknown]" has no span, so
		// 2 spans cover 3 codes.
		CharSequence text = new EmoticonParser(app).replaceEmoticons("hi [大笑] and [unknown] [哭]");
		assertEquals("hi [大笑] and [unknown] [哭]", text.toString());
		ImageSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		// The first span runs from index 3 to 7, covering the four characters "[大笑]" after "hi ".
		assertEquals(3, ((Spanned) text).getSpanStart(spans[0]));
		assertEquals(7, ((Spanned) text).getSpanEnd(spans[0]));
		assertSame(app.getFace(1), ((BitmapDrawable) spans[0].getDrawable()).getBitmap());
		// readStream joins lines without their line breaks, so "a\nb\n" becomes "ab".
		assertEquals("ab", new EmoticonParser(app).readStream(new ByteArrayInputStream("a\nb\n".getBytes("UTF-8"))));
	}

	/**
	 * A test host that reaches FaceBaseActivity's protected popup methods and faceGrid through
	 * package-private wrappers, with a plain EditText as the target field.
	 */
	public static class FacesActivity extends FaceBaseActivity {
		EditText input;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			input = new EditText(this);
			setContentView(input);
		}

		/** Robolectric's window reports no focus even when the field has it. */
		@Override
		public View getCurrentFocus() {
			return input;
		}

		void show() {
			showFacePopup(input);
		}

		void dismiss() {
			dismissFacePopup();
		}

		GridView grid() {
			return faceGrid;
		}

		boolean faceGridShown() {
			// The grid counts as shown when it is attached to a window, which goes true when the
			// popup opens and false once it is dismissed.
			return faceGrid.isAttachedToWindow();
		}
	}

	@Test
	public void theFaceGridShowsEachFaceAndDismisses() throws Exception {
		FacesActivity activity = Robolectric.buildActivity(FacesActivity.class).setup().get();
		activity.show();
		Wait.until(activity::faceGridShown);
		// One cell per entry in faceNames, and cell i shows the same bitmap instance as
		// getFace(i).
		assertEquals(app.faceNames.length, activity.grid().getAdapter().getCount());
		for (int i = 0; i < app.faceNames.length; i++) {
			ImageView cell = (ImageView) activity.grid().getAdapter().getView(i, null, activity.grid());
			assertSame(app.getFace(i), ((BitmapDrawable) cell.getDrawable()).getBitmap());
		}
		activity.dismiss();
		Wait.until(() -> !activity.faceGridShown());
	}
}
