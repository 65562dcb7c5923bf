/*
 * Second welcome screen. It hides every view, then reveals them on a timetable driven by one
 * Handler: r1 fades in at 0.5 s and the description slides in at 1.5 s. The three icons fade in a
 * quarter second apart from 2.5 s to 3 s, then r2 appears at 4 s and both arrows together at 4.5
 * s. Each delay is measured from onCreate, not from the previous reveal, so changing one time does
 * not shift the others. next opens Welcome_3 on top of this screen, and previous finishes it,
 * returning to Welcome_1.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Welcome_2 extends AppCompatActivity {

    private ImageView imgWhatsapp, imgFacebook, imgTwitter;
    private TextView desc;
    private RelativeLayout r1,r2;
    private FloatingActionButton back, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome_2);

        r1=findViewById(R.id.r1);
        r2=findViewById(R.id.r2);

        desc = this.findViewById(R.id.desc);

        imgWhatsapp = this.findViewById(R.id.imgWhatsapp);
        // The field imgFacebook is bound to the view with id imgLinkedin; it is revealed at 2.75 s
        // below.
        imgFacebook = this.findViewById(R.id.imgLinkedin);
        imgTwitter = this.findViewById(R.id.imgTwitter);

        back = this.findViewById(R.id.btnBack);
        next = this.findViewById(R.id.btnNext);

        //Color a blanco de la siguiente y previa flechas
        next.setColorFilter(Color.WHITE);
        back.setColorFilter(Color.WHITE);

        // Hidden first, so none of these views shows before its delayed reveal.
        hacerInvisibles();
        animarApariciones();


    }

    //region MIS MÉTODOS

    public void hacerInvisibles() {
        r1.setVisibility(View.INVISIBLE);
        r2.setVisibility(View.INVISIBLE);

        desc.setVisibility(View.INVISIBLE);

        imgWhatsapp.setVisibility(View.INVISIBLE);
        imgFacebook.setVisibility(View.INVISIBLE);
        imgTwitter.setVisibility(View.INVISIBLE);

        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
    }

    public void animarApariciones() {
        // All delays count from this call: 500, 1500, 2500, 2750, 3000, 4000 and 4500 ms, so the
        // icons appear in 250 ms steps between 2.5 s and 3 s.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                r1.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                r1.startAnimation(animation);
            }
        }, 500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                desc.setVisibility(View.VISIBLE);
                // Only the description slides in; every other view on this screen fades in.
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.slide_in_bottom);
                desc.startAnimation(animation);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imgWhatsapp.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                imgWhatsapp.startAnimation(animation);
            }
        }, 2500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imgFacebook.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                imgFacebook.startAnimation(animation);
            }
        }, 2750);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imgTwitter.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                imgTwitter.startAnimation(animation);
            }
        }, 3000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                r2.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                r2.startAnimation(animation);
            }
        }, 4000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                next.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                // One Animation instance drives both buttons, so the two arrows fade in step.
                Animation animation = AnimationUtils.loadAnimation(Welcome_2.this, R.anim.fade_in);
                next.startAnimation(animation);
                back.startAnimation(animation);
            }
        }, 4500);
    }

    /**
     * Starts Welcome_3 without finishing this screen, so previous there returns here.
     */
    public void next(View v) {
        Intent i = new Intent(this, Welcome_3.class);
        startActivity(i);
    }

    /**
     * Finishing removes this screen and uncovers Welcome_1, which started it without finishing
     * itself.
     */
    public void previous(View v) {
        finish();
    }

    //endregion

}
