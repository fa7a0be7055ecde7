/*
 * Gathers the names, file names and numeric codes for a text-to-speech plugin and its downloaded
 * resources, along with helpers that turn them into files. Both directories come from
 * Context.getDir in private mode, so every path sits in the app's own storage. isResourceExist
 * checks the three model files inside the resource directory, and
 * deleteDownloadedPluginAndResource goes through the same path helpers to remove the plugin file
 * and that directory.
 */
package com.meizu.media.ebook.ebooklibrary;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class Constants {

    public static final String PLUGIN_DIRECOTRY_NAME = "Plugin";
    public static final String BAIDU_PLUGIN_NAME = "baidu_tts.apk";

    public static final int SPEAKER_ONLINE_NORMAL_FEMALE = 0;
    public static final int SPEAKER_ONLINE_NORMAL_MALE = 1;
    public static final int SPEAKER_ONLINE_SPECIAL_MALE = 2;
    public static final int SPEAKER_ONLINE_EMOTIONAL_MALE = 3;
    public static final int SPEAKER_OFFLINE_MALE = 4;
    public static final int SPEAKER_OFFLINE_FEMALE = 5;

    public static final int TEST_OK = 5;
    public static final int TEST_RESULT_AUTH_FAIL = 1;
    public static final int TEST_RESULT_RESOURCE_INVALID = 2;
    public static final int TEST_UNKNOWN = 3;
    public static final int TEST_RESULT_AUTH_FAIL_AND_RESOURCE_INVALID = 4;

    public static final int NEED_TEST = 1;
    public static final int NO_NEED_TEST = 2;
    public static final String NEED_TEST_PLUGIN = "test_plugin";

    public static final String RESOURCE_DIRECTORY_NAME = "TtsResource";

    public static final String JSON_TAG_APPID = "AppId";
    public static final String JSON_TAG_API_KEY = "ApiKey";
    public static final String JSON_TAG_API_SECRECT = "ApiSecrect";

    public static final String BAIDU_PARAM_SPEECH_MODEL = "speech_model";
    public static final String BAIDU_PARAM_SPEECH_SPEED = "speech_speed";
    public static final String BAIDU_SPEECH_MODEL_PATH = "bd_etts_text.dat";
    public static final String BAIDU_SPEECH_MODEL_FEMALE = "bd_etts_speech_female.dat";
    public static final String BAIDU_SPEECH_MODEL_MALE = "bd_etts_speech_male.dat";

    public static final int MIN_SPEECH_SPEED = 0;
    public static final int MAX_SPEECH_SPEED = 9;

    /**
     * Adds 2 to a list position, so position 0 gives 2 and position 7 gives 9, which is
     * MAX_SPEECH_SPEED. No clamping is done, so position 8 returns 10, above that maximum, and any
     * position below -2 falls under MIN_SPEECH_SPEED.
     */
    public static final int getSpeedFromPosition(int position){
        return position + 2;
    };

    /**
     * Returns true only when the resource path is a directory holding all three model files: male,
     * female and text. A missing file gives false, and so does a path that is not a directory,
     * which is also logged.
     */
    public static boolean isResourceExist(Context ctx){
        boolean isExist = false;
        File resourceDir = getResourceDirectory(ctx);
        if(resourceDir.isDirectory()){
            File bd_etts_speech_male = new File(resourceDir.getAbsolutePath() + File.separator + BAIDU_SPEECH_MODEL_MALE);
            File bd_etts_speech_female = new File(resourceDir.getAbsolutePath() + File.separator + BAIDU_SPEECH_MODEL_FEMALE);
            File bd_etts_text = new File(resourceDir.getAbsolutePath() + File.separator + BAIDU_SPEECH_MODEL_PATH);
            isExist = bd_etts_speech_male.exists() && bd_etts_speech_female.exists() && bd_etts_text.exists();
        }else{
            Log.d("PluginConstants","File " + resourceDir.getAbsolutePath() + " Is Not Directory");
        }
        return isExist;
    }

    public static File getResourceDirectory(Context ctx) {
        return ctx.getDir(RESOURCE_DIRECTORY_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only builds the path inside the Plugin directory. getDir creates that directory if needed,
     * but the APK file itself may not exist.
     */
    public static File getPluginApkFile(Context ctx){
        return new File(ctx.getDir(PLUGIN_DIRECOTRY_NAME,Context.MODE_PRIVATE).getAbsolutePath()+File.separator+BAIDU_PLUGIN_NAME);
    }

    public static void deleteDownloadedPluginAndResource(Context ctx) {
        getPluginApkFile(ctx).delete();
        getResourceDirectory(ctx).delete();
    }
}
