/*
 * Sets up a change-password screen with three password inputs, a title bar whose left action
 * closes the screen, and a confirm button. Each input reports focus changes through change(),
 * which swaps the icon beside that input between a checked and an unchecked drawable.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.view.ClearEditText;
import com.taltador.yxg.view.TitleBar;

public class FixPasswordActivity extends BaseActivity implements View.OnClickListener, ClearEditText.OnChangeImgListener {

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.et_oldPassword)
	ClearEditText etOldPassword;
	@BindView(R.id.image_password1)
	ImageView imagePassword1;
	@BindView(R.id.et_newPassword)
	ClearEditText etNewPassword;
	@BindView(R.id.image_password2)
	ImageView imagePassword2;
	@BindView(R.id.et_surePassword)
	ClearEditText etSurePassword;
	@BindView(R.id.image_password3)
	ImageView imagePassword3;
	@BindView(R.id.tv_button_sure)
	TextView tvButtonSure;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_fix_password;
	}

	@Override
	protected void setupView(Bundle savedInstanceState) {
		initTitleBar();

	}

	@Override
	protected void setOnClick() {
		tvButtonSure.setOnClickListener(this);
		// One listener serves all three inputs; change() tells them apart by view id.
		etOldPassword.setOnChangeImgListener(this);
		etNewPassword.setOnChangeImgListener(this);
		etSurePassword.setOnChangeImgListener(this);


	}

	private void initTitleBar() {
		titleBar.setCenterText("修改密码");
		titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
			@Override
			public void onClickLeft() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_button_sure:

				break;
		}
	}

	@Override
	public void change(View v, boolean hasFocus) {
		// Each case pairs an input with the icon next to it, e.g. focus on et_newPassword turns
		// imagePassword2 to ic_password_check and losing focus restores ic_password.
		switch (v.getId()) {
			case R.id.et_oldPassword:
				changeImg(hasFocus, imagePassword1, R.drawable.ic_password_check, R.drawable.ic_password);
				break;
			case R.id.et_newPassword:
				changeImg(hasFocus, imagePassword2, R.drawable.ic_password_check, R.drawable.ic_password);
				break;
			case R.id.et_surePassword:
				changeImg(hasFocus, imagePassword3, R.drawable.ic_password_check, R.drawable.ic_password);
				break;
		}
	}

	/**
	 * checkimg is shown while the input has focus and uncheckimg otherwise.
	 */
	private void changeImg(boolean hasFocus, ImageView img, int checkimg, int uncheckimg) {
		if (hasFocus) {
			img.setImageResource(checkimg);
		} else {
			img.setImageResource(uncheckimg);
		}
	}
}
