/*
 * Robolectric tests of the track-history screen, run against the test server of ServerTestBase. A
 * test first grants location through allowLocation, then opens the screen, and then search drives
 * it the way a user would: it sets both date fields by dragging picker wheels, optionally flips
 * the LBS switch, taps Start and waits until the map holds the drawn polylines. The tests then
 * check map markers, the playback slider and the texts, and the range checks raise dialogs. The
 * static helpers at the end (screen, rows, day, open, pick, turn) build intents, read list rows
 * and set date fields.
 */
package com.solvaria.tracklit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.solvaria.tracklit.utils.DatePicker.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History playback of Kid watch, whose GPS fixes (and one LBS fix) lie 55 to 5 minutes before the server started. */
public class HistoryActivityTest extends ServerTestBase {

    /**
     * Fixes in track order; each pair of neighbours gives one polyline, so six fixes give five
     * segments, and fix index i matches slider progress i.
     */
    private static final LatLng[] GPS = {new LatLng(51.5007, -0.1246), new LatLng(51.5033, -0.1196), new LatLng(51.5079, -0.0877),
            new LatLng(51.5081, -0.0759), new LatLng(51.5055, -0.0754), new LatLng(51.5045, -0.0865)};
    /**
     * Speed for each fix, indexed like GPS; the screen shows it with "Km/hr" appended.
     */
    private static final String[] SPEED = {"4", "12", "18", "9", "5", "3"};

    @Test
    public void playsTheGpsTrackOfThePickedRange() throws Exception {
        // The history screen is reached by tapping History on the device screen, so this test also
        // checks the intent that screen builds.
        ProductFunctionalActivity functions = start(openDevice("demo", "demo123", "Kid watch"));
        allowLocation();
        functions.findViewById(R.id.tvHistory).performClick();
        HistoryActivity history = start(waitForNextActivity(functions));
        GoogleMap map = search(history, false);

        // Six fixes give 6 - 1 = 5 segments.
        assertEquals(GPS.length - 1, map.getPolylines().size());
        List<Marker> markers = map.getMarkers();
        // The first marker sits on the earliest fix and the last one on the newest, before
        // playback starts.
        assertEquals(GPS[0], markers.get(0).getPosition());
        assertEquals(GPS[GPS.length - 1], markers.get(markers.size() - 1).getPosition());
        assertEquals("4.6 Km", text(history, R.id.main_home_foot_acc_status));

        TextView speed = history.findViewById(R.id.progress_tv);
        // One tap on the speed label moves it to "Medium".
        speed.performClick();
        assertEquals("Medium", speed.getText().toString());
        CheckBox play = history.findViewById(R.id.play);
        SeekBar slider = history.findViewById(R.id.playback_sb);
        play.performClick();
        // Waits until playback has moved past the first fix, so the pause below happens mid-track.
        waitFor(() -> slider.getProgress() >= 1);
        // Paused, the marker rests on the fix it reached
        play.performClick();
        // Two seconds of main-looper time let a pending playback step run before the progress is
        // read.
        idle(2);
        int paused = slider.getProgress();
        // The moving marker is taken as the last marker on the map.
        Marker marker = playback(map);
        assertEquals(GPS[paused], marker.getPosition());
        assertEquals(SPEED[paused] + "Km/hr", text(history, R.id.main_home_foot_device_speed));
        // Three more seconds while paused must leave both the slider and the marker where they
        // were.
        idle(3);
        assertEquals(paused, slider.getProgress());
        assertEquals(GPS[paused], marker.getPosition());

        // Playback goes on from where the slider is set, to the last fix, and stops there
        slider.setProgress(3);
        play.performClick();
        // The play box unchecks itself when playback reaches the last fix; the wait ends there.
        waitFor(() -> !play.isChecked());
        assertEquals(GPS.length - 1, slider.getProgress());
        assertEquals(GPS[GPS.length - 1], playback(map).getPosition());
        assertEquals(SPEED[GPS.length - 1] + "Km/hr", text(history, R.id.main_home_foot_device_speed));
    }

    @Test
    public void theLbsSwitchAddsTheCellFix() throws Exception {
        // Goes straight to the screen with the same extras the device screen gives, skipping the
        // device screen.
        allowLocation();
        HistoryActivity history = start(screen(this, HistoryActivity.class));
        GoogleMap map = search(history, true);
        // The extra cell fix makes seven points, so six segments instead of five.
        assertEquals(GPS.length, map.getPolylines().size());
        // The cell fix appears among the points of the polylines, not as a marker.
        assertTrue(trackPoints(map).contains(new LatLng(51.5050, -0.1150)));
    }

