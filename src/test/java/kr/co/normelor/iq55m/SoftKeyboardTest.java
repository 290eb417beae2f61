/*
 * Robolectric tests that drive the input method with real touch events on its LatinKeyboardView,
 * wired to an EditText in an Activity, then check the editor's text, the layout shown, and key
 * labels and icons. setUp starts a WatchedKeyboard, and a few tests restart with a plain
 * SoftKeyboard. start must run before key, tap or touch, since they read mView. Each touch shares
 * one clock, mTime, for all its events and drains the main looper, so the service's edits are done
 * before a test asserts.
 */
package kr.co.normelor.iq55m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
	/** Watches the codes and the requests to hide; all else runs as in SoftKeyboard. */
	public static class WatchedKeyboard extends SoftKeyboard {
		/**
		 * Every code onKey receives, in order, negative ones included; the held-hide test reads
		 * the last entry.
		 */
		List<Integer> mCodes = new ArrayList<>();
		int mHides;

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			mCodes.add(primaryCode);
			super.onKey(primaryCode, keyCodes);
		}

		@Override
		public void requestHideSelf(int flags) {
			// Only counts and never calls super, so the keyboard stays up and later touches still
			// reach the view.
			mHides++;
		}
	}

	private SoftKeyboard mService;
	private EditText mEdit;
	private LatinKeyboardView mView;
	/**
	 * Last editor action the listener saw; stays 0 if no action ran.
	 */
	private int mAction;
	private long mTime;
	/**
	 * The action that ends each touch; one test sets ACTION_CANCEL for a single touch and then
	 * restores it.
	 */
	private int mEnd = MotionEvent.ACTION_UP;

	@Before
	public void setUp() {
		start(WatchedKeyboard.class, EditorInfo.IME_ACTION_GO, InputType.TYPE_CLASS_TEXT);
	}

	/** Starts the service on an EditText as Android does when the keyboard shows. */
	private void start(Class<? extends SoftKeyboard> service, int imeOptions, int inputType) {
		Activity activity = Robolectric.setupActivity(Activity.class);
		mEdit = new EditText(activity);
		mEdit.setImeOptions(imeOptions);
		mEdit.setInputType(inputType);
		// Returning false records the action without marking it handled, so the EditText still
		// does its default handling.
		mEdit.setOnEditorActionListener((v, action, event) -> {
			mAction = action;
			return false;
		});
		activity.setContentView(mEdit);
		mEdit.requestFocus();
		// key events reach only a view whose window has focus
		((ShadowViewRootImpl) Shadow.extract(mEdit.getViewRootImpl())).callWindowFocusChanged(true);
		mService = Robolectric.setupService(service);
		EditorInfo info = new EditorInfo();
		((InputMethod) mService.onCreateInputMethodInterface()).startInput(mEdit.onCreateInputConnection(info), info);
		mView = (LatinKeyboardView) mService.onCreateInputView();
		// Must follow onCreateInputView, because onStartInputView reloads mCurKeyboard, which is
		// null until showKeyboard has run there.
		mService.onStartInputView(info, false);
	}

	private Keyboard.Key key(int code) {
		for (Keyboard.Key key : mView.getKeyboard().getKeys()) {
			// Only the first code of a key counts, and the first matching key wins.
			if (key.codes[0] == code) {
				return key;
			}
		}
		throw new AssertionError("no key " + code);
	}

	private void tap(int code) {
		tap(key(code), 1, 0);
	}

	private void tap(Keyboard.Key key, int fingers, long heldMs) {
		touch(key.x + key.width / 2, key.y + key.height / 2, fingers, heldMs);
	}

	/** A touch of that many fingers at one point, released together; taps lie a second apart. */
	private void touch(int x, int y, int fingers, long heldMs) {
		// Advanced first, so each touch's down time is one second past the previous one.
		mTime += 1000;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; ++i) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x;
			coords[i].y = y;
		}
		for (int n = 1; n <= fingers; ++n) {
			// For three fingers this sends ACTION_DOWN with 1 pointer, then POINTER_DOWN for index
			// 1 with 2 pointers, then for index 2 with 3.
			int action = n == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			mView.onTouchEvent(MotionEvent.obtain(mTime, mTime, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		// The event time mTime + heldMs tells the view how long the key was held; a single end
		// event releases all fingers at once.
		mView.onTouchEvent(MotionEvent.obtain(mTime, mTime + heldMs, mEnd, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text() {
		return mEdit.getText().toString();
	}

	private int icon(Keyboard.Key key) {
		return shadowOf(key.icon).getCreatedFromResId();
	}

	@Test
	public void startsOnQwertyAndTypesAKey() {
		start(SoftKeyboard.class, EditorInfo.IME_ACTION_GO, InputType.TYPE_CLASS_TEXT);
		// cloneInContext must give the view the service itself as its context.
		assertSame(mService, mView.getContext());
		assertEquals(R.xml.qwerty, ((LatinKeyboard) mView.getKeyboard()).mXmlLayoutResId);
		assertEquals("Go", key('\n').label.toString());
		tap('q');
		assertEquals("q", text());
	}

	@Test
	public void fingersChooseTheCharacterAndADoubleTapTypesTheFirst() {
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		// Two fingers on 'a' type 'b', and three on 'w' type 'y', per the final assertion.
		tap(key('a'), 2, 0);
		tap(key('w'), 3, 0);
		// a cancelled gesture sends nothing and leaves no fingers behind
		mEnd = MotionEvent.ACTION_CANCEL;
		tap(key('w'), 3, 0);
		mEnd = MotionEvent.ACTION_UP;
		tap('d');
		// a second tap within the double-tap time
		mTime -= 800;
		tap('d');
		assertEquals("bydd", text());
	}

	@Test
	public void multitapStepsThroughAKey() {
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_2);
		assertEquals(R.drawable.sym_keyboard_one, icon(key(LatinKeyboardView.KEYCODE_MODE_CHANGE_2)));
		tap('a');
		tap('a');
		// In multitap, the second and third taps each delete the last char and send the next,
		// which leaves one "c".
		tap('a');
		assertEquals("c", text());
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_2);
		tap('a');
		tap('a');
		// With multitap off, each tap adds a letter.
		assertEquals("caa", text());
		assertEquals(R.drawable.sym_keyboard_two, icon(key(LatinKeyboardView.KEYCODE_MODE_CHANGE_2)));
	}

	@Test
	public void functionAndCandidateKeysReplaceALetterOnly() {
		tap('b');
		assertEquals("b", mView.getKeyboard().getKeys().get(2).label.toString());
		// A FLAG_FUNCTION code deletes the 'b' before sending 'v'.
		tap(LatinKeyboard.FLAG_FUNCTION | 'v');
		assertEquals("v", text());
		tap(' ');
		for (int i = 0; i < 6; ++i) {
			tap(mView.getKeyboard().getKeys().get(i), 1, 0);
		}
		// After the space, tapping the first six keys leaves the text unchanged.
		assertEquals("v ", text());
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap('a');
		// The candidate replaces the 'a' typed just before it.
		tap(LatinKeyboard.FLAG_CANDIDATE | 'b');
		assertEquals("v b", text());
	}

	@Test
	public void enterPerformsTheEditorsActionOrTypesANewLine() {
		tap('\n');
		// Under IME_ACTION_GO, '\n' runs the editor's action and inserts nothing.
		assertEquals(EditorInfo.IME_ACTION_GO, mAction);
		assertEquals("", text());
		start(SoftKeyboard.class, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// With imeOptions 0 the enter key has no label, and '\n' types a new line.
		assertNull(key('\n').label);
		tap('q');
		tap('\n');
		tap('w');
		tap(LatinKeyboardView.KEYCODE_DELETE);
		assertEquals("q\n", text());
	}

	@Test
	public void nextWalksThroughEveryKeyboardAndEachTypesItsOwn() {
		int[] order = { R.xml.qwerty2, R.xml.qwerty3, R.xml.qwerty4, R.xml.hangul, R.xml.hangul2, R.xml.cheonjiin, R.xml.cheonjiin2,
				R.xml.sejong, R.xml.sky, R.xml.hiragana, R.xml.qwerty };
		StringBuilder typed = new StringBuilder();
		for (int id : order) {
			tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
			assertEquals(id, ((LatinKeyboard) mView.getKeyboard()).mXmlLayoutResId);
			for (Keyboard.Key key : mView.getKeyboard().getKeys()) {
				// Takes the first key whose code is above a space; the cast keeps only its low 16
				// bits as the expected char.
				if (key.codes[0] > ' ') {
					tap(key, 1, 0);
					typed.append((char) key.codes[0]);
					break;
				}
			}
		}
		assertEquals("aaaㅂㅂㅣㅣㅏㄱあq", typed.toString());
		assertEquals(typed.toString(), text());
	}

	@Test
	public void symbolsGoBackToTheKeyboardTheyCameFrom() {
		tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		tap(LatinKeyboardView.KEYCODE_123);
		tap(Keyboard.KEYCODE_SHIFT);
		assertEquals(R.xml.symbols_shift, ((LatinKeyboard) mView.getKeyboard()).mXmlLayoutResId);
		tap('<');
		tap(LatinKeyboardView.KEYCODE_123);
		// KEYCODE_123 returns to mLastKeyboard, here qwerty2, even from symbols_shift.
		assertEquals(R.xml.qwerty2, ((LatinKeyboard) mView.getKeyboard()).mXmlLayoutResId);
		assertEquals("<", text());
	}

	@Test
	public void shiftTypesCapitalsOrSwapsHangul() {
		tap(Keyboard.KEYCODE_SHIFT);
		tap('q');
		assertEquals(R.drawable.sym_keyboard_w_cap, icon(mView.getKeyboard().getKeys().get(3)));
		// Candidate codes skip the shift uppercasing, so 'Q' is sent as given and replaces the
		// 'q'.
		tap(LatinKeyboard.FLAG_CANDIDATE | 'Q');
		for (int i = 0; i < 4; ++i) {
			// Four steps through NEXT_KEYBOARDS from qwerty reach hangul.
			tap(LatinKeyboardView.KEYCODE_MODE_CHANGE_3);
		}
		tap(Keyboard.KEYCODE_SHIFT);
		assertEquals(R.xml.hangul_shift, ((LatinKeyboard) mView.getKeyboard()).mXmlLayoutResId);
		tap('ㅃ');
		assertEquals("Qㅃ", text());
	}

	@Test
	public void hideKeyClosesTheKeyboardAndHeldOpensThePicker() {
		WatchedKeyboard service = (WatchedKeyboard) mService;
		Keyboard.Key hide = key(Keyboard.KEYCODE_CANCEL);
		int x = hide.x + hide.width / 2;
		// the touch area lies 10 px below the drawn key
		touch(x, hide.y + 5, 1, 0);
		assertEquals(0, service.mHides);
		// 5 px below the key's bottom edge still hits the hide key.
		touch(x, hide.y + hide.height + 5, 1, 0);
		assertEquals(1, service.mHides);
		long held = ViewConfiguration.getLongPressTimeout();
		// Held past the long-press timeout, the hide key sends KEYCODE_OPTIONS instead of hiding,
		// so mHides stays 1.
		tap(hide, 1, held);
		assertEquals(1, service.mHides);
		assertEquals(LatinKeyboardView.KEYCODE_OPTIONS, (int) service.mCodes.get(service.mCodes.size() - 1));
		// A held letter key still types its letter exactly once.
		tap(key('q'), 1, held);
		assertEquals("q", text());
	}
}
