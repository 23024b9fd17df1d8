/*
 * Robolectric tests that drive MainActivity through its options menu and check the text each
 * screen shows. Each test first puts fake system state into shadows (build fields, battery
 * broadcasts, memory and storage figures, SIM details, granted permissions), then opens a screen
 * and reads its views. The helpers open, text, broadcast, setSim and sim keep that pattern short,
 * and the looper is idled after each action so queued work on the main thread has run before any
 * assert.
 */
package net.welbetra.deviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Equal to the menu item ids in MainActivity, and also used as indexes into the views array in
     * eachScreenOpensFromTheMenu.
     */
    private static final int BUILD_INFO = 0, BATTERY = 1, MEMORY = 2, SIM = 3;
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    private MainActivity activity;

    @Before
    public void start() {
        // Set before the activity is built, because onCreate shows the build info screen straight
        // away.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 9");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void open(int screen) {
        // clickMenuItem returns what onOptionsItemSelected returns, which is true only for ids 0
        // to 3.
        assertTrue(shadowOf(activity).clickMenuItem(screen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buildInfoShowsFirst() {
        assertTrue(text(R.id.textView).startsWith("Manufacture : Acme"));
        assertTrue(text(R.id.textView).contains("\n \n Model  : Phone 9\n"));
    }

    @Test
    public void eachScreenOpensFromTheMenu() {
        int[] views = {R.id.textView, R.id.counter, R.id.circle_progress_view, R.id.sim_country};
        // Ends on BUILD_INFO, so every step replaces the screen before it; views must stay listed
        // in menu id order because the id is the index.
        for (int screen : new int[]{BATTERY, MEMORY, SIM, BUILD_INFO}) {
            open(screen);
            assertNotNull(activity.findViewById(views[screen]));
        }
    }

    private void broadcast(int level, Integer plugged, int status) {
        // The asserts expect temperature 315 to show as 31.5° C and voltage 4200 as 4.2 V.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, status);
        // Passing null leaves the plugged extra out entirely, which is a different case from
        // plugged 0.
        if (plugged != null) {
            intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        }
        // Sticky, so a receiver registered after the send still gets this intent.
        activity.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void batteryShowsEachBroadcast() {
        broadcast(80, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        open(BATTERY);
        // Opening the screen registers for the sticky intent set up above, so the looper is idled
        // again before reading the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("80%", text(R.id.battery_level));
        assertEquals("80%", text(R.id.level));
        assertEquals("31.5\u00B0 C", text(R.id.temperature));
        assertEquals("4.2 V", text(R.id.voltage));
        assertEquals("Li-ion", text(R.id.technology));
        assertEquals("AC Power", text(R.id.pluged));
        assertEquals("Charging", text(R.id.status));
        assertEquals(80, ((ProgressBar) activity.findViewById(R.id.counter)).getProgress());

        // Sent while the screen is open, to check that later broadcasts update both the text and
        // the bar.
        broadcast(35, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("35%", text(R.id.level));
        assertEquals(35, ((ProgressBar) activity.findViewById(R.id.counter)).getProgress());

        open(BUILD_INFO);
        // Leaving the battery screen must unregister its receiver; an empty list shows none is
        // left.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void batteryPlugAndStatusRules() {
        open(BATTERY);
        broadcast(50, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("USB", text(R.id.pluged));
        assertEquals("Fully Charged", text(R.id.status));
        // A plugged value of 0 is expected as Unplugged, a missing one as Unrecognized, and
        // NOT_CHARGING is expected as Discharging.
        broadcast(50, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Unplugged", text(R.id.pluged));
        assertEquals("Discharging", text(R.id.status));
        broadcast(50, null, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertEquals("Unrecognized", text(R.id.pluged));
        assertEquals("Discharging", text(R.id.status));
    }

    @Test
    public void memoryShowsRamAndStorage() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4096 MiB total and 1536 MiB available; 1536 over 4096 is 37.5 percent, which the screen
        // is expected to show as 37%.
        memoryInfo.totalMem = 4096L << 20;
        memoryInfo.availMem = 1536L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 64 GiB in 4096-byte blocks, 24 GiB of them free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 6291456, 6291456);
        open(MEMORY);
        assertEquals("1.5GB", text(R.id.available_ram));
        assertEquals("/4GB", text(R.id.total_ram));
        assertEquals("37%", text(R.id.ram_percent));
        assertEquals("4GB", text(R.id.total_storage_ram));
        assertEquals("1.5GB", text(R.id.used_storage_ram));
        // 40.00GB is 64 less the 24 free, and 62% is 40 over 64, that is 62.5 percent, cut down.
        assertEquals("40.00GB", text(R.id.free_sd));
        assertEquals("/64.00GB", text(R.id.total_sd));
        assertEquals("62%", text(R.id.percent_sd));
        assertEquals("64.00GB", text(R.id.total_storage));
        assertEquals("24.00GB", text(R.id.used_storage));
    }

    private void setSim() {
        // Every value is distinct, so the joined string from sim() shows each field landed in its
        // own view.
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimCountryIso("de");
        telephony.setSimOperator("26201");
        telephony.setSimOperatorName("Telekom");
        telephony.setSimSerialNumber("8949");
        telephony.setSubscriberId("262011");
        telephony.setDeviceSoftwareVersion("07");
        telephony.setVoiceMailAlphaTag("Mailbox");
        telephony.setVoiceMailNumber("+4930");
    }

    private String sim() {
        int[] ids = {R.id.sim_country, R.id.sim_oprator, R.id.sim_operator_name, R.id.sim_serial_number,
                R.id.sim_subscrib_id, R.id.soft_ware, R.id.voice_mail_name, R.id.voice_mail_number};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            // Each field is followed by one space, so eight empty fields read as eight spaces.
            shown.append(text(id)).append(' ');
        }
        return shown.toString();
    }

    @Test
    public void simAsksForThePermissionThenShowsDetails() {
        setSim();
        open(SIM);
        assertEquals("        ", sim());
        // 11111 is the request code PermissionChecker sends with its request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11111, request.requestCode);
        assertArrayEquals(PHONE, request.requestedPermissions);
        // A denied result must leave every field empty.
        activity.onRequestPermissionsResult(11111, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("        ", sim());

        shadowOf(activity).grantPermissions(PHONE);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Granted, but with another request code, so the fields are expected to stay empty until
        // the result comes with 11111.
        activity.onRequestPermissionsResult(1, PHONE, granted);
        assertEquals("        ", sim());
        activity.onRequestPermissionsResult(11111, PHONE, granted);
        assertEquals("de 26201 Telekom 8949 262011 07 Mailbox +4930 ", sim());
    }

    @Test
    public void simShowsDetailsWhenAlreadyGranted() {
        // Granted before the screen opens, so the details are expected at once, without a result
        // callback.
        shadowOf(activity).grantPermissions(PHONE);
        setSim();
        open(SIM);
        assertEquals("de 26201 Telekom 8949 262011 07 Mailbox +4930 ", sim());
        assertEquals("Sim Info", activity.getTitle().toString());
    }
}
