package com.solvaria.tracklit.ui.activity;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the version shown on the app's store listing, off the main thread. result is called once,
 * on the main thread, with null on any failure, so the caller always moves on.
 */
public class GooglePlayAppVersion extends AsyncTask<Void, Void, String> {

    /**
     * The package name is appended to this.
     */
    public static String LISTING_URL = "https://play.google.com/store/apps/details?id=";

    public interface Listener {
        void result(String version);
    }

    private String packageName;
    private Listener listener;

    public GooglePlayAppVersion(String packageName, Listener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            Document document = Jsoup.connect(LISTING_URL + packageName).timeout(30000).get();
            Element element = document.select("[itemprop=softwareVersion]").first();
            return element == null ? null : element.text().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String version) {
        listener.result(version);
    }
}
