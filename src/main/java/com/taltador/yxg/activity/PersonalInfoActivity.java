/*
 * Shows a member's profile passed in as the Parcelable extra "info". setupView sets up the title
 * bar, then copies the name, nickname, birthday, email and QQ into text views and checks one sex
 * radio button. Without the extra, the views keep their layout values. The confirm button is wired
 * to onClick, whose branch does nothing.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.UserInfo;
import com.taltador.yxg.view.TitleBar;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_birth_day)
    TextView tvBirthDay;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_baomi)
    RadioButton rbBaomi;
    @BindView(R.id.tv_button_sure)
    TextView tvButtonSure;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        UserInfo.DatasBean.MemberInfoBean info = intent.getParcelableExtra("info");
        if (info != null) {
            tvUserName.setText(info.getUser_name());//用户名
            tvNickName.setText(info.getMember_truename());//昵称
            tvBirthDay.setText(info.getMember_birthday());//生日
            tvEmail.setText(info.getMember_email());//邮箱
            tvQq.setText(info.getMember_qq());//qq
            // member_sex must be non-null, since switching on a null String throws
            // NullPointerException. "0", "1" and "2" check the 保密, 男 and 女 buttons, and any other
            // value checks none.
            String member_sex = info.getMember_sex();
            switch (member_sex) {
                case "0"://保密
                    rbBaomi.setChecked(true);
                    break;
                case "1"://男
                    rbMan.setChecked(true);
                    break;
                case "2"://女
                    rbWoman.setChecked(true);
                    break;
            }
        }
    }

    private void initTitleBar() {
        titleBar.setCenterText("个人资料");
        // The left title-bar button closes the screen.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void setOnClick() {
        tvButtonSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_button_sure:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
