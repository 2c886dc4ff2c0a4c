/*
 * Shows the shared plain layout, with no init logic of its own.
 */
package com.valvidex.bianyitonglite.ui.activity;

import com.valvidex.bianyitonglite.R;
import com.valvidex.bianyitonglite.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_plain;
    }
}
