/*
 * Looks up the locally cached file for an image URL off the main thread, then, back on the main
 * thread, records that file's path as the compressed path of the LocalMedia entry at the given
 * position in the caller's list. A null result leaves the entry unchanged.
 */
package com.obvotor.nectar.ui.my;

import android.content.Context;
import android.os.AsyncTask;

import com.luck.picture.lib.entity.LocalMedia;
import com.obvotor.nectar.img.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class GetImageCacheAsyncTask extends AsyncTask<String, Void, File> {
    private Context context;
    private ArrayList<LocalMedia> list;
    private int position;

    public GetImageCacheAsyncTask(Context context, ArrayList<LocalMedia> list, int position) {
        this.context = context;
        this.list = list;
        this.position = position;
    }

    @Override
    protected File doInBackground(String... strings) {
        String url = strings[0];
        return ImageLoader.getInstance().getGlideCache(context, url);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            return;
        }
        // The list may have shrunk while the lookup ran, so a position at or past its size is
        // skipped instead of throwing.
        if (position < list.size()) {
            list.get(position).setCompressPath(file.getPath());
        }
    }
}
