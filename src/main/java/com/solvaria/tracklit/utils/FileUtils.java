/*
 * File helpers rooted in the app's internal files directory and in external storage. downloadFile
 * fetches a zipped database into the files directory, retrying on failure. It reports progress
 * through DownloadListner and then unpacks the archive with ZipUtils. copyAttachedDatabase copies
 * a database file from the files directory into the app's database path once. The remaining
 * methods build paths, copy streams and write PNG images under external storage.
 */
package com.solvaria.tracklit.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.solvaria.tracklit.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    public interface DownloadListner {
        void onProgrss(int progress);
        void onError();
        void onComplete(String filePath);
    }

    /**
     * Retry counter shared by every downloadFile call. It is reset to 0 after a success or after
     * the final failure.
     */
    static int count = 0;
    public static String downloadFile(String fileUrl, DownloadListner listner) {
        // Locking on the class serialises downloads, since they share count and the fixed zip
        // path. The retry recurses inside this block, which works because Java monitors are
        // reentrant.
        synchronized (FileUtils.class) {
            System.gc();
            if (fileUrl == null || fileUrl.length() <= 0)
                return null;
            String zipFilePath = "";
            String path = getDirectory();
            File dbZip = new File(path, "trackLitSqlite.zip");
            try {
                // Spaces are escaped and ".sqlite" is swapped for ".zip" before any network
                // access. Both changes are idempotent, so the retry can safely pass on the
                // already-modified URL.
                fileUrl = fileUrl.replace(" ", "%20");
                if (fileUrl.contains(".sqlite")) {
                    fileUrl = fileUrl.replace(".sqlite", ".zip");
                }
                URL url = new URL(fileUrl);

                URLConnection connection = url.openConnection();

                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy.MM.dd.HH.mm.ss");
                String currentDateandTime = sdf.format(new Date());
                zipFilePath = path + "trackLitSqlite.zip";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Output stream
                OutputStream output = new FileOutputStream(zipFilePath);
                byte data[] = new byte[1024];
                long total = 0;
                int length;
                while ((length = input.read(data)) != -1) {
                    total += length;
                    // publishing the progress....
                    output.write(data, 0, length);
                    // Without a content length the progress stays at 0
                    int percentage = fileLength > 0 ? (int) ((total * 100) / fileLength) : 0;
                    listner.onProgrss(percentage);
                }

                output.flush();
                // closing streams
                output.close();
                input.close();
                count = 0;
                // The archive is unpacked only after both streams are closed. onComplete receives
                // the zip's absolute path, not the path of an extracted file.
                ZipUtils.upZipFile(dbZip, path);
                if (listner != null)
                    listner.onComplete(dbZip.getAbsolutePath());
            } catch (Exception e) {
                // The partial zip is deleted before each retry. With count starting at 0 this
                // allows up to four attempts in total, after which onError runs and null is
                // returned.
                dbZip.delete();
                // retry up to three times before reporting an error
                if (count < 3) {
                    count++;
                    e.printStackTrace();
                    return downloadFile(fileUrl, listner);
                }
                count = 0;
                if (listner != null)
                    listner.onError();
                return null;
            }
            return zipFilePath;
        }
    }


    /**
     * deleteOnExit only schedules removal for when the VM exits normally; the file is not deleted
     * now. Any exception is ignored.
     */
    public static void DeleteFile(String name){
        try {
            File f = new File(name);
            f.deleteOnExit();
        }catch (Exception e){

        }
    }

    /**
     * A value that does not already contain the external storage root is treated as a base name.
     * "photo" becomes root + "photo.Png". Returns null if the stream cannot be opened.
     */
    public static FileOutputStream getFileInStream(String value) {
        try {
            if (!value.contains(getAppExternalDirectory()))
                value = getAppExternalDirectory() + value + ".Png";
            return new FileOutputStream(value);
        } catch (Exception e) {
            LogUtils.PrintLog(e.getMessage());
        }
        return null;
    }


    public static String getAppExternalDirectory() {
        // Trailing slash lets callers append a file name directly.
        return Environment.getExternalStorageDirectory().toString() + "/";
    }

    public static String getDirectory() {
        return MyApplication.getContext().getFilesDir().toString() + "/";
    }

    public static String getDatabaseFile() {
        return MyApplication.getContext().getFilesDir().toString() + "/tracklitSqlite.sqlite";
    }

    /**
     * Overwrites dest and copies through 8 KB buffers. IOExceptions are thrown to the caller.
     */
    public static void copy(String source, String dest) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                source));
        FileOutputStream f = new FileOutputStream(dest);
        BufferedOutputStream out = new BufferedOutputStream(f);

        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.flush();
        out.close();
        f.close();
        in.close();
    }

    /**
     * Writes to root + value + ".Png". A file already there is truncated when the FileOutputStream
     * opens, since DeleteFile only acts at exit. The PNG quality argument has no effect because
     * PNG is lossless. Returns "" on failure.
     */
    public String saveImage(Bitmap bitmap, String value) {
        String imageFilePath = null;
        try {
            imageFilePath = getAppExternalDirectory() + value + ".Png";

            DeleteFile(imageFilePath);
            FileOutputStream out = new FileOutputStream(imageFilePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            LogUtils.PrintLog(e.getMessage());
            return "";
        }
        return imageFilePath;
    }

    /**
     * Copies files-dir "trackLitSqlite" into the app's database path. It does nothing if a file
     * already exists there, so the copy happens at most once until that file is removed.
     */
    public static void copyAttachedDatabase() {
        String dbFolder = FileUtils.getDirectory();
        File f = MyApplication.getContext().getDatabasePath("trackLitSqlite");
        if (f.exists()) {
            return;
        }

        // Creating the databases directory first ensures the FileOutputStream below can open its
        // target.
        f.getParentFile().mkdirs();
        try {
            InputStream myInput = new FileInputStream(new File(dbFolder
                    + "trackLitSqlite"));

            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(f);

            byte[] buffer = new byte[8192];
            int length;
            while ((length = myInput.read(buffer, 0, 8192)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            // Failures are only logged; callers get no signal. A partial copy is removed, so the
            // next call copies again.
            f.delete();
            Log.d("DB_COPY_ASSET", "Failed to open file", e);
            e.printStackTrace();
        }

    }

}
