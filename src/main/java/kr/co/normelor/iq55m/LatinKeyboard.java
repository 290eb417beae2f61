/*
 * Builds soft keyboard layouts from XML and, while the keys are parsed, keeps the enter,
 * mode-change and candidate keys and five function keys so that later calls can rewrite them in
 * place. setFunctionKeys and setCandidateKey turn a typed character into codes on those keys,
 * tagging the codes with FLAG_FUNCTION or FLAG_CANDIDATE. setImeOptions and setMode restyle the
 * enter and mode-change keys. These setters only act on keys the constructor's parse has found.
 * The function-key slots are static, so every instance shares the ones from the most recently
 * parsed layout.
 */
package kr.co.normelor.iq55m;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import java.util.List;

/**
 * Keyboard that keeps track of the enter, mode change, candidate and function keys of its layout.
 */
public class LatinKeyboard extends Keyboard {
	/**
	 * Bits 16 and 17 sit above every char value, so OR-ing a flag into a character code keeps the
	 * character in the low 16 bits, e.g. FLAG_FUNCTION | 'v' = 0x10076.
	 */
	public static int FLAG_FUNCTION = 0x10000;
	public static int FLAG_CANDIDATE = 0x20000;

	/**
	 * Set during parsing and left null when the layout has no such key, which setImeOptions and
	 * setMode check.
	 */
	private Key mEnterKey;
	private Key mModeChangeKey;
	private Key mCandidateKey;
	// key codes -900..-904 map to indices 0..4; 1: left 2: middle 3: right
	private static Key[] mFunctionKeys = new Key[5];

	/**
	 * Indexed by letter minus 'a' (a=0 to z=25); a space means that letter has no neighbour on
	 * this side, and the matching function key is disabled.
	 */
	private char[] mLeftKeys = { ' ', 'v', 'x', 's', 'w', 'd', 'f', 'g', 'u', 'h', 'j', 'k', 'n', 'b', 'i', 'o', ' ', 'e', 'a', 'r', 'y', 'c', 'q', 'z', 't',
			' ' };
	private char[] mRightKeys = { 's', 'n', 'v', 'f', 'r', 'g', 'h', 'j', 'o', 'k', 'l', ' ', ' ', 'm', 'p', ' ', 'w', 't', 'd', 'y', 'i', 'b', 'e', 'c', 'u',
			'x' };

	private Drawable mTwoIcon;
	private Drawable mOneIcon;
	private Resources mResources;

	private Context mContext;

	/**
	 * Layout resource this keyboard was built from; the constructors compare it with hangul2 and
	 * qwerty4 to pick the mode icons.
	 */
	public int mXmlLayoutResId;

	public LatinKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
		mContext = context;
		mXmlLayoutResId = xmlLayoutResId;
		mResources = context.getResources();

