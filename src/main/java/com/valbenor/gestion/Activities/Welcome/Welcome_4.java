/*
 * Runs a timed reveal for a welcome screen. It hides every view on creation, then fades or slides
 * each one in at fixed delays through one Handler. Its two buttons either close this screen or
 * record that the first access is done and open MenuPrincipal as the root of a new task.
 */
package com.valbenor.gestion.Activities.Welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Welcome_4 extends AppCompatActivity {
    private TextView informacion, empezamos;
    private LinearLayout l1, l2;
    private FloatingActionButton back, finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_4);

        informacion = findViewById(R.id.txtInformacion);
        empezamos = findViewById(R.id.empezamos);
        l1 = findViewById(R.id.l1);
        l2 = findViewById(R.id.l2);
        back = findViewById(R.id.back);
        finish = findViewById(R.id.finish);

        back.setColorFilter(Color.WHITE);
        finish.setColorFilter(Color.WHITE);

        // Hiding must run before the animations are scheduled, so each view stays unseen until its
        // own delayed step makes it visible and starts its animation.
        hacerInvisibles();
        animarApariciones();
    }

    public void hacerInvisibles(){
        informacion.setVisibility(View.INVISIBLE);
        empezamos.setVisibility(View.INVISIBLE);
        l1.setVisibility(View.INVISIBLE);
        l2.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
        finish.setVisibility(View.INVISIBLE);
    }

    public void animarApariciones(){
        // A Handler built with no Looper argument binds to the calling thread's looper, here the
        // main thread, so the posted runnables may touch views directly.
        Handler handler = new Handler();

        // Every delay counts from this call, not from the previous step. Information shows at 0.5
        // s, l1 at 1.5 s, l2 at 2.0 s, empezamos at 3.5 s and both buttons at 4.5 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                informacion.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(Welcome_4.this,
                        R.anim.slide_in_top);
                informacion.startAnimation(anim);
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                l1.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(Welcome_4.this,
                        R.anim.fade_in);
                l1.startAnimation(anim);
            }
        }, 1500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                l2.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(Welcome_4.this,
                        R.anim.fade_in);
                l2.startAnimation(anim);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                empezamos.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(Welcome_4.this,
                        R.anim.slide_in_bottom);
                empezamos.startAnimation(anim);
            }
        }, 3500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                back.setVisibility(View.VISIBLE);
                finish.setVisibility(View.VISIBLE);
                // One Animation instance is started on both buttons, so they fade in together.
                Animation anim = AnimationUtils.loadAnimation(Welcome_4.this,
                        R.anim.fade_in);
                back.startAnimation(anim);
                finish.startAnimation(anim);
            }
        }, 4500);
    }

    /**
     * The View parameter gives this method the signature of a layout onClick handler. apply()
     * writes the flag asynchronously, and primerAcceso=false is stored before the menu opens.
     */
    public void next(View v){
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("primerAcceso", false);
        editor.apply();

        Intent intent = new Intent(this, MenuPrincipal.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
        // MenuPrincipal cannot return to the welcome screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Closes only this screen and returns to whatever activity started it, with no preference
     * written.
     */
    public void previous(View v){
        finish();
    }
}
