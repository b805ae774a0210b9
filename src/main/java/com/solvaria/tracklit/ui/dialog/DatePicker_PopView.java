/*
 * Shows a popup of five wheels (year, month, day, hour, minute), seeded from a "day-month-year
 * hour:minute" string or from the current time. The chosen value goes back through the
 * "DatePickerTime" key of the "globalvariable" SharedPreferences. The constructor parses the input
 * into zero-based wheel indexes, attaches the adapters and calls updateDays. Every wheel change
 * also calls updateDays through one shared listener; it rebuilds the day wheel for the selected
 * month, clamps the day and rewrites pickDate as dd-MM-yyyy HH:mm. Submit stores pickDate and
 * cancel stores an empty string, each before dismissing.
 */
package com.solvaria.tracklit.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solvaria.tracklit.R;
import com.solvaria.tracklit.utils.DatePicker.NumericWheelAdapter;
import com.solvaria.tracklit.utils.DatePicker.OnWheelChangedListener;
import com.solvaria.tracklit.utils.DatePicker.WheelView;

import java.util.Calendar;

public class DatePicker_PopView extends PopupWindow {
    private Button btn_submit, btn_cancel;
    private View mMenuView;
    private Activity mContext;
    private ViewFlipper viewfipper;
    /**
     * These defaults are wheel indexes, not calendar values, and are used only when pickDate has
     * no '-': year index 80 is the current year minus 20, month index 5 is June and day index 14
     * is the 15th.
     */
    private int mCurYear = 80;// 默认选中的时间
    private int mCurMonth = 5;
    private int mCurDay = 14;
    private int mCurHour = 12;// 小时
    private int mCurMin = 30;// 分

    // 滚轮
    private WheelView hour;
    private WheelView min;

    /**
     * Holds the value written on submit; it starts in dash form from the constructor and, after
     * the first updateDays call, always reads like "05-03-2020 09:07".
     */
    private String pickDate;
    private SharedPreferences globalvariablesp;


    /**
     * Entries 0 to 4 go to the year, month, day, hour and minute adapters through setTextType, so
     * the array needs at least five items.
     */
    private String[] dateType; // 日期格式

    private DateNumericAdapter yearAdapter;
    private DateNumericAdapter monthAdapter;
    private DateNumericAdapter dayAdapter;
    private DateNumericAdapter hourAdapter;
    private DateNumericAdapter minAdapter;

