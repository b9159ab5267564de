package com.apps.mesfin.mybible;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apps.mesfin.mybible.Dummy.DummyContent;

/**
 * Intro screen that animates the title and body text, runs a counter, and replaces itself with
 * MainActivity after 4000 ms.
 */
public class IntroScreen extends AppCompatActivity {

    private ImageView imageIntro;
    private TextView titleIntro;
    private TextView bodyIntro;
    private TextView imageCount;
    public int counter = 0;//incremented and shown on every tick of the CountDownTimer.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.activity_intro_screen);

        //this was added to bind the UI objects with the code behind
            titleIntro = findViewById(R.id.title_intro);
            bodyIntro = findViewById(R.id.body_intro);
            imageIntro = findViewById(R.id.image_intro);
            imageCount = findViewById(R.id.text_count_down);

           //this was added to make the text appear over the view of the intro screen.
            bodyIntro.setText(DummyContent.aboutBible);
            titleIntro.setText(DummyContent.titleIntro);
           //show the initial value of the counter.
            imageCount.setText(String.valueOf(counter));

           //now we are doing the animations
            Animation titleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.my_transition);
            titleIntro.startAnimation(titleAnimation);
            Animation bodyAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rtol);
            bodyIntro.startAnimation(bodyAnimation);

            //now we are trying to let the sceEn be changed after 4 seconds
            Init();

            //start the counter shown during the intro
            countDown();
    }

    //this method will change the screen after 4 seconds
    public void Init(){
        // A no-argument Handler uses the calling thread's looper. Here that is the main thread
        // from onCreate, so the Runnable may start an activity.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing starts once the intro was left with Back.
                if (isFinishing()) {
                    return;
                }
                Intent myIntent = new Intent(IntroScreen.this, MainActivity.class);
                startActivity(myIntent);
                // Removes the intro from the back stack, so Back from MainActivity does not return
                // here.
                IntroScreen.this.finish();
            }
        },4000);
    }

    //write a method for smooth decoration of the loadig
    public void countDown(){
        //counts for 5 seconds, updating every 100 ms
        new CountDownTimer(5000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the value before incrementing, so the first tick shows 0 again. With 100
                // ms ticks over 5000 ms, the count reaches about 50.
                imageCount.setText(String.valueOf(counter));
                counter++;

            }

            @Override
            public void onFinish() {
                imageCount.setText("Screen Changing!!");
            }

        }.start();
    }
}
