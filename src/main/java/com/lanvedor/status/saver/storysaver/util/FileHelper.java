/*
 * Finds the messaging app's image and video statuses and the saved copies, newest first, as
 * ImageModel lists, and copies or deletes those files. Prefrancemanager supplies the download
 * folder and the autosave flag, so the constructor binds it first.
 */
package com.lanvedor.status.saver.storysaver.util;

import android.content.Context;
import android.os.Environment;

import com.lanvedor.status.saver.storysaver.Model.ImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists, saves and deletes the messaging app's statuses and the saved copies.
 */
public class FileHelper {
    public FileHelper(Context context) {
        // Binding here lets the static Prefrancemanager calls below work even if no BaseActivity
        // has run yet.
        Prefrancemanager.init(context);
    }

    public List<ImageModel> getRecentImages() {
        return getRecentStatuses(".jpg");
    }

    public List<ImageModel> getRecentVideos() {
        return getRecentStatuses(".mp4");
    }

    /**
     * Statuses with the given suffix, newest first. With autosave on, each one is also saved.
     */
    private List<ImageModel> getRecentStatuses(String suffix) {
        // The suffix match is case-sensitive, so ".JPG" or ".jpeg" files are not listed as images.
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        List<ImageModel> statuses = new ArrayList<>();
        for (ImageModel model : listFiles(folder)) {
            if (model.getFileName().endsWith(suffix)) {
                statuses.add(model);
                // The flag is read once per matching file. With autosave on, listing the statuses
                // also copies each one not yet saved.
                if (Prefrancemanager.getAutosave()) {
                    saveStatus(model);
                }
            }
        }
        return statuses;
    }

    /**
     * Lists every file in the download folder, images and videos together; isPlayableMedia tells
     * them apart.
     */
    public List<ImageModel> getSavedImages() {
        return listFiles(new File(Prefrancemanager.getDownLocation()));
    }

    private List<ImageModel> listFiles(File folder) {
        List<ImageModel> models = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or cannot be read, so the result is an
        // empty list.
        if (files == null) {
            return models;
        }
        // Sorting in descending order of lastModified puts the newest file first. Subfolders are
        // skipped by the isFile check after the sort.
        Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        for (File file : files) {
            if (file.isFile()) {
                models.add(new ImageModel(file.getName(), file.getAbsolutePath(), file.getName().endsWith(".mp4")));
            }
        }
        return models;
    }

    /**
     * Copies a status into the download folder, creating the folder when missing. A file saved
     * before is kept as it is.
     */
    public boolean saveStatus(ImageModel model) {
        File folder = new File(Prefrancemanager.getDownLocation());
        File target = new File(folder, model.getFileName());
        // Only the file name is compared, so a saved file with the same name is kept and counts as
        // a success.
        if (target.exists()) {
            return true;
        }
        folder.mkdirs();
        try (InputStream in = new FileInputStream(model.getCompletePath());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file, which ends the loop; try-with-resources
            // closes both streams.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both delete methods remove the file at the model's full path and return false if it was not
     * deleted.
     */
    public boolean deleteImageFromMedia(ImageModel model) {
        return new File(model.getCompletePath()).delete();
    }

    public boolean deleteImageFromLocalDir(ImageModel model) {
        return new File(model.getCompletePath()).delete();
    }
}
