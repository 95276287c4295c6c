package org.util;

import android.content.Context;

import org.cocos2dx.cpp.AppActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the ad configuration from the app's assets (config.properties).
 */
public class FileUtil {
    private static final String CONFIG_FILE = "config.properties";

    private final Properties config = new Properties();

    private FileUtil(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    /** Reads through AppActivity.activity, which must be set. */
    public static FileUtil from() {
        return new FileUtil(AppActivity.activity);
    }

    /** The position id of the rewarded video ad. */
    public String getRewardVideoId() {
        return config.getProperty("reward_video_position_id");
    }
}
