/*
 * Unpacks a zip archive into a folder, one entry at a time through a single reused 8 KB buffer,
 * and refuses entries whose names resolve outside that folder.
 */
package com.solvaria.tracklit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * Extracts every entry of zipFile under folderPath, creating folders as needed and overwriting
     * files already there. An entry that would land outside folderPath throws IOException.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        // The trailing separator stops a sibling folder from passing the prefix test: with folder
        // "/data/out", an entry resolving to "/data/out2/a" does not start with "/data/out/".
        String folderCanonical = folder.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths fold ".." away, so with folder "/data/out" an entry named "../a"
                // becomes "/data/a" and throws before anything is written for it.
                if (!target.getCanonicalPath().startsWith(folderCanonical))
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Entries may come before their folder entry, or without one, so the parent is
                // made here as well.
                target.getParentFile().mkdirs();
                InputStream in = zf.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int count;
                    while ((count = in.read(buffer)) != -1)
                        out.write(buffer, 0, count);
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zf.close();
        }
    }
}
