/*
 * Hosts a two-page pager and listens to the shared library manager, whose sync result moves the
 * pager from the menu page (index 0) to the video page (index 1). The listener is registered in
 * onCreate and must be removed in onDestroy.
 */
package pl.torrotec.videocado;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import pl.torrotec.videocado.pager.MainPagerAdapter;
import pl.torrotec.videocado.utils.AndroidVideoLibraryManager;
import pl.torrotec.videocado.utils.VideoLibraryManager;

/**
 * Holds the menu page and the video page. It opens on the menu and turns to the video page once
 * the library sync has ended.
 */
public class MainActivity extends FragmentActivity implements VideoLibraryManager.SyncListener {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

        // With the three fragments' listeners this makes the four that start the sync.
        AndroidVideoLibraryManager.getInstance(this).addSyncListener(this);
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton that outlives this activity; leaving the listener in place
        // would keep the destroyed activity reachable and keep driving its pager.
        AndroidVideoLibraryManager.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDataReady() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onSyncFailed() {
        // Failure turns the page too, so the video page can show its own error view.
        viewPager.setCurrentItem(1);
    }
}