    public DatePicker_PopView(Activity context, String dateTime) {
        super(context);
        this.mContext = context;
        globalvariablesp = mContext.getSharedPreferences("globalvariable", Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        // dateTime must not be null, and an empty string means now. Otherwise it is expected as
        // day-month-year hour:minute, with ':' and ' ' turned into '-' so one split yields five
        // fields.
        if (dateTime.equals("")) {
            // 如果传入的时间为空，默认选中当前日期
            pickDate = calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + "-"
                    + calendar.get(Calendar.MINUTE);
            // For 13:07 on 18 June 2015 this builds the unpadded "18-6-2015-13-7", which the split
            // below reads the same way as a caller's string.
            pickDate = pickDate.trim();
        } else {
            // A caller value of "18-06-2015 13:07" becomes "18-06-2015-13-07", which gives the
            // split below its five fields.
            pickDate = dateTime.replace(":", "-").replace(" ", "-");
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        mMenuView = inflater.inflate(R.layout.date_picker_pop_view, null);

        // The inflated layout is wrapped in a ViewFlipper that becomes the popup's content;
        // showAtLocation starts its flipping.
        viewfipper = new ViewFlipper(context);// 客户端窗口

        viewfipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //滚轮对象实例化

        year = (WheelView) mMenuView.findViewById(R.id.year);
        month = (WheelView) mMenuView.findViewById(R.id.month);
        day = (WheelView) mMenuView.findViewById(R.id.day);

        hour = (WheelView) mMenuView.findViewById(R.id.hour);
        min = (WheelView) mMenuView.findViewById(R.id.min);
        btn_submit = (Button) mMenuView.findViewById(R.id.submit);
        btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);

        //设置监听器
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the key already holds the trimmed dd-MM-yyyy
                // HH:mm value by the time dismiss runs.
                globalvariablesp.edit().putString("DatePickerTime", pickDate.trim()).commit();

                dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string lets a reader of DatePickerTime tell a cancel apart from a
                // chosen date.
                globalvariablesp.edit().putString("DatePickerTime", "").commit();
                dismiss();

            }
        });


        OnWheelChangedListener listener = new OnWheelChangedListener() {
            // All five wheels share this one listener, so any scroll recomputes the day range and
            // pickDate.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.v("OnWheelChangedListener", "----------");
                updateDays(year, month, day, hour, min);
            }
        };

        int curYear = calendar.get(Calendar.YEAR);
        if (pickDate != null && pickDate.contains("-")) {
            Log.v("\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\u063c\ufffd", "--------");
            String[] split = pickDate.split("-");

            // Wheel items are indexes, so day and month subtract 1. The year index counts from
            // curYear - 100: with curYear 2024 and year 2020, 100 - 4 gives 96, and item 96 shows
            // 1924 + 96 = 2020. The hour and minute wheels start at 0, so their values are used
            // directly.
            mCurDay = Integer.parseInt(split[0]) - 1;
            mCurMonth = Integer.parseInt(split[1]) - 1;
            mCurYear = (100 - (curYear - Integer.parseInt(split[2])));
            mCurHour = Integer.parseInt(split[3]);
            mCurMin = Integer.parseInt(split[4]);

            Log.v("\u02b1\ufffd\ufffd", "mCurYear:" + mCurYear + ",mCurMonth:" + mCurMonth + ",mCurDay:" + mCurDay + ",mCurHour" + mCurHour + ",mCurMin:" + mCurMin);

        }

        dateType = context.getResources().getStringArray(R.array.date);
        // year
        yearAdapter = new DateNumericAdapter(context, curYear - 100, curYear + 50, 100);
        // The year wheel spans curYear - 100 to curYear + 50, which is 151 items.
        yearAdapter.setTextType(dateType[0]);

        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(mCurYear);
        year.addChangingListener(listener);

        // month
        monthAdapter = new DateNumericAdapter(context, 1, 12, 5);
        monthAdapter.setTextType(dateType[1]);

        month.setViewAdapter(monthAdapter);
        month.setCurrentItem(mCurMonth);
        month.addChangingListener(listener);

        // day
        updateDays(year, month, day, hour, min);
        // The first updateDays gives the day wheel an adapter sized to the chosen month before its
        // index is set; the second clamps that index if it passes the month's length and reformats
        // pickDate.
        day.setCurrentItem(mCurDay);
        updateDays(year, month, day, hour, min);
        day.addChangingListener(listener);

        // hour
        hourAdapter = new DateNumericAdapter(context, 00, 23, 12);
        hourAdapter.setTextType(dateType[3]);

        hour.setViewAdapter(hourAdapter);
        hour.setCurrentItem(mCurHour);
        hour.addChangingListener(listener);

        // min
        minAdapter = new DateNumericAdapter(context, 00, 59, 30);
        minAdapter.setTextType(dateType[4]);
        min.setViewAdapter(minAdapter);
        min.setCurrentItem(mCurMin);
        min.addChangingListener(listener);

        // The hour and minute positions are set only after the day steps, so this last call
        // rebuilds pickDate from all five wheels; submitting without touching a wheel stores this
        // value.
        updateDays(year, month, day, hour, min);
        viewfipper.addView(mMenuView);
        // 6,000,000 ms is 100 minutes between flips.
        viewfipper.setFlipInterval(6000000);
        // 设置PopupWindow的View
        this.setContentView(viewfipper);
        // 设置PopupWindow弹出窗体的宽与高
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置PopupWindow弹出窗体的背景

        this.setBackgroundDrawable(dw);

        this.update();
    }

    /**
     * Starts the flipper timer only once the popup is actually shown, using the interval set in
     * the constructor.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        viewfipper.startFlipping();
    }

    // 滚轮使用的数字适配器
    private class DateNumericAdapter extends NumericWheelAdapter {

        int currentItem;
        int currentValue;

        /**
         * The superclass receives the number range; this adapter sets text size 18 here and a
         * sans-serif typeface in configureTextView.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(18);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            currentItem = index;
            return super.getItemText(index);
        }
    }

    private WheelView year;
    private WheelView month;
    private WheelView day;

    // 根据选中的年月刷新日滚轮，并生成 dd-MM-yyyy HH:mm 格式的时间
    private void updateDays(WheelView year, WheelView month, WheelView day, WheelView hour, WheelView min) {
        // Starts from today; the fields set below replace the year, month, hour and minute, while
        // the day is held at 1.
        Calendar calendar = Calendar.getInstance();
        // 先设为1号，避免切换到较短的月份时日期溢出到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The year wheel index is added to the current year, so the calendar holds the picked year
        // plus 100 (index 96 in 2024 gives 2120); curYear below subtracts the 100 again for the
        // output.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        calendar.set(Calendar.HOUR, hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, min.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // A fresh adapter is built on each call, so the day wheel always lists 1 to the month's
        // actual length.
        dayAdapter = new DateNumericAdapter(mContext, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayAdapter.setTextType(dateType[2]);
        day.setViewAdapter(dayAdapter);

        // Keeps the day inside the new month: 31 January (index 30) moved to a 28-day February
        // becomes 28, which is index 27.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

        int curYear = calendar.get(Calendar.YEAR) - 100;

        // Month, day, hour and minute are zero-padded to two digits, so March 5th at 9:07 gives
        // "05-03-2020 09:07", matching dd-MM-yyyy HH:mm.
        String curMonth = (month.getCurrentItem() + 1 >= 10 ? "" : "0") + (month.getCurrentItem() + 1);
        curDay = day.getCurrentItem() + 1;
        String curDay1 = curDay >= 10 ? "" + curDay : "0" + curDay;

        String hour1 = (hour.getCurrentItem() + "");
        hour1 = hour.getCurrentItem() >= 10 ? (hour1) : "0" + hour1;
        String min1 = (min.getCurrentItem() + "");
        min1 = min.getCurrentItem() >= 10 ? (min1) : "0" + min1;


        pickDate = curDay1 + "-" + curMonth + "-" + curYear + " " + hour1 + ":" + min1;


    }

}
