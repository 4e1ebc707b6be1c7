package com.obvotor.nectar.img;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of GlideRequests, in the form Glide's annotation processor gives it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
