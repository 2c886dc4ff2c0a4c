package com.valvidex.bianyitonglite.view.slide_to_unlock_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A track whose first child is the thumb: the finger drags the thumb along the track, and
 * releasing it at the end unlocks. Released before the end, the thumb goes back.
 */
public class CustomSlideToUnlockView extends FrameLayout {
    private float downX;
    private CallBack callBack;

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View thumb = getChildAt(0);
        float end = getWidth() - thumb.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > thumb.getWidth()) {
                    return false;
                }
                downX = event.getX();
                thumb.setPressed(true);
                callBack.onTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                thumb.setTranslationX(Math.max(0, Math.min(event.getX() - downX, end)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                callBack.onTouch(false);
                if (thumb.getTranslationX() >= end) {
                    callBack.onUnlocked();
                } else {
                    resetView();
                }
                break;
        }
        return true;
    }

    /**
     * Puts the thumb back at the start of the track.
     */
    public void resetView() {
        getChildAt(0).setTranslationX(0);
        getChildAt(0).setPressed(false);
    }

    public interface CallBack {
        void onTouch(boolean down);

        void onUnlocked();
    }
}
