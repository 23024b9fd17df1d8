/*
 * Shows the battery state. Once the view is set up in a(View, Bundle), a receiver is registered
 * for ACTION_BATTERY_CHANGED. Each broadcast it gets rewrites the level, temperature, voltage,
 * technology, charge status and power-source text, and animates the progress bar from 0 up to the
 * level. The receiver writes into the view fields looked up in a(View, Bundle), so those lookups
 * come before registration. onDestroyView unregisters the same receiver instance.
 */
package net.welbetra.deviceinfo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.welbetra.deviceinfo.ProgressBarAnimation;
import net.welbetra.deviceinfo.R;

public class BatteryFragment extends j {

    /**
     * Assigned in a(View, Bundle) and written on every broadcast by batteryReceiver, so it must be
     * set before the receiver is registered.
     */
    ProgressBar progressBar;
    TextView levelText,levelPercentText,temperatureText,technologyText,pluggedText,voltageText,statusText ;



    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.battery_main, container, false);

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        progressBar = view.findViewById(R.id.counter);
        levelText = view.findViewById(R.id.battery_level);
        levelPercentText = view.findViewById(R.id.level);
        temperatureText = view.findViewById(R.id.temperature);
        technologyText = view.findViewById(R.id.technology);
        pluggedText = view.findViewById(R.id.pluged);
        voltageText = view.findViewById(R.id.voltage);
        statusText = view.findViewById(R.id.status);


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state
        // soon after registering rather than waiting for the next change.
        d().registerReceiver(this.batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    // Registered with each new view in a(View, Bundle), so released with the view.
    @Override
    public void onDestroyView() {
        d().unregisterReceiver(this.batteryReceiver);
        super.onDestroyView();
    }



    /**
     * Kept in a field so the same instance can be passed to both registerReceiver and
     * unregisterReceiver.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so a reported 312 becomes 31.2.
            float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            // EXTRA_VOLTAGE is in millivolts, so a reported 4200 becomes 4.2.
            float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f;
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            // The -1 default keeps a missing extra apart from 0, which the chain below shows as
            // "Unplugged".
            int pluged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            boolean acPower = pluged == BatteryManager.BATTERY_PLUGGED_AC;

            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;

            boolean usbCharge = pluged == BatteryManager.BATTERY_PLUGGED_USB;

            boolean isDischarging = status == BatteryManager.BATTERY_STATUS_DISCHARGING;

            // These are separate ifs on one status value, so at most one matches. Any other
            // status, such as not charging or unknown, leaves the previous text in place.
            if (isCharging){
                statusText.setText("Charging");
            }
            if (isFull){
                statusText.setText("Fully Charged");
            }
            if (isDischarging){
                statusText.setText("Discharging");
            }

            if (acPower){
                pluggedText.setText("AC Power");
            }else if (usbCharge){
                pluggedText.setText("USB");
            }else if (pluged == 0){
                pluggedText.setText("Unplugged");
            }else {
                pluggedText.setText("Unrecognized");
            }

            // The animation starts at 0 on every broadcast, so the bar refills from empty each
            // time the battery state changes.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0f, level);
            anim.setDuration(1000);
            progressBar.startAnimation(anim);


            levelText.setText(String.valueOf(level) + "%");
            levelPercentText.setText(String.valueOf(level) + "%");

             technologyText.setText(technology);
            temperatureText.setText(String.valueOf(temperature) + "\u00B0 C");
            voltageText.setText(String.valueOf(voltage) + " V");
        }
    };
}
