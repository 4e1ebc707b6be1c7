// Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), a library that no registry here serves: the
// app's subclass loads each banner image into the ImageView that the Banner makes.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
