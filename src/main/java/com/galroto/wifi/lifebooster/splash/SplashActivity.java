/*
 * Shows the splash screen and then opens the dashboard. onCreate builds a waiting thread but does
 * not start it. startAnimations loads the animated logo with Glide and starts the thread either
 * when the following translate animation ends or at once if loading fails. The thread waits out
 * the timeout, opens DashboardActivity without a transition and finishes the splash. onDestroy
 * interrupts the thread so that a destroyed splash does not open the dashboard.
 */
package com.galroto.wifi.lifebooster.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SplashActivity extends AppCompatActivity
{
    // splash screen wait
    private static final int SPLASH_TIME_OUT = 3500;

    private Thread splashTread;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences.incrementNewVersionReminder(this);
        splashTread = new Thread(){
            @Override
            public void run()
            {
                try
                {
                    // The loop sleeps in 100 ms steps, 35 of them for 3500 ms. The total wait is
                    // the timeout rounded up to a multiple of 100.
                    int waited = 0;
                    while (waited < SPLASH_TIME_OUT)
                    {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashActivity.this,
                        DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs even after an interrupt, so the splash closes without opening the
                    // dashboard.
                    finish();
                }

            }
        };
        getWindow().setBackgroundDrawableResource(R.drawable.splash);
        startAnimations();
    }

    @Override
    protected void onDestroy()
    {
        // Makes the pending sleep throw InterruptedException, which skips the dashboard launch.
        // Interrupting a thread that was never started has no effect.
        splashTread.interrupt();
        super.onDestroy();
    }

    private void startAnimations() {
        Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);

        animTranslate.reset();
        animTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation){
                // Starts the wait only after the logo has moved, so the full timeout counts from
                // the end of the animation.
                splashTread.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation){
            }

            @Override
            public void onAnimationStart(Animation animation){
            }
        });

        final ImageView imageView = (ImageView)findViewById(R.id.splash);
        Glide.with(this).load(R.drawable.animacja_logo2).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The animation that starts the thread runs only from onResourceReady, so without
                // this call a failed load would never start the thread. Returning false leaves
                // Glide's own failure handling in place.
                splashTread.start();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageView.clearAnimation();
                imageView.startAnimation(animTranslate);
                return false;
            }
        }).into(imageView);
    }
}
