/*
 * Replaces KeyboardView's touch handling with chorded and multitap input and sends each chosen
 * code to the hosting SoftKeyboard's onKey. Finger-down events record the highest pointer count
 * and the lowest touch point. On release, the touched key yields one of its codes, picked by
 * finger count, by a double tap, or by cycling on repeated taps when SoftKeyboard.mMultiTapMode is
 * set; cycling also sets mNew. The view must be inflated with a SoftKeyboard as its context.
 */
package kr.co.normelor.iq55m;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.List;

public class LatinKeyboardView extends KeyboardView {
	static final int KEYCODE_123 = -8;
	static final int KEYCODE_DELETE = -9;
	static final int KEYCODE_MIC = -103;
	static final int KEYCODE_CANDIDATE = -105;
	static final int KEYCODE_OPTIONS = -100;
	static final int KEYCODE_NULL = -999;
	static final int KEYCODE_MODE_CHANGE_2 = -7;
	static final int KEYCODE_MODE_CHANGE_3 = -10;
	/**
	 * Milliseconds allowed between two releases on the same key for them to count as a double tap.
	 */
	static final int EPSILON_DOUBLE_TAPPED = 500;

	/**
	 * Point of the lowest finger, taken when the most fingers were down; chorded mode uses it
	 * instead of the release position.
	 */
	private float mX;
	private float mY;
	private int mMaxPointerCount = 0;
	private long mLastTapped;
	private Keyboard.Key mLastKey = null;
	/**
	 * Shared by both modes: the last tapped key, the multitap position in its codes, and the time
	 * of a first tap.
	 */
	private int mLastKeyIndex = -1;
	private SoftKeyboard mContext;

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast requires the view's context to be the SoftKeyboard service.
		mContext = (SoftKeyboard) context;
	}

	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = (SoftKeyboard) context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			int downPointerCount = me.getPointerCount();
			// Coordinates are recomputed only when the count grows, so lifting one finger keeps
			// the chord. With fingers at y 300 and 420, mY becomes 420; on a tie the earlier
			// pointer stays.
			if (mMaxPointerCount < downPointerCount) {
				mMaxPointerCount = downPointerCount;
				mX = me.getX(0);
				mY = me.getY(0);
				for (int i = 1; i < downPointerCount; ++i) {
					float x = me.getX(i);
					float y = me.getY(i);
					if (mY < y) {
						mX = x;
						mY = y;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			List<Keyboard.Key> keys = getKeyboard().getKeys();
			for (int i = 0; i < keys.size(); ++i) {
				Keyboard.Key key = keys.get(i);
				// A touch held past the long-press timeout goes to onLongPress first.
				if (me.getEventTime() - me.getDownTime() >= ViewConfiguration.getLongPressTimeout()
						&& key.isInside((int) me.getX(), (int) me.getY()) && onLongPress(key)) {
					break;
				}
				if (mContext.mMultiTapMode) {
					if (key.isInside((int) me.getX(), (int) me.getY())) { // normal tap
						// Repeated taps on one key cycle through its codes: with three codes the
						// taps send codes 0, 1, 2, 0. mNew tells the service whether a new
						// character starts.
						if (mLastKey == key) {
							mContext.mNew = false;
							if (++mLastKeyIndex > key.codes.length - 1) {
								mLastKeyIndex = 0;
							}
						} else {
							mContext.mNew = true;
							mLastKey = key;
							mLastKeyIndex = 0;
						}
						mContext.onKey(key.codes[mLastKeyIndex], null);
						break;
					}
				} else {
					if (key.isInside((int) mX, (int) mY)) {
						boolean doubleTapped = false;
						if (mLastKey == key) {
							// A second tap within the window both marks a double tap and forgets
							// the key, so a third tap starts a new pair.
							doubleTapped = (me.getEventTime() - mLastTapped <= EPSILON_DOUBLE_TAPPED);
							mLastKey = null;
							mLastTapped = 0;
						} else {
							mLastKey = key;
							mLastTapped = me.getEventTime();
						}

						// Only a one-finger double tap sends codes[0] with the whole code array; a
						// double tap with more fingers goes by finger count.
						if (doubleTapped && mMaxPointerCount == 1) {
							mContext.onKey(key.codes[0], key.codes);
						} else {
							// the number of fingers used selects the code on the key
							int keyIndex = key.codes.length > mMaxPointerCount ? mMaxPointerCount : key.codes.length;
							// The finger count is capped at the number of codes: two fingers on a
							// three-code key send codes[1], and four fingers send codes[2].
							mContext.onKey(key.codes[keyIndex - 1], null);
						}
						break;
					}
				}
			}
			mMaxPointerCount = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture sends nothing, but the next one still counts from zero.
			mMaxPointerCount = 0;
			break;
		}
		// Every event is consumed and super.onTouchEvent is never called, so key output comes only
		// from this method.
		return true;
	}

	@Override
	protected boolean onLongPress(Keyboard.Key key) {
		// Long-pressing the cancel key sends KEYCODE_OPTIONS and returns true, which stops the
		// release loop before any tap code is sent.
		if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
			mContext.onKey(KEYCODE_OPTIONS, null);
			return true;
		} else {
			return super.onLongPress(key);
		}
	}
}
