// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib): the selection modes, the request
// code and the result key that this app and the stand-in picker use.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
