/*
 * Builds one multi-line string from android.os.Build fields and shows it in a single TextView when
 * the view is set up. The text is built once per view and is not refreshed afterwards.
 */
package net.welbetra.deviceinfo.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.welbetra.deviceinfo.R;

public class MainFragment extends j {

    private TextView infoText;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        infoText = view.findViewById(R.id.textView);

        // Each later entry is prefixed with "\n \n ", which leaves a blank line between entries.
        String buildInfo = "Manufacture : "+ Build.MANUFACTURER;
        buildInfo += "\n \n Brand : "+ Build.BRAND;
        buildInfo += "\n \n Type : "+ Build.TYPE;
        buildInfo += "\n \n User : "+ Build.USER;
        // Build.VERSION_CODES.BASE is the constant for the first API level (1), not the running
        // version, so this entry reads the same on every device.
        buildInfo += "\n \n Base : " + Build.VERSION_CODES.BASE;
        buildInfo += "\n \n Fingerprint : " + Build.FINGERPRINT;
        buildInfo += "\n \n Hardware : " + Build.HARDWARE;
        buildInfo += "\n \n Device : " + Build.DEVICE;
        buildInfo += "\n \n Display : " + Build.DISPLAY;
        buildInfo += "\n \n Model  : " + Build.MODEL;
        buildInfo += "\n \n Product : " + Build.PRODUCT;


        infoText.setText(buildInfo);


    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }
}
