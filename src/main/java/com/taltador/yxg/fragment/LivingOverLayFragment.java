/*
 * Draws the control layer over a live stream and wires its buttons, chat box and keyboard
 * handling. setupView reads "position" from the arguments first, because initView uses it. When
 * position is 1, initView fills the viewer-avatar grid and the chat list with sample data and
 * shows the bottom bar and gift count; otherwise it hides both. Messages sent from the input box
 * are added to talk_list, the list the chat adapter was built with. A global layout listener on
 * the root scrolls it so the bottom bar stays above the soft keyboard.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.AnchorInfoActivity;
import com.taltador.yxg.adapter.LivingHeadImgAdapter;
import com.taltador.yxg.adapter.LivingTalkAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.TalkList;
import com.taltador.yxg.view.dialog.ShareDialog;
import com.taltador.yxg.view.dialog.ShoppingDialog;
import com.taltador.yxg.view.popupwindow.GiftPopuwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:直播详情，控制层Fragment
 */

public class LivingOverLayFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.rv_talk)
    RecyclerView rvTalk;
    @BindView(R.id.rv_headImg)
    RecyclerView rvHeadImg;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_gift_count)
    RelativeLayout rl_gift_count;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rl_anchor_head)
    RelativeLayout rl_anchor_head;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.image_shopping)
    ImageView imageShopping;
    @BindView(R.id.image_gift)
    ImageView imageGift;
    @BindView(R.id.image_like)
    ImageView imageLike;


    /**
     * Stays 0 when there are no arguments or no "position" key; only the value 1 turns on the
     * chat, the avatar grid and the bottom bars.
     */
    private int position;
    /**
     * Placeholder strings behind the avatar grid; each string is one cell.
     */
    private ArrayList<String> img_list = new ArrayList<>();
    /**
     * Created only in initTalkRecyclerView, which runs only when position is 1.
     */
    private LivingTalkAdapter livingTalkAdapter;
    /**
     * Backs the chat adapter; new messages are appended here and then the adapter is notified.
     */
    private List<TalkList> talk_list = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_living_overlay;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Must run before initView, because initView branches on position.
        initBundle();
        initView();
        initEditText();
        // rl_parent is the view that scrolls, and llBottom is the bar kept in view above the
        // keyboard.
        controlKeyboardLayout(rl_parent, llBottom);
    }

    private void initEditText() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's Send action and a hardware Enter key; event is null
                // for plain IME actions, so it is checked before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = v.getText().toString().trim();
                    // Input is trimmed first, so a message of only spaces also counts as empty; it
                    // is still consumed (true) so the keyboard does not act on it.
                    if ("".equals(content)) {
                        Toast.makeText(getContext(), "发送内容不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        // Every sent message uses the same fixed sender name.
                        talk_list.add(new TalkList("小仙女", content));
                        livingTalkAdapter.notifyDataSetChanged();
                        // After the six sample messages plus one sent message, size is 7 and the
                        // list scrolls to index 6, the newest entry.
                        rvTalk.scrollToPosition(talk_list.size() - 1);
                        etInput.setText("");
                        /*隐藏软键盘*/
                        KeyboardUtils.hideSoftInput(getActivity());
                        return true;
                    }
                }
                // Returning false lets other editor actions fall through to the default handling.
                return false;
            }
        });
    }

    private void initView() {
        if (position == 1) {
            /*position为1时，初始化recyclerView*/
            initTopRecyclerView();
            initTalkRecyclerView();
            rlBottom.setVisibility(View.VISIBLE);
            rl_gift_count.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
            rl_gift_count.setVisibility(View.GONE);
        }

    }

    private void initTalkRecyclerView() {
        LinearLayoutManager layoutManager_talk = new LinearLayoutManager(getContext());
        rvTalk.setLayoutManager(layoutManager_talk);
        // The adapter gets talk_list before the six sample messages are added; they are in the
        // list by the time the adapter is attached below.
        livingTalkAdapter = new LivingTalkAdapter(R.layout.layout_item_living_talk, talk_list);
        talk_list.add(new TalkList("Mc天佑", "美女微信多少"));
        talk_list.add(new TalkList("战神团", "666"));
        talk_list.add(new TalkList("最爱lol", "哇~~~ "));
        talk_list.add(new TalkList("天天想你", "哇~~~ "));
        talk_list.add(new TalkList("天天想你", "哇~~~ "));
        talk_list.add(new TalkList("天天想你", "哇~~~ "));

        rvTalk.setAdapter(livingTalkAdapter);
    }

    private void initTopRecyclerView() {
        // Four columns, so the four placeholder entries below fill exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvHeadImg.setLayoutManager(layoutManager);
        LivingHeadImgAdapter livingHeadImgAdapter = new LivingHeadImgAdapter(R.layout.layout_item_living_headimg, img_list);
        for (int i = 0; i < 4; i++) {
            img_list.add("测试");
        }
        rvHeadImg.setAdapter(livingHeadImgAdapter);

    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing.
            position = bundle.getInt("position");
        }
    }

    @Override
    protected void setOnClick() {
        imageClose.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        imageShopping.setOnClickListener(this);
        imageGift.setOnClickListener(this);
        imageLike.setOnClickListener(this);
        rl_anchor_head.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the close button finishes the host activity instead of just
        // removing this fragment.
        switch (v.getId()) {
            case R.id.image_close:
                getActivity().finish();
                break;
            case R.id.image_share:
                showShareLayout();
                break;
            case R.id.image_shopping:
                showShoppingLayout();
                break;
            case R.id.image_gift:
                showGiftLayout();
                break;
            case R.id.rl_anchor_head:
                Intent intent=new Intent(getActivity(),AnchorInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 分享弹框
     */
    private void showShareLayout() {
        // A new dialog is built on every click, with the dialog style taken from resources.
        ShareDialog shareDialog=new ShareDialog(getContext(),R.style.dialog);
        if (shareDialog!=null&&!shareDialog.isShowing()){
            shareDialog.show();
        }
    }

    /**
     * 购物车弹框
     */
    private void showShoppingLayout() {
       ShoppingDialog shoppingDialog=new ShoppingDialog(getContext(),R.style.dialog_bg_translate);
        if (shoppingDialog!=null&&!shoppingDialog.isShowing()){
          shoppingDialog.show();
        }
    }

    /**
     * 礼物Popuwindow
     * showAtLocation参数（parent,gravity,int x,int y）参数1：parent父控件，参数2：gravity相对父控件的位置参数3：x坐标参数4：y坐标
     */
    private void showGiftLayout() {
        // The popup is shown centred in the window that holds rlBottom, with no x or y offset.
        GiftPopuwindow gifrPopuwindow=new GiftPopuwindow(getContext());
        if (gifrPopuwindow!=null&&!gifrPopuwindow.isShowing()){
            gifrPopuwindow.showAtLocation(rlBottom, Gravity.CENTER,0,0);
        }
    }

    /**
     * 当软键盘弹起时，布局向上移
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // This fires on every layout pass of the tree, including passes caused by the scroll
        // below, so each pass recomputes the offset from the current frame. The window location
        // already includes root's current scroll, so that scroll is added back.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取root在窗体的可视区域
                Rect rect = new Rect();
                // rect.bottom is the lowest visible pixel of the window, which is reduced while
                // the keyboard covers the screen.
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                // 如果rootInvisibleHeight高度大于100，则说明当前视图上移了，说明软键盘弹出了
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标,location[0]为x坐标，location[1]为y坐标
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + root.getScrollY() + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    //软键盘没有弹出来的时候，root高度无需滚动
                    root.scrollTo(0, 0);
                }
            }
        });
    }


}
