/*
 * Supplies a view pager with seven pressure forecast pages. The titles array fixes both the page
 * count and each tab's label, and getItem builds the fragment for each position, so the array
 * order and the switch cases must stay in step.
 */
package app.radar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Seven pressure forecast tabs: position 0 is today and position n is day n.
 */
public class PressurePagerAdapter extends FragmentPagerAdapter{

    String[] titles = {"TODAY","DAY1","DAY2","DAY3","DAY4","DAY5","DAY6"};

    public PressurePagerAdapter(FragmentManager fm) {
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

    /**
     * Builds a new fragment for a position the base adapter has not yet filled; getCount keeps
     * positions within 0 to 6, and any other position falls through to null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PressTodayFragment();
            case 1:
                return new PressDay1Fragment();
            case 2:
                return new PressDay2Fragment();
            case 3:
                return new PressDay3Fragment();
            case 4:
                return new PressDay4Fragment();
            case 5:
                return new PressDay5Fragment();
            case 6:
                return new PressDay6Fragment();

        }

        return null;
    }
}