		if (mXmlLayoutResId == R.xml.hangul2 || mXmlLayoutResId == R.xml.qwerty4) {
			mOneIcon = mResources.getDrawable(R.drawable.sym_keyboard_one_hangul2);
			mTwoIcon = mResources.getDrawable(R.drawable.sym_keyboard_two_hangul2);
		} else {
			mOneIcon = mResources.getDrawable(R.drawable.sym_keyboard_one);
			mTwoIcon = mResources.getDrawable(R.drawable.sym_keyboard_two);
		}
	}

	public LatinKeyboard(Context context, int xmlLayoutResId, int modeId) {
		super(context, xmlLayoutResId, modeId);
		mContext = context;
		mXmlLayoutResId = xmlLayoutResId;
		mResources = context.getResources();

		if (mXmlLayoutResId == R.xml.hangul2 || mXmlLayoutResId == R.xml.qwerty4) {
			mOneIcon = mResources.getDrawable(R.drawable.sym_keyboard_one_hangul2);
			mTwoIcon = mResources.getDrawable(R.drawable.sym_keyboard_two_hangul2);
		} else {
			mOneIcon = mResources.getDrawable(R.drawable.sym_keyboard_one);
			mTwoIcon = mResources.getDrawable(R.drawable.sym_keyboard_two);
		}
	}

	/**
	 * Builds a keyboard from a character template; only the other two constructors load
	 * mResources, mContext and the mode icons that getDrawable and setMode use.
	 */
	public LatinKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
		super(context, layoutTemplateResId, characters, columns, horizontalPadding);
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		// Keyboard calls this once per key while parsing the XML, so each key is sorted here by
		// its first code.
		Key key = new LatinKey(res, parent, x, y, parser);
		if (key.codes[0] == '\n') {
			mEnterKey = key;
		} else if (key.codes[0] == LatinKeyboardView.KEYCODE_MODE_CHANGE_2) {
			mModeChangeKey = key;
		} else if (key.codes[0] == LatinKeyboardView.KEYCODE_CANDIDATE) {
			mCandidateKey = key;
		} else if (key.codes[0] >= -904 && key.codes[0] <= -900) {
			// Codes -900 to -904 give slots 0 to 4, e.g. -902 goes to slot 2. The code becomes
			// KEYCODE_NULL so the key sends nothing until setFunctionKeys assigns one.
			int index = -900 - key.codes[0];
			key.codes[0] = LatinKeyboardView.KEYCODE_NULL;
			mFunctionKeys[index] = key;
		}
		return key;
	}

	public void setFunctionKeys(char c) {
		// Only ASCII letters fill the keys, and index stays 0..25 inside both 26-entry tables. Any
		// other character clears all five slots, which must all have been filled by parsing.
		if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
			int index = Character.toLowerCase(c) - 'a';
			mFunctionKeys[2].label = c + "";

			// Neighbours follow the case of c: for 'b' the left key sends FLAG_FUNCTION | 'v' with
			// icon sym_keyboard_v, and for 'B' it sends 'V' with sym_keyboard_v_cap.
			char left = Character.isLowerCase(c) ? mLeftKeys[index] : Character.toUpperCase(mLeftKeys[index]);
			if (mLeftKeys[index] == ' ') {
				mFunctionKeys[1].codes[0] = LatinKeyboardView.KEYCODE_NULL;
				mFunctionKeys[1].icon = null;
			} else {
				mFunctionKeys[1].codes[0] = FLAG_FUNCTION | left;
				mFunctionKeys[1].icon = getDrawable(left);
			}

			char right = Character.isLowerCase(c) ? mRightKeys[index] : Character.toUpperCase(mRightKeys[index]);
			if (mRightKeys[index] == ' ') {
				mFunctionKeys[3].codes[0] = LatinKeyboardView.KEYCODE_NULL;
				mFunctionKeys[3].icon = null;
			} else {
				mFunctionKeys[3].codes[0] = FLAG_FUNCTION | right;
				mFunctionKeys[3].icon = getDrawable(right);
			}
		} else {
			for (int i = 0; i < mFunctionKeys.length; ++i) {
				mFunctionKeys[i].codes[0] = LatinKeyboardView.KEYCODE_NULL;
				mFunctionKeys[i].label = null;
				mFunctionKeys[i].icon = null;
			}
		}
	}

	public void setCandidateKey(char c) {
		Log.d("iq55m", c + " " + Character.isLetter(c));
		// Only keys whose first code is a letter are searched, using c in lower case. The break
		// leaves just the inner loop, so if several keys hold c the last one in getKeys order sets
		// the candidate. If none holds it, the previous candidate code stays.
		if (Character.isLetter(c)) {
			List<Key> keys = getKeys();
			for (int i = 0; i < keys.size(); ++i) {
				Key key = keys.get(i);
				if (Character.isLetter(key.codes[0])) {
					for (int j = 0; j < key.codes.length; ++j) {
						if (key.codes[j] == Character.toLowerCase(c)) {
							// candidate is the next code on the same key, wrapping around
							j = (j + 1 < key.codes.length) ? j + 1 : 0;
							// Example: for codes {'a','b','c'} and c = 'C', j = 2 wraps to 0, so
							// the candidate becomes FLAG_CANDIDATE | 'A'.
							int keyCode = key.codes[j];
							if (Character.isUpperCase(c)) {
								keyCode = Character.toUpperCase(keyCode);
							}
							mCandidateKey.codes[0] = FLAG_CANDIDATE | keyCode;
							break;
						}
					}
				}
			}
		} else {
			mCandidateKey.codes[0] = LatinKeyboardView.KEYCODE_NULL;
		}
	}

	void setImeOptions(Resources res, int options) {
		if (mEnterKey == null) {
			return;
		}

		// The mask keeps IME_FLAG_NO_ENTER_ACTION, so a field with that flag set matches no action
		// case and gets the return icon. The search and default cases leave iconPreview unchanged.
		switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_go_key);
			break;
		case EditorInfo.IME_ACTION_NEXT:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_next_key);
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
			mEnterKey.label = null;
			break;
		case EditorInfo.IME_ACTION_SEND:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_send_key);
			break;
		default:
			mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_return);
			mEnterKey.label = null;
			break;
		}
	}

	void setMode(boolean multitap) {
		if (mModeChangeKey == null) {
			return;
		}

		// The icons come from the constructor: the hangul2 variants for the hangul2 and qwerty4
		// layouts, the plain ones for other layouts.
		if (multitap) {
			mModeChangeKey.icon = mOneIcon;
		} else {
			mModeChangeKey.icon = mTwoIcon;
		}
	}

	/**
	 * Looks up a drawable by name in this app's package. A lower-case letter maps to
	 * sym_keyboard_<c> and an upper-case one to sym_keyboard_<lower>_cap, e.g. 'Q' gives
	 * sym_keyboard_q_cap.
	 */
	private Drawable getDrawable(char code) {
		String drawableName = "sym_keyboard_";
		if (code >= 'A' && code <= 'Z') {
			drawableName += Character.toLowerCase(code) + "_cap";
		} else {
			drawableName += code;
		}
		Log.d("iq55m", drawableName);
		return mResources.getDrawable(mResources.getIdentifier(drawableName, "drawable", mContext.getPackageName()));
	}

	static class LatinKey extends Keyboard.Key {

		public LatinKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
			super(res, parent, x, y, parser);
		}

		@Override
		public boolean isInside(int x, int y) {
			// For the cancel key the touch is tested 10 pixels higher, which moves its hit area
			// down: on a key spanning y 100..150, a touch at 155 hits and a touch at 105 misses.
			return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
		}
	}
}
