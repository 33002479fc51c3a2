/*
 * Gives the home screen's trade tab a blank page that holds no child views and saves no state of
 * its own.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 主页的交易tab，MainActivity按服务器的开关显示它，不传参数
 */
public class TradeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new empty layout is built on every call, unlike BaseFragment, which keeps one root
        // view across attaches.
        return new FrameLayout(getContext());
    }
}
