package com.iflytek.media.source;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public final class AssetDataSource implements DataSourceSetter {
    private AssetFileDescriptor assetDescriptor;

    /**
     * Keeps the descriptor as given; the player reads only the slice from its start offset for its
     * length, so one packed asset file can hold several sounds.
     */
    public AssetDataSource(AssetFileDescriptor assetDescriptor) {
        this.assetDescriptor = assetDescriptor;
    }

    @Override
    public final void setSource(MediaPlayer mediaPlayer) throws IOException {
        // The player keeps its own copy of the descriptor, so this one is closed once it is set.
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(), assetDescriptor.getLength());
        } finally {
            assetDescriptor.close();
        }
    }
}
