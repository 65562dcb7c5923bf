package com.valbenor.gestion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Switch;

import com.valbenor.gestion.Activities.ActivitiesApoyo.ActivityPruebas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S6: the switch between the test and production environments. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPruebasTest {
    @Test
    public void elInterruptorGuardaElEntorno() {
        ActivityPruebas activity = Robolectric.setupActivity(ActivityPruebas.class);
        Switch interruptor = activity.findViewById(R.id.switch1);

        interruptor.setChecked(true);
        assertEquals("0", activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("esProduccion", null));
        assertEquals("PRUEBAS", interruptor.getText().toString());

        interruptor.setChecked(false);
        assertEquals("1", activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("esProduccion", null));
    }
}
