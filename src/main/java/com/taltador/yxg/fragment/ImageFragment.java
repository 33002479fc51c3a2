/*
 * Shows one ImageView with a fixed drawable in setupView and registers the fragment as its click
 * listener, which onClick routes by view id.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseFragment;

public class ImageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_image;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        imageView.setImageResource(R.drawable.ex_banner3);
    }

    @Override
    protected void setOnClick() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                break;
        }
    }
}
