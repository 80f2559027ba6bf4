/*
 * Supplies a two-page pager whose tab labels come from titles, while getItem builds a new fragment
 * for each position, so getCount and the switch must stay the same length.
 */
package app.radar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class AboutPagerAdapter extends FragmentPagerAdapter{

    String[] titles = {"About Radar Image","About App"};

    public AboutPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AboutDwrFragment();
            case 1:
                return new AboutAppFragment();
        }

        // Positions below getCount never get here; any position with no case above returns null.
        return null;
    }
}
