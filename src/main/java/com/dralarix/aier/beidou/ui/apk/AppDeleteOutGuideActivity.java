/*
 * Shows a full-screen Lottie animation as a guide that closes on the first touch anywhere, and
 * posts a task to run ten seconds after creation. onDestroy cancels the animation if it was set
 * up.
 */
package com.dralarix.aier.beidou.ui.apk;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dralarix.aier.beidou.R;

import androidx.appcompat.app.AppCompatActivity;

import thread.ThreadUtils;

import app.task.ActionRunnable;

public final class AppDeleteOutGuideActivity extends AppCompatActivity {

    public LottieAnimationView animationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_delete_guide_activity);
        ThreadUtils.postDelayed(new ActionRunnable(this, 2), 10000L);
        animationView = findViewById(R.id.animationView);
        // The image folder is set before the JSON is loaded, so image layers in the animation
        // resolve from that folder.
        animationView.setImageAssetsFolder("storage_boot/images");
        animationView.setAnimation("storage_boot/data.json");
        animationView.playAnimation();
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                // Returning false leaves the touch unconsumed; finish has already been requested.
                return false;
            }
        });
    }

    @Override
    public final void onDestroy() {
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }

}
