/*
 * Points a MediaPlayer at one data source; may throw IOException.
 */
package com.iflytek.media.source;

import android.media.MediaPlayer;

import java.io.IOException;

public interface DataSourceSetter {
    void setSource(MediaPlayer mediaPlayer) throws IOException;
}
