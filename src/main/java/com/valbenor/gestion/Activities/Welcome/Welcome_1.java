/*
 * First welcome screen. All of its views start hidden and are revealed in turn by delayed
 * callbacks, and each view is made visible just before its animation starts. The heading slides in
 * at 1.5 s, the description at 2 s, the logo fades in at 2.5 s and the next arrow at 3 s. next
 * opens Welcome_2 without finishing this activity, so going back from there returns here.
 */
package com.valbenor.gestion.Activities.Welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Welcome_1 extends AppCompatActivity {

    private ImageView imgLogo;
    private TextView heading, desc;
    private FloatingActionButton next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome_1);

        imgLogo = this.findViewById(R.id.imgLogo);
        heading = this.findViewById(R.id.heading);
        desc = this.findViewById(R.id.desc);

        next = findViewById(R.id.btnNext);
        next.setColorFilter(Color.WHITE);   //Color a blanco de la siguiente flecha

        // Must run before animarApariciones so that the views stay hidden until their delayed
        // callbacks show them.
        hacerInvisibles();
        animarApariciones();


    }

    //region MIS MÉTODOS

    public void hacerInvisibles() {
        imgLogo.setVisibility(View.INVISIBLE);
        heading.setVisibility(View.INVISIBLE);
        desc.setVisibility(View.INVISIBLE);

        next.setVisibility(View.INVISIBLE);
    }

    public void animarApariciones() {
        // A Handler built with no arguments uses the current thread's looper, which in onCreate is
        // the main thread, so the Runnables may touch views. Each delay counts from the moment its
        // Runnable is posted, and all are posted during this onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                heading.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_1.this, R.anim.slide_in_bottom);
                heading.startAnimation(animation);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                desc.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_1.this, R.anim.slide_in_top);
                desc.startAnimation(animation);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imgLogo.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_1.this, R.anim.fade_in);
                imgLogo.startAnimation(animation);
            }
        }, 2500);

        // The new Handler uses the same looper as the first, so the 3000 ms delay still counts
        // from this onCreate and the arrow appears last.
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                next.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_1.this, R.anim.fade_in);
                next.startAnimation(animation);
            }
        }, 3000);
    }

    /**
     * The View parameter is not used; the method only starts the next screen.
     */
    public void next(View v) {
        Intent i = new Intent(this, Welcome_2.class);
        startActivity(i);
    }

    //endregion

}
