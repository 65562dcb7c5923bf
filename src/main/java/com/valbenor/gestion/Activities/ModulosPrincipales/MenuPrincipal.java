package com.valbenor.gestion.Activities.ModulosPrincipales;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valbenor.gestion.Activities.ActivitiesApoyo.ActivityPruebas;
import com.valbenor.gestion.Activities.Compras.ComprasUrgentes;
import com.valbenor.gestion.Adapters.AdapterPage;
import com.valbenor.gestion.Fragments.AlmacenesFragment;
import com.valbenor.gestion.Fragments.PersonalFragment.PersonalFragmentView;
import com.valbenor.gestion.R;

/**
 * Main screen: tab 0 Personal, tab 1 Almacenes (AdapterPage), and a toolbar menu with the
 * profile, the test environment switch and urgent purchases.
 */
public class MenuPrincipal extends AppCompatActivity implements PersonalFragmentView.OnFragmentInteractionListener,
        AlmacenesFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // AdapterPage has no page titles: the tabs are declared in the layout and kept in step
        // with the pager both ways.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new AdapterPage(getSupportFragmentManager(), 2));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuPerfil) {
            startActivity(new Intent(this, Perfil.class));
        } else if (id == R.id.menuPruebas) {
            startActivity(new Intent(this, ActivityPruebas.class));
        } else if (id == R.id.menuComprasUrgentes) {
            startActivity(new Intent(this, ComprasUrgentes.class));
        }
        return super.onOptionsItemSelected(item);
    }

    // Both fragments' listener: they send no interaction the menu acts on.
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
