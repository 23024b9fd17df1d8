/*
 * Shows RAM and external-storage figures as text and as two animated circular progress views. On
 * view setup, a(View, Bundle) looks up every text view, reads ActivityManager.MemoryInfo for total
 * and available RAM, fills the RAM text and starts the RAM circle. It then configures the storage
 * circle and calls updateStorageInfo, which reads StatFs for the external storage path and fills
 * the storage text and circle. Both paths turn bytes into whole MiB by integer division and then
 * into GB by dividing by 1024.0.
 */
package net.welbetra.deviceinfo.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.eralp.circleprogressview.CircleProgressView;

import net.welbetra.deviceinfo.R;

import java.text.DecimalFormat;

public class MemoryFragment extends j {


    TextView freeSdText,
            totalSdText,
            percentSdText,
            totalRamText,
            availableRamText,
            ramPercentText;

    /**
     * Whole-number storage percentage saved by the latest updateStorageInfo call.
     */
    int sdPercent;

    CircleProgressView storageProgressView, ramProgressView;

    private TextView totalStorageText, usedStorageText ;
    private TextView totalStorageRamText, usedStorageRamText ;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.memory_info, container, false);
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        freeSdText = view.findViewById(R.id.free_sd);
        totalSdText = view.findViewById(R.id.total_sd);
        percentSdText = view.findViewById(R.id.percent_sd);

        totalRamText = view.findViewById(R.id.total_ram);
        availableRamText  = view.findViewById(R.id.available_ram);
        ramPercentText = view.findViewById(R.id.ram_percent);

        totalStorageText = view.findViewById(R.id.total_storage);
        usedStorageText = view.findViewById(R.id.used_storage);

        totalStorageRamText = view.findViewById(R.id.total_storage_ram);
        usedStorageRamText = view.findViewById(R.id.used_storage_ram);


        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) d().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);

        // Integer division truncates to whole MiB. For example, 3,900,000,000 bytes becomes 3719,
        // and 3719 / 1024.0 gives about 3.63 GB.
        long totalRam = memoryInfo.totalMem / 1048576L;
        long availableRam = memoryInfo.availMem / 1048576L;

        double actualRam = totalRam / 1024.0;
        double actualAva = availableRam / 1024.0;



        // "##.##" keeps at most two decimals and drops trailing zeros, so 3.5 shows as "3.5GB" and
        // 4.0 as "4GB".
        availableRamText.setText(new DecimalFormat("##.##").format(actualAva)+"GB");
        totalRamText.setText("/"+new DecimalFormat("##.##").format(actualRam)+"GB");

        // This is the available share of RAM. For example, 1.5 GB free of 4 GB gives 37.5, which
        // shows as "37%" after the int cast truncates.
        double ramPercent = (actualAva/actualRam)*100;

        ramPercentText.setText((int)ramPercent+"%");

        totalStorageRamText.setText(new DecimalFormat("##.##").format(actualRam)+"GB");
        usedStorageRamText.setText(new DecimalFormat("##.##").format(actualAva)+"GB");

        storageProgressView = view.findViewById(R.id.circle_progress_view);
        storageProgressView.setTextEnabled(false);
        storageProgressView.setInterpolator(new AccelerateDecelerateInterpolator());
        storageProgressView.setStartAngle(45f);

        storageProgressView.setTextEnabled(false);


        ramProgressView = view.findViewById(R.id.battery_progress_circular_ram);
        ramProgressView.setTextEnabled(false);
        ramProgressView.setInterpolator(new AccelerateDecelerateInterpolator());
        ramProgressView.setStartAngle(45f);

        ramProgressView.setTextEnabled(false);
        ramProgressView.a((int)ramPercent,2000);

        // Must run after storageProgressView is assigned, since updateStorageInfo drives it.
        updateStorageInfo();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }


    public void updateStorageInfo() {
        // getBlockSize and the block counts are widened to long before multiplying, so 4096 *
        // 15,000,000 = 61,440,000,000 does not overflow int.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long avaliableBlocks = statFs.getAvailableBlocks();
        long blocksize = statFs.getBlockSize();
        long blocks = statFs.getBlockCount();
        // Dividing by 1024 * 1024 gives whole MiB, matching the RAM figures above.
        long totalSpace = (blocksize * blocks) / (1024 * 1024);
        long avaliableSpace = (blocksize * avaliableBlocks) / (1024 * 1024);

        double totalGb = totalSpace / 1024.0;
        // used space in GB
        double usedGb = (totalSpace - avaliableSpace) / 1024.0;

        // This is the used share of storage. For example, 40 GB used of 64 GB gives 62.5, which
        // becomes sdPercent 62.
        double percent = (usedGb / totalGb) * 100;
        sdPercent = (int) percent;

        storageProgressView.a((float) percent, 2000);

        // "%.2f" always keeps two decimals, unlike the DecimalFormat used for RAM, and follows the
        // default locale's decimal separator. freeSdText receives the used amount, while
        // usedStorageText at the end receives total minus used.
        freeSdText.setText(String.format("%.2f", usedGb) + "GB");
        totalSdText.setText("/" + String.format("%.2f", totalGb) + "GB");

        percentSdText.setText(sdPercent + "%");

        totalStorageText.setText(String.format("%.2f", totalGb) + "GB");
        usedStorageText.setText(String.format("%.2f", totalGb - usedGb) + "GB");
    }
}
