package com.taltador.yxg.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltador.yxg.R;
import com.youth.banner.loader.ImageLoader;

/**
 * banner的图片加载器: loads each path (a URL string or a drawable id) with Glide
 */
public class GlideStringLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .into(imageView);
    }
}
