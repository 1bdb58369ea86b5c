/*
 * Shows a guide screen whose text names the app, sets result code 1001 for the caller, closes on
 * any touch, and posts a task to run five seconds after creation.
 */
package com.dralarix.aier.beidou.ui.apk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dralarix.aier.beidou.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;

import app.task.ActionRunnable;

import thread.ThreadUtils;

public final class AppOutGuideActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_guide_activity);
        // Set before any finish, so the caller gets 1001 whether a touch or the timer closes it.
        setResult(1001, new Intent());
        AppCompatTextView des = findViewById(R.id.tv_des);
        // The app's own name fills the %s placeholder, so the text follows the app_name resource.
        des.setText(String.format("上下滑动找到%s并开启", getString(R.string.app_name)));
        ThreadUtils.postDelayed(new ActionRunnable(this, 3), 5000L);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                // Any touch on the decor view ends the screen; returning false leaves the event
                // unconsumed.
                return false;
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Logs under the UninstallFragment tag rather than this class's name.
        Logger.debug("UninstallFragment ", "AppOutGuideActivity onDestroy");
        super.onDestroy();
    }
}
