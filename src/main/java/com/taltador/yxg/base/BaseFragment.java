package com.taltador.yxg.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 所有fragment的基类
 *
 * The layout is inflated, bound and set up once per fragment instance. When a tab or pager
 * detaches the fragment and attaches it again, the same root view comes back without running
 * setupView and setOnClick a second time. Unbinding and leaving EventBus happen in onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    private View mRootView;
    private Unbinder mUnbinder;
    private Toast mToast;

    /**
     * 获得布局的id
     */
    protected abstract int getLayoutID();

    /**
     * view和数据的绑定
     */
    protected abstract void setupView(Bundle savedInstanceState);

    /**
     * 事件在这里处理, after setupView
     */
    protected abstract void setOnClick();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutID(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            setupView(savedInstanceState);
            setOnClick();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * Same as BaseActivity's: one reused Toast, posted to the UI thread from other threads.
     */
    public void showToast(final String content) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (mToast == null) {
                    mToast = Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT);
                }
                mToast.setText(content);
                mToast.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }
}
