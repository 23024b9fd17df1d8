/*
 * Shows SIM and voicemail details read from TelephonyManager. On view setup it looks up the text
 * views and fills them straight away when PermissionChecker.requestPhonePermissions returns true.
 * Otherwise the views stay as laid out until a permission result with request code 11111 reaches
 * a(int, String[], int[]), which fills them from the same getters. That handler reads the
 * telephonyManager field set during view setup, so view setup has to run before it.
 */
package net.welbetra.deviceinfo.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.a.j;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.welbetra.deviceinfo.R;
import net.welbetra.deviceinfo.permissions.PermissionChecker;

public class SimCardFragment extends j {

    PermissionChecker permissionHelper = new PermissionChecker();
    /**
     * Assigned in a(View, Bundle) and read again by the permission-result handler.
     */
    TelephonyManager telephonyManager;

    TextView simCountryText,
            simOperatorText,
            simOperatorNameText,
            simSerialText,
            subscriberIdText,
            softwareVersionText,
            voiceMailNameText,
            voiceMailNumberText;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sim_card_info, container, false);
        return view;
    }


    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);

        // Only request code 11111 is acted on here; results for any other code go to super and are
        // otherwise ignored.
        switch (requestCode) {
            case 11111:
                // The fields are filled once for each granted entry in grantResults, so an empty
                // array or a denial leaves them unchanged.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }
                    // These are the same eight getters, in the same order, as in a(View, Bundle),
                    // so a new field has to be added in both places.
                    simCountryText.setText(telephonyManager.getSimCountryIso());
                    simOperatorText.setText(telephonyManager.getSimOperator());
                    simOperatorNameText.setText(telephonyManager.getSimOperatorName());
                    simSerialText.setText(telephonyManager.getSimSerialNumber());
                    subscriberIdText.setText(telephonyManager.getSubscriberId());
                    softwareVersionText.setText(telephonyManager.getDeviceSoftwareVersion());
                    voiceMailNameText.setText(telephonyManager.getVoiceMailAlphaTag());
                    voiceMailNumberText.setText(telephonyManager.getVoiceMailNumber());
                }
        }

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        d().setTitle("Sim Info");
        telephonyManager = (TelephonyManager) d().getSystemService(Context.TELEPHONY_SERVICE);

        simCountryText = view.findViewById(R.id.sim_country);
        simOperatorText = view.findViewById(R.id.sim_oprator);
        simOperatorNameText = view.findViewById(R.id.sim_operator_name);
        simSerialText = view.findViewById(R.id.sim_serial_number);
        subscriberIdText = view.findViewById(R.id.sim_subscrib_id);
        softwareVersionText = view.findViewById(R.id.soft_ware);
        voiceMailNameText = view.findViewById(R.id.voice_mail_name);
        voiceMailNumberText = view.findViewById(R.id.voice_mail_number);

        // Getters such as getSimSerialNumber and getSubscriberId need phone-state permission, so
        // they run only when this check returns true. Otherwise filling waits for the result
        // handler above.
        if (PermissionChecker.requestPhonePermissions(c())) {

            simCountryText.setText(telephonyManager.getSimCountryIso());
            simOperatorText.setText(telephonyManager.getSimOperator());
            simOperatorNameText.setText(telephonyManager.getSimOperatorName());
            simSerialText.setText(telephonyManager.getSimSerialNumber());
            subscriberIdText.setText(telephonyManager.getSubscriberId());
            softwareVersionText.setText(telephonyManager.getDeviceSoftwareVersion());
            voiceMailNameText.setText(telephonyManager.getVoiceMailAlphaTag());
            voiceMailNumberText.setText(telephonyManager.getVoiceMailNumber());

        }


    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }
}
