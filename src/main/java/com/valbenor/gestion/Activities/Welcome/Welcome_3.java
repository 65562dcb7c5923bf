/*
 * Third welcome screen. It hides its two texts, three rows and both arrows, then reveals them with
 * delayed callbacks on one Handler. informacion fades in at 0.5 s, l1 slides in at 1.5 s, and l2
 * and l3 fade in at 2 s and 2.5 s. experiencia follows at 3.25 s and both arrows at 3.5 s, all
 * measured from onCreate. next starts Welcome_4 over this screen, and previous finishes it,
 * returning to Welcome_2.
 */
package com.valbenor.gestion.Activities.Welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Welcome_3 extends AppCompatActivity {

    private FloatingActionButton back, next;
    private TextView informacion, experiencia;
    private LinearLayout l1, l2, l3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome_3);

        informacion = this.findViewById(R.id.txtInformacion);
        experiencia = this.findViewById(R.id.txtExperiencia);

        l1=findViewById(R.id.l1);
        l2=findViewById(R.id.l2);
        l3=findViewById(R.id.l3);

        back = this.findViewById(R.id.back);
        next = this.findViewById(R.id.next);

        //Color a blanco de la siguiente y previa flechas
        back.setColorFilter(Color.WHITE);
        next.setColorFilter(Color.WHITE);

        // hacerInvisibles runs first, so the delayed callbacks below are the only thing that makes
        // these views appear.
        hacerInvisibles();
        animarApariciones();
    }

    //region MIS MÉTODOS

    public void hacerInvisibles() {
        informacion.setVisibility(View.INVISIBLE);
        experiencia.setVisibility(View.INVISIBLE);

        l1.setVisibility(View.INVISIBLE);
        l2.setVisibility(View.INVISIBLE);
        l3.setVisibility(View.INVISIBLE);

        back.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
    }

    public void animarApariciones() {
        // All six Runnables go to this one Handler, and since their delays differ they run in
        // order of delay, from 500 ms to 3500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                informacion.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.fade_in);
                informacion.startAnimation(animation);
            }
        }, 500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                l1.setVisibility(View.VISIBLE);
                // l1 alone uses slide_in_bottom; every other view here fades in.
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.slide_in_bottom);
                l1.startAnimation(animation);
            }
        }, 1500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                l2.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.fade_in);
                l2.startAnimation(animation);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                l3.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.fade_in);
                l3.startAnimation(animation);
            }
        }, 2500);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // experiencia waits 750 ms after l3 and comes only 250 ms before the arrows.
                experiencia.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.fade_in);
                experiencia.startAnimation(animation);
            }
        }, 3250);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                back.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                // Both arrows share one Animation, so they fade in together.
                Animation animation = AnimationUtils.loadAnimation(Welcome_3.this, R.anim.fade_in);
                back.startAnimation(animation);
                next.startAnimation(animation);
            }
        }, 3500);
    }

    /**
     * Starts Welcome_4 on top of this screen without finishing it.
     */
    public void next(View v) {
        Intent i = new Intent(this, Welcome_4.class);
        startActivity(i);
    }

    /**
     * Finishing uncovers Welcome_2, which started this screen and stays on the back stack.
     */
    public void previous(View v) {
        finish();
    }
    //endregion

}
