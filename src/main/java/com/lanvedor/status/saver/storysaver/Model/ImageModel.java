package com.lanvedor.status.saver.storysaver.Model;

import java.io.Serializable;

/**
 * One status or saved file. Serializable, since lists of it travel as an Intent extra.
 */
public class ImageModel implements Serializable {
    private final String fileName;
    private final String completePath;
    private final boolean playableMedia;

    public ImageModel(String fileName, String completePath, boolean playableMedia) {
        this.fileName = fileName;
        this.completePath = completePath;
        this.playableMedia = playableMedia;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCompletePath() {
        return completePath;
    }

    public boolean isPlayableMedia() {
        return playableMedia;
    }
}
