/*
 * Shows one image, given by URL, on the whole screen. newInstance stores the URL in the fragment
 * arguments. onCreateView inflates an ImageView and hands it, with that URL, to ImageLoader.
 */
package com.obvotor.nectar.ui.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.img.ImageLoader;

/**
 * Class description: 全屏查看的一张图片
 */
public class FullScreenFragment extends Fragment {

    private static final String URL = "url";

    /**
     * Keeping the URL in the arguments lets it survive when the system recreates the fragment
     * through its no-argument constructor.
     */
    public static FullScreenFragment newInstance(String url) {
        FullScreenFragment fragment = new FullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be an ImageView, or this cast fails. The fragment must
        // come from newInstance so that the arguments are present.
        ImageView ivImg = (ImageView) inflater.inflate(R.layout.co_main_fragment_full_screen_layout, container, false);
        ImageLoader.getInstance().display(getActivity(), getArguments().getString(URL), ivImg);
        return ivImg;
    }
}
