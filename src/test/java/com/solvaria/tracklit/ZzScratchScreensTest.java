package com.solvaria.tracklit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solvaria.tracklit.FCMs.RegistrationIntentService;
import com.solvaria.tracklit.constants.MyAppPreference;
import com.solvaria.tracklit.ui.activity.GooglePlayAppVersion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ZzScratchScreensTest extends ServerTestBase {

    @Test
    public void home() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        MyAppPreference.SaveString("USER_ID", "1");
        MyAppPreference.commitPreference();
        final LiveLocationActivity a = Robolectric.buildActivity(LiveLocationActivity.class).setup().get();
        idle();
        waitFor(() -> LiveLocationActivity.totaldevice > 0);
        System.out.println("counters " + ((TextView) a.findViewById(R.id.tvTotalDevice)).getText() + " " + ((TextView) a.findViewById(R.id.tvOnlineDevice)).getText()
                + " " + ((TextView) a.findViewById(R.id.tvOfflineDevice)).getText() + " " + ((TextView) a.findViewById(R.id.tvInactiveDevice)).getText());
        final RecyclerView rv = a.findViewById(R.id.rvDeviceSearch);
        System.out.println("rows " + rv.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.device_Search)).setText("0000002");
        System.out.println("rows after search " + rv.getAdapter().getItemCount());
        SupportMapFragment f = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.liveLocationMap);
        final GoogleMap[] m = new GoogleMap[1];
        f.getMapAsync(g -> m[0] = g);
        System.out.println("markers " + m[0].getMarkers().size() + " cam " + m[0].getCameraPosition().target);
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 500);
        rv.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        idle();
        Intent next = waitForNextActivity(a);
        System.out.println("next " + next.getComponent() + " " + next.getExtras());
        // strip click
        Gallery g = a.findViewById(R.id.DeviceGallery);
        System.out.println("gallery count " + g.getCount());
        g.performItemClick(null, 0, 0);
        idle();
        next = waitForNextActivity(a);
        System.out.println("next2 " + next.getExtras());
        m[0].clickMarker(m[0].getMarkers().get(0));
        idle();
        next = waitForNextActivity(a);
        System.out.println("next3 " + next.getExtras());
        ProductFunctionalActivity p = start(next);
        System.out.println("pf ok " + p);
        // drawer logout
        a.findViewById(R.id.base_drawer_logout).performClick();
        next = shadowOf(a).getNextStartedActivity();
        System.out.println("logout " + next + " " + MyAppPreference.getboolean("LoginSuccess", true) + " finishing " + a.isFinishing());
    }

    @Test
    public void waitAndScanAndVersionAndPush() throws Exception {
        a_wait();
        ScanActivity s = Robolectric.buildActivity(ScanActivity.class).setup().get();
        s.handleResult(new Result("359000000000009", null, null, BarcodeFormat.QR_CODE));
        System.out.println("scan " + shadowOf(s).getResultCode() + " " + shadowOf(s).getResultIntent().getSerializableExtra("obj") + " " + s.isFinishing());
        final String[] v = {"unset"};
        new GooglePlayAppVersion("com.solvaria.tracklit", r -> v[0] = r).execute();
        waitFor(() -> !"unset".equals(v[0]));
        System.out.println("version " + v[0]);
        MyAppPreference.SaveString("USER_ID", "1");
        MyAppPreference.commitPreference();
        RegistrationIntentService svc = Robolectric.buildService(RegistrationIntentService.class).create().get();
        Method h = RegistrationIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        h.setAccessible(true);
        h.invoke(svc, new Intent());
        System.out.println("push " + server.pushId("1"));
    }

    private void idle() { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); }

    private void a_wait() throws Exception {
        WaitActivity w = Robolectric.buildActivity(WaitActivity.class).setup().get();
        w.findViewById(R.id.btnWaitAddDevice).performClick();
        System.out.println("wait -> " + shadowOf(w).getNextStartedActivity().getComponent());
        w.findViewById(R.id.base_drawer_devices).performClick();
        System.out.println("drawer -> " + shadowOf(w).getNextStartedActivity().getComponent());
    }
}
