/*
 * Runs the game's GL rendering and carries traffic both ways between Android and the native side.
 * The constructor installs MyRenderer and a Handler bound to the constructing thread's looper.
 * That Handler's codes 1 to 7 drive the keyboard, the keep-screen-on flag and the ads. Touch, key
 * and committed-text callbacks copy what they need on the UI thread and queue the native calls
 * onto the GL thread, which runs them in the order queued.
 */
package com.alritia.uveandroidframework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * The game's GL view: runs MyRenderer, carries out the UI requests that MyRenderer posts to
 * uiHandler, and hands touches, keys and soft-keyboard text to the native side on the GL thread.
 */
class GameSurfaceView extends GLSurfaceView {
    private UveAndroidFramework activity;
    MyRenderer renderer;
    Handler uiHandler;

    GameSurfaceView(UveAndroidFramework theActivity) {
        super(theActivity);
        activity = theActivity;
        // Lets requestFocus in the show-keyboard case succeed while the screen is in touch mode.
        setFocusableInTouchMode(true);

        renderer = new MyRenderer(activity, this);
        // setRenderer starts the GL thread that every queueEvent below relies on.
        setRenderer(renderer);

        // The codes match the ones that MyRenderer sends.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // Codes outside 1 to 7 are ignored.
                switch (msg.what) {
                    case 1: // show keyboard
                        // The soft keyboard is shown only for the focused view, so focus comes
                        // first.
                        requestFocus();
                        keyboard.showSoftInput(GameSurfaceView.this, 0);
                        break;
                    case 2: // hide keyboard
                        keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
                        break;
                    case 3: // keep the screen on
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    case 4: // let the screen lock
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    case 5:
                        activity.adController.showBanner();
                        break;
                    case 6:
                        activity.adController.hideBanner();
                        break;
                    case 7:
                        activity.adController.showInterstitial();
                        break;
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The masked action drops the pointer index, so a second finger going down reads as
        // ACTION_POINTER_DOWN; the index then picks that finger's id, x and y.
        final int action = event.getActionMasked();
        final int index = event.getActionIndex();
        final int pointerId = event.getPointerId(index);
        final float x = event.getX(index);
        final float y = event.getY(index);
        final long time = event.getEventTime();
        final int pointerCount = event.getPointerCount();
        // A move carries every pointer at once, so all positions are copied; for other actions
        // these arrays go unused.
        final int[] moveIds = new int[pointerCount];
        final float[] moveXs = new float[pointerCount];
        final float[] moveYs = new float[pointerCount];

        for (int i = 0; i < pointerCount; i++) {
            moveIds[i] = event.getPointerId(i);
            moveXs[i] = event.getX(i);
            moveYs[i] = event.getY(i);
        }

        // The event is recycled after this returns, so the GL thread gets copies of its values.
        queueEvent(new Runnable() {
            public void run() {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        NativeLibWrapper.onTouchDown(pointerId, x, y, time);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointerCount; i++)
                            NativeLibWrapper.onTouchMove(moveIds[i], moveXs[i], moveYs[i], time);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        NativeLibWrapper.onTouchUp(pointerId, x, y, time);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        NativeLibWrapper.onTouchesCancel();
                        break;
                }
            }
        });
        // Every touch is consumed, including actions the switch ignores.
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Every key, back included, is consumed here and reaches native only as its key code.
        queueEvent(new Runnable() {
            public void run() {
                NativeLibWrapper.onKeyDown(keyCode);
            }
        });
        return true;
    }

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        queueEvent(new Runnable() {
            public void run() {
                NativeLibWrapper.onKeyUp(keyCode);
            }
        });
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Claiming to be a text editor lets an input method attach through the connection below.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // false asks for no full editor; only commitText is overridden, and other calls keep
        // BaseInputConnection's default handling.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(final CharSequence text, final int newCursorPosition) {
                // Copied to a String before queueing, since the CharSequence may change after
                // commitText returns.
                final String committed = text.toString();
                queueEvent(new Runnable() {
                    public void run() {
                        NativeLibWrapper.onCharacter(newCursorPosition, committed);
                    }
                });
                return true;
            }
        };
    }
}