    @Test
    public void leavingAndComingBackToALoadedTrackKeepsTheAppUp() throws Exception {
        allowLocation();
        // A controller is kept so the lifecycle can be driven after the track is loaded.
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, screen(this, HistoryActivity.class)).setup();
        GoogleMap map = search(controller.get(), false);
        // On a phone an exception on any thread ends the app
        List<Throwable> crashes = new ArrayList<>();
        // The runtime's handler is kept so the finally block can restore it; otherwise later tests
        // would run with the collecting handler.
        Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Runs GPS.length + 1 = 7 leave-and-return cycles.
            for (int n = 0; n <= GPS.length; n++) {
                controller.pause().stop().restart().start().resume();
                // A real sleep lets background threads run and possibly throw; the idle then runs
                // what they posted to the main thread.
                Thread.sleep(200);
                idle(1);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(phone);
        }
        // Comparing with an empty list prints any caught exceptions in the failure message.
        assertEquals(new ArrayList<>(), crashes);
        // The loaded track is still on the map after all the cycles.
        assertEquals(GPS.length - 1, map.getPolylines().size());
    }

    @Test
    public void rangeChecks() throws Exception {
        allowLocation();
        HistoryActivity history = start(screen(this, HistoryActivity.class));
        // Days follow the month: the 31st of January becomes the last of February, and turns no further
        View wheels = open(history, R.id.device_start_time);
        // The day wheel's item is the day of the month minus one.
        WheelView dayWheel = wheels.findViewById(R.id.day);
        // Month item 0 is January and day item 30 is the 31st.
        turn(wheels.findViewById(R.id.month), 0);
        turn(dayWheel, 30);
        turn(wheels.findViewById(R.id.month), 1);
        // Twenty-eight or 29, depending on the current year, so the expected item is 27 or 28.
        int february = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(february - 1, dayWheel.getCurrentItem());
        // Turning toward item 30 again stops at the wheel's end, because turn gives up once the
        // wheel no longer moves.
        turn(dayWheel, 30);
        assertEquals(february - 1, dayWheel.getCurrentItem());
        String start = text(history, R.id.device_start_time);
        // Cancel leaves the field's text as it was before the wheels were turned.
        wheels.findViewById(R.id.cancel).performClick();
        assertEquals(start, text(history, R.id.device_start_time));

        // An end of yesterday noon falls before the start the screen shows, so it is refused with
        // a tip.
        pick(history, R.id.device_end_time, day(-1, 12, 0));
        assertEquals(history.getString(R.string.DevicesHistory_Tips_EndTimeLessThanStartTime), dialogMessage());
        // A start of tomorrow lies after the end, so it is refused and the start field keeps its
        // earlier text.
        pick(history, R.id.device_start_time, day(1, 0, 0));
        assertEquals(history.getString(R.string.DevicesHistory_Tips_StartTimeMoreThanEndTime), dialogMessage());
        assertEquals(start, text(history, R.id.device_start_time));

        // The five-day span is accepted when picked; it is only rejected when Start is tapped.
        pick(history, R.id.device_start_time, day(-5, 0, 0));
        history.findViewById(R.id.button_Start).performClick();
        assertEquals("Date difference must not be greater than three days", dialogMessage());

        // The end moves first, so each pick keeps the start before the end: a start of five days
        // ago then an end two days ago, then a start three days ago.
        pick(history, R.id.device_end_time, day(-2, 0, 0));
        pick(history, R.id.device_start_time, day(-3, 0, 0));
        history.findViewById(R.id.button_Start).performClick();
        // The one-day range is valid but holds none of the server's fixes, so the search ends in
        // this dialog.
        waitFor(() -> "There is no data to display".equals(dialogMessage()));
    }

    /** Sets yesterday 00:00 to now, the LBS switch, starts the search and waits for the drawn track. */
    private GoogleMap search(HistoryActivity history, boolean lbs) throws Exception {
        // The range from yesterday midnight to now covers every fix the server has.
        pick(history, R.id.device_start_time, day(-1, 0, 0));
        Calendar now = Calendar.getInstance();
        pick(history, R.id.device_end_time, now);
        // The field shows minutes only, so a field set from now matches now formatted to the
        // minute.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(now.getTime()), text(history, R.id.device_end_time));
        if (lbs) history.findViewById(R.id.lbs_data).performClick();
        // A one-element array lets the callback lambda store the map.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) history.getSupportFragmentManager().findFragmentById(R.id.deviceHistoryMapview_GoogleMap)).getMapAsync(m -> map[0] = m);
        history.findViewById(R.id.button_Start).performClick();
        // Both conditions are needed: the bottom panel alone may show before any polyline is
        // drawn.
        waitFor(() -> history.findViewById(R.id.deviceHistorybottom_Panel).getVisibility() == View.VISIBLE && !map[0].getPolylines().isEmpty());
        return map[0];
    }

    /** The user lets the screen have the phone's location (else its permission request would stay open for the next test's login). */
    private static void allowLocation() {
        // Both fine and coarse location are granted before the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Marker playback(GoogleMap map) {
        // The moving marker is the last entry of the map's marker list.
        return map.getMarkers().get(map.getMarkers().size() - 1);
    }

    private static List<LatLng> trackPoints(GoogleMap map) {
        // Neighbouring segments share their end points, so points can repeat in this list.
        List<LatLng> points = new ArrayList<>();
        for (Polyline line : map.getPolylines()) points.addAll(line.getPoints());
        return points;
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs tasks due within it, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // ---- Shared by the report and alarm screen tests

    /** Logs demo in and gives the intent ProductFunctionalActivity builds for Kid watch. */
    static Intent screen(ServerTestBase test, Class<? extends Activity> screen) throws Exception {
        // Logs in first, then builds the same extras the device screen passes: deviceId 1001 and
        // the device name.
        test.loginAs("demo", "demo123");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", "1001").putExtra("deviceName", "Kid watch");
    }

    /** Each row's text of the view, as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int id) {
        // Creating and binding a fresh holder for each item covers items that are not on screen;
        // the cast to a raw adapter type is what needs the unchecked suppression.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** That day (0 today, -1 yesterday) at that time. */
    static Calendar day(int days, int hour, int minute) {
        // Seconds and milliseconds keep the current values. For example, day(-1, 12, 0) on 1 March
        // gives the last day of February at 12:00, because add rolls over into the earlier month.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    /** Taps the date field and gives the picker's view. */
    static View open(Activity screen, int field) {
        screen.findViewById(field).performClick();
        // The picker opens as a popup window, so the latest popup's content is the picker.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the date field's picker, turns its wheels to the time as a user does and submits. */
    static void pick(Activity screen, int field, Calendar time) {
        View wheels = open(screen, field);
        // The current year sits at item 100, so the item is 100 - current year + target year; last
        // year gives 99.
        turn(wheels.findViewById(R.id.year), 100 - Calendar.getInstance().get(Calendar.YEAR) + time.get(Calendar.YEAR));
        // The month is set before the day because the day wheel's range follows the month.
        turn(wheels.findViewById(R.id.month), time.get(Calendar.MONTH));
        // Calendar days start at 1 but wheel items start at 0; hours and minutes map directly.
        turn(wheels.findViewById(R.id.day), time.get(Calendar.DAY_OF_MONTH) - 1);
        turn(wheels.findViewById(R.id.hour), time.get(Calendar.HOUR_OF_DAY));
        turn(wheels.findViewById(R.id.min), time.get(Calendar.MINUTE));
        wheels.findViewById(R.id.submit).performClick();
    }

    /** Drags the wheel slowly, a pixel at a time, until it shows the item (or stops at its end). */
    static void turn(WheelView wheel, int item) {
        // Moving one pixel every 100 ms keeps the drag slow enough to turn the wheel without a
        // fling.
        long t = SystemClock.uptimeMillis();
        float y = 5000;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        // At most 3000 moves. Once the wheel reaches its end the item no longer changes, and the
        // loop runs out its limit.
        for (int n = 0; n < 3000 && wheel.getCurrentItem() != item; n++) {
            // Moving up (a smaller y) raises the item and moving down lowers it.
            y += item > wheel.getCurrentItem() ? -1 : 1;
            t += 100;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        t += 100;
        // The release at the last position ends the drag where it stopped.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));
    }
}
