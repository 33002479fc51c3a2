/*
 * Robolectric tests that drive the live room shown by LivingDetailActivity. They type and send
 * chat, open the share, shopping and gift panels, swipe to the other page and follow the anchor
 * head into AnchorInfoActivity. openRoom builds the activity and requires the pager to start on
 * item 1, because the page at position 1 carries the chat box and every control the tests click.
 * page finds that overlay by its fragment argument. latestDialog settles before reading the newest
 * dialog, so a panel opened by the preceding click is already showing.
 */
package com.taltador.yxg;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.taltador.yxg.activity.AnchorInfoActivity;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.LivingDetailActivity;
import com.taltador.yxg.view.dialog.GiftRechargeDialog;
import com.taltador.yxg.view.dialog.ShareDialog;
import com.taltador.yxg.view.dialog.ShoppingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveRoomTest extends ShopTestBase {

    /** The view of the live room's overlay page with this position. */
    private static View page(LivingDetailActivity activity, int position) {
        // Checks every fragment in the manager by its int argument "position". The default of -1
        // keeps a fragment without that key from matching a real position. When nothing matches
        // the method returns null, and the caller's next findViewById throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return f.getView();
            }
        }
        return null;
    }

    private static LivingDetailActivity openRoom() {
        // setup() takes the activity through create, start and resume. The assertion then fixes
        // the starting page, since each test reads its controls from page 1.
        LivingDetailActivity activity = Robolectric.buildActivity(LivingDetailActivity.class).setup().get();
        settle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_living)).getCurrentItem());
        return activity;
    }

    private static Dialog latestDialog() {
        // Settling first lets the dialog requested by the last click be shown. getLatestDialog
        // reports only the newest dialog, so each panel must be checked before the next one opens.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void chatSendsMessagesAndRefusesEmptyOnes() {
        LivingDetailActivity activity = openRoom();
        View room = page(activity, 1);
        RecyclerView talk = room.findViewById(R.id.rv_talk);
        EditText input = room.findViewById(R.id.et_input);
        // Counts the messages already in the list, so the checks below compare against it instead
        // of a fixed number.
        int before = talk.getAdapter().getItemCount();

        input.setText("主播好看");
        // Sending is triggered by the editor action, not a button. After it, the list must grow by
        // one, end with the sent text, and the input box must be emptied.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals(before + 1, talk.getAdapter().getItemCount());
        List<String> shown = texts(talk);
        assertEquals("主播好看", shown.get(shown.size() - 1));
        assertEquals("", input.getText().toString());

        input.setText("");
        // An empty box must raise the refusal toast and leave the count at before + 1, which shows
        // nothing was appended.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, talk.getAdapter().getItemCount());
    }

    @Test
    public void roomControlsOpenPanelsAndClose() {
        LivingDetailActivity activity = openRoom();
        View room = page(activity, 1);
        // The bottom bar is visible on page 1. Page 0 is checked later to have it hidden.
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_bottom).getVisibility());

        room.findViewById(R.id.image_share).performClick();
        Dialog share = latestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(texts(share.getWindow().getDecorView()).containsAll(
                Arrays.asList("微信好友", "新浪微博", "QQ好友")));
        // Closing must dismiss the share dialog itself, not just hide its content.
        share.findViewById(R.id.tv_button_close).performClick();
        assertFalse(share.isShowing());

        room.findViewById(R.id.image_shopping).performClick();
        Dialog shopping = latestDialog();
        assertTrue(shopping instanceof ShoppingDialog);
        RecyclerView goods = shopping.findViewById(R.id.rv_goods);
        // Tapping the first goods row must start GoodsDetailActivity. The intent is read back from
        // the shadow because Robolectric does not launch it.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        shopping.findViewById(R.id.image_close).performClick();
        assertFalse(shopping.isShowing());

        room.findViewById(R.id.image_gift).performClick();
        settle();
        // The gift panel is a PopupWindow, not a Dialog, so it is read from the application
        // shadow's latest popup.
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gifts.isShowing());
        RecyclerView giftList = gifts.getContentView().findViewById(R.id.rv_gift);
        // The gift at adapter position 1 opens the recharge dialog, and the dialog must show the
        // coin amount text. The panel's own recharge button must open the same dialog type.
        giftList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog recharge = latestDialog();
        assertTrue(recharge instanceof GiftRechargeDialog);
        assertTrue(texts(recharge.getWindow().getDecorView()).contains("100礼物币"));
        recharge.findViewById(R.id.image_close).performClick();
        assertFalse(recharge.isShowing());
        gifts.getContentView().findViewById(R.id.tv_button_recharge).performClick();
        assertTrue(latestDialog() instanceof GiftRechargeDialog);
        gifts.getContentView().findViewById(R.id.image_close).performClick();
        assertFalse(gifts.isShowing());

        ((ViewPager) activity.findViewById(R.id.viewpager_living)).setCurrentItem(0);
        // Settling lets the page change take effect before page 0's bar is checked.
        settle();
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.rl_bottom).getVisibility());

        // room still refers to page 1's view even though the pager now shows page 0. Its close
        // button must finish the whole activity.
        room.findViewById(R.id.image_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anchorHeadOpensAnchorPage() {
        LivingDetailActivity room = openRoom();
        // The tap must start AnchorInfoActivity. The started intent is then used to build that
        // activity, so any extras the room put on it reach it.
        page(room, 1).findViewById(R.id.rl_anchor_head).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), next.getComponent().getClassName());

        AnchorInfoActivity activity = Robolectric.buildActivity(AnchorInfoActivity.class, next).setup().get();
        settle();
        RecyclerView history = activity.findViewById(R.id.rv_living_history);
        // The anchor page must list five history entries once loaded.
        assertEquals(5, history.getAdapter().getItemCount());
        assertTrue(screen(activity).containsAll(Arrays.asList("主播", "+ 关注", "直播回放")));
        activity.findViewById(R.id.tv_button_concern).performClick();
        assertEquals("关注", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found by type among the toolbar's children, not by id. The
        // activity finishing proves one of the clicked ImageButtons is the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
