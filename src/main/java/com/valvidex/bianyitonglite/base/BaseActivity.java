/*
 * Base for the app's screens: onCreate sets up stored settings, sets the subclass's layout, then
 * runs its init hook; it also offers shortcuts for starting a screen and showing a short toast.
 */
package com.valvidex.bianyitonglite.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvidex.bianyitonglite.util.SharedUtil;
import com.valvidex.bianyitonglite.util.ToastUtils;

/**
 * Sets the screen's layout and calls init() once it is shown.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init(), so subclass code and any request it builds can read stored settings.
        SharedUtil.init(getApplicationContext());
        setContentView(getContentId());
        init();
    }

    protected abstract int getContentId();

    protected void init() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShort(String text) {
        ToastUtils.showToast(this, text);
    }
}
