/*
 * Supplies the two fragments of a tabbed pager: position 0 is the personal view and position 1 the
 * warehouses fragment. Both are built once in the constructor, and the personal view receives that
 * same AlmacenesFragment instance, so the two tabs share one object. Any other position yields
 * null.
 */
package com.valbenor.gestion.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valbenor.gestion.Fragments.AlmacenesFragment;
import com.valbenor.gestion.Fragments.PersonalFragment.PersonalFragmentView;

public class AdapterPage extends FragmentPagerAdapter {

    private int numTabs; //número de pestañas
    private AlmacenesFragment almacenesFragment;
    private PersonalFragmentView personalFragmentView;


    public AdapterPage(FragmentManager manager, int tabCount) {
        super(manager);
        this.numTabs = tabCount;
        almacenesFragment = new AlmacenesFragment();
        personalFragmentView = new PersonalFragmentView(almacenesFragment);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                return personalFragmentView;
            case 1:
                return almacenesFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.numTabs;
    }
}
