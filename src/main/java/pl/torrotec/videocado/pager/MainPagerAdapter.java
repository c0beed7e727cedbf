/*
 * Supplies the top-level pages, the menu at position 0 and the video screen at position 1, from
 * fragments created once in the constructor. setPageCount changes how many pages the pager shows
 * and notifies it. getItem indexes the list directly, so the count must stay between 0 and 2.
 */
package pl.torrotec.videocado.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.torrotec.videocado.fragment.MenuFragment_;
import pl.torrotec.videocado.fragment.VideoFragment_;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private int pageCount = 2;
    private Context context;
    private List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        fragments.add(new MenuFragment_());
        fragments.add(new VideoFragment_());
    }

    public void setPageCount(int pages) {

        this.pageCount = pages;
        // Notifying makes the pager ask getCount again, so the new page count takes effect.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
