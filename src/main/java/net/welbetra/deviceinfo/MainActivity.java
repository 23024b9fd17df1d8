/*
 * Hosts one screen at a time as a fragment in the activity's content area: build info on create,
 * any of four screens from the options menu, and permission results passed to whichever fragment
 * is showing. show() is the one place that swaps that fragment.
 */
package net.welbetra.deviceinfo;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import net.welbetra.deviceinfo.fragments.BatteryFragment;
import net.welbetra.deviceinfo.fragments.MainFragment;
import net.welbetra.deviceinfo.fragments.MemoryFragment;
import net.welbetra.deviceinfo.fragments.SimCardFragment;

/**
 * The app's start: shows the build info screen, and the others from an options menu.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(new MainFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 to 3 must match the switch cases in onOptionsItemSelected; any other id falls
        // through to the superclass there.
        menu.add(Menu.NONE, 0, 0, "Build Info");
        menu.add(Menu.NONE, 1, 1, "Battery");
        menu.add(Menu.NONE, 2, 2, "Memory and Storage");
        menu.add(Menu.NONE, 3, 3, "Sim Info");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                show(new MainFragment());
                return true;
            case 1:
                show(new BatteryFragment());
                return true;
            case 2:
                show(new MemoryFragment());
                return true;
            case 3:
                show(new SimCardFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The permission is asked for through this activity, so its result comes here first.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded whatever the request code; the showing fragment decides whether the result is
        // its own.
        getFragmentManager().findFragmentById(android.R.id.content)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void show(Fragment fragment) {
        // commitNow finishes the swap before returning, so the old fragment is removed and the new
        // one attached at once; nothing goes on the back stack.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
