package com.solvaria.tracklit.utils;

import java.util.Locale;

public class ToolsClass {

    /**
     * The device's language code, e.g. "en".
     */
    public String GetLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
