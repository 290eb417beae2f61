package kr.co.normelor.iq55m;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * The input method: shows a LatinKeyboardView and turns the codes it sends into text.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
	// the order in which the next key walks through the keyboards
	private static final int[] NEXT_KEYBOARDS = { R.xml.qwerty, R.xml.qwerty2, R.xml.qwerty3, R.xml.qwerty4, R.xml.hangul, R.xml.hangul2,
			R.xml.cheonjiin, R.xml.cheonjiin2, R.xml.sejong, R.xml.sky, R.xml.hiragana };

	// read and set by LatinKeyboardView: mNew is false while multitap steps through one key
	boolean mMultiTapMode = false;
	boolean mNew = true;

	private LatinKeyboardView mInputView;
	private LatinKeyboard mCurKeyboard;
	private int mImeOptions;
	// the keyboard that the symbols go back to
	private int mLastKeyboard = R.xml.qwerty;

	@Override
	public View onCreateInputView() {
		// LatinKeyboardView needs this service as its context, not the inflater's own
		mInputView = (LatinKeyboardView) getLayoutInflater().cloneInContext(this).inflate(R.layout.input, null);
		mInputView.setOnKeyboardActionListener(this);
		showKeyboard(R.xml.qwerty);
		return mInputView;
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);
		mImeOptions = attribute.imeOptions;
		showKeyboard(mCurKeyboard.mXmlLayoutResId);
	}

	/**
	 * Each keyboard is parsed anew, since the function key slots belong to the keyboard parsed last.
	 */
	private void showKeyboard(int xmlLayoutResId) {
		mCurKeyboard = new LatinKeyboard(this, xmlLayoutResId);
		mCurKeyboard.setImeOptions(getResources(), mImeOptions);
		mCurKeyboard.setMode(mMultiTapMode);
		mInputView.setKeyboard(mCurKeyboard);
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		if (primaryCode >= 0) {
			boolean replace = (primaryCode & (LatinKeyboard.FLAG_FUNCTION | LatinKeyboard.FLAG_CANDIDATE)) != 0;
			char c = (char) primaryCode;
			if (!replace && mInputView.isShifted()) {
				c = Character.toUpperCase(c);
			}
			// function and candidate keys, and each further multitap on a key, replace the char just typed
			if (replace || (mMultiTapMode && !mNew)) {
				getCurrentInputConnection().deleteSurroundingText(1, 0);
			}
			// sendKeyChar performs the editor's action for '\n' where it has one
			sendKeyChar(c);
			mCurKeyboard.setFunctionKeys(c);
			mCurKeyboard.setCandidateKey(c);
			mInputView.invalidateAllKeys();
			return;
		}

		int id = mCurKeyboard.mXmlLayoutResId;
		switch (primaryCode) {
		case LatinKeyboardView.KEYCODE_DELETE:
			getCurrentInputConnection().deleteSurroundingText(1, 0);
			break;
		case LatinKeyboardView.KEYCODE_MODE_CHANGE_2:
			mMultiTapMode = !mMultiTapMode;
			mCurKeyboard.setMode(mMultiTapMode);
			mInputView.invalidateAllKeys();
			break;
		case LatinKeyboardView.KEYCODE_MODE_CHANGE_3:
			if (id == R.xml.hangul_shift) {
				id = R.xml.hangul;
			}
			for (int i = 0; i < NEXT_KEYBOARDS.length; ++i) {
				if (NEXT_KEYBOARDS[i] == id) {
					showKeyboard(NEXT_KEYBOARDS[(i + 1) % NEXT_KEYBOARDS.length]);
					break;
				}
			}
			break;
		case LatinKeyboardView.KEYCODE_123:
			if (id == R.xml.symbols || id == R.xml.symbols_shift) {
				showKeyboard(mLastKeyboard);
			} else {
				mLastKeyboard = id;
				showKeyboard(R.xml.symbols);
			}
			break;
		case Keyboard.KEYCODE_SHIFT:
			if (id == R.xml.hangul || id == R.xml.hangul_shift) {
				showKeyboard(id == R.xml.hangul ? R.xml.hangul_shift : R.xml.hangul);
			} else if (id == R.xml.symbols || id == R.xml.symbols_shift) {
				showKeyboard(id == R.xml.symbols ? R.xml.symbols_shift : R.xml.symbols);
			} else {
				// the English keyboards keep their layout and type capitals
				mInputView.setShifted(!mInputView.isShifted());
			}
			break;
		case Keyboard.KEYCODE_CANCEL:
			requestHideSelf(0);
			break;
		case LatinKeyboardView.KEYCODE_OPTIONS:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
			break;
		}
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}
