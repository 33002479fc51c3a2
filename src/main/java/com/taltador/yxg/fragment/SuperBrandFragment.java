/*
 * Supplies a layout to the base fragment and runs two empty setup hooks, so the screen shows only
 * what that layout itself contains.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseFragment;

public class SuperBrandFragment extends BaseFragment {
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_brand_right_layout;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initIntent();
        initRv();
    }

    private void initRv() {
    }

    @Override
    protected void setOnClick() {

    }

    private void initIntent() {
    }
}
