/*
 * Binds one shop's cart items, each with a checkbox, a quantity text, an optional edit panel and a
 * delete button. Selection changes report the item's price total and the shop-wide "all checked"
 * state through OnShopCarChildCheckBoxListener. setPosition marks one row and rebinds every row,
 * so that convert applies a single plus or minus step to that row's quantity and stores it on the
 * item. Deleting asks for confirmation and calls the server. Only a confirmed reply takes the
 * item's money off the total and hands the position to OnCartItemListener. The checkbox,
 * edit-panel and quantity fields hold the views of whichever row was bound last.
 */
package com.taltador.yxg.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.listener.OnCartItemListener;
import com.taltador.yxg.listener.OnShopCarChildCheckBoxListener;
import com.taltador.yxg.model.ShoppingCarList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarChildAdapter extends BaseQuickAdapter<ShoppingCarList.DataBean, BaseViewHolder> {

    /**
     * Replaced on every convert, so it refers to the checkbox of the most recently bound row only.
     */
    private CheckBox mChileCheckBox;
    /**
     * Row whose quantity is to be stepped on its next bind. -1 matches no layout position, so no
     * row is stepped until setPosition is called, nor again once the step is applied.
     */
    private int position = -1;
    private OnShopCarChildCheckBoxListener mOnShopCarCheckBoxListener;
    /**
     * Holds the edit panel of the most recently bound row; setEditViewVisAndGone and
     * getEditViewIsShow act on that one view, not on every row.
     */
    private LinearLayout mEditView;
    /**
     * Quantity text of the most recently bound row; the step logic in convert reads and writes it.
     */
    private TextView mItemNum;
    private OnCartItemListener mOnCartItemListener;
    /**
     * When true, a row matching position is not stepped, and position is not reset, so it stays
     * pending for later binds.
     */
    private boolean isDialog = false;

    public ShoppingCarChildAdapter(int layoutResId, List<ShoppingCarList.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * 删除、提交一个需要一个接口接受调用
     * @param mOnCartItemListener
     */
    public void setOnCartItemListener(OnCartItemListener mOnCartItemListener) {
        this.mOnCartItemListener = mOnCartItemListener;
    }

    /**
     * Set from outside; when true, convert shows goods_num even for items whose count was edited.
     */
    private boolean isEditor = false;

    public void setEditor(boolean isEditor) {
        this.isEditor = isEditor;
    }

    public void setOnShopCarCheckBoxListener(OnShopCarChildCheckBoxListener listener){
        mOnShopCarCheckBoxListener = listener;
    }

    public void setEditViewVisAndGone(boolean isShow){
        mEditView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * True only while the last bound row's edit panel is visible.
     */
    public boolean getEditViewIsShow(){
        return (mEditView.getVisibility() == View.VISIBLE ? true : false);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarList.DataBean item) {
        final int layoutPosition = helper.getLayoutPosition();
        mChileCheckBox = helper.getView(R.id.checkbox_child);
        // The view may have shown another item: its listener goes before the box takes this item's state.
        mChileCheckBox.setOnCheckedChangeListener(null);
        mChileCheckBox.setChecked(item.isCheck());
        mEditView = helper.getView(R.id.edit_view);
        mItemNum = helper.getView(R.id.tv_itemnum);
        // Clicks on the increase and cut-back views go to the library's item child click listener
        // instead of being handled here.
        helper.addOnClickListener(R.id.tv_incernum) .addOnClickListener(R.id.tv_cutbacknum);
        //是否显示编辑视图
        if (item.isEditor()) {
            mEditView.setVisibility(View.VISIBLE);
        } else {
            mEditView.setVisibility(View.GONE);
        }
        // In editor mode the quantity text is reset from goods_num before any step is applied;
        // otherwise it shows the item's own count, as the view may have held another row's.
        if (isEditor) {
            mItemNum.setText(item.getGoods_num());
        } else {
            // For example, an item with isEditCount true and count 4 shows "4", while an unedited
            // item shows its goods_num string.
            mItemNum.setText(item.getIsEditCount() ? "" + item.getCount() : item.getGoods_num());
        }
        //非Dialog下进行+，-操作时，保存改变后的值
        if (position == layoutPosition && !isDialog) {
            // getItemCount picks the direction: 1 adds one and 0 subtracts one, so "3" becomes "4"
            // or "2". Any other value leaves the text unchanged, but it is still stored below.
            if (item.getItemCount() == 1) {
                String count = mItemNum.getText().toString();
                mItemNum.setText("" + (Integer.valueOf(count) + 1));
            } else if (item.getItemCount() == 0) {
                String count = mItemNum.getText().toString();
                // A decrease never goes below 1: "1" would give 0, so it stays "1", while "2"
                // becomes "1".
                if (Integer.valueOf(count) - 1 <= 0) {
                    mItemNum.setText("1");
                } else {
                    mItemNum.setText("" + (Integer.valueOf(count) - 1));
                }
            }
            // Stores the stepped value on the item so it survives rebinding, and marks the item as
            // edited. The step is applied once: later rebinds show the stored count.
            item.setCount(Integer.parseInt(mItemNum.getText().toString()));
            item.setIsEditCount(true);
            position = -1;
        }

        // The listener is replaced on each bind, so it captures this bind's item and
        // layoutPosition.
        mEditView.findViewById(R.id.tv_delshop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("是否将商品移出购物车列表?");
                builder.setTitle("移除商品");
                // The button labelled confirm is the negative one here, and it starts the
                // deletion; the positive button labelled cancel only closes the dialog.
                builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The row and its money go only once the server confirms the deletion,
                        // in sendDelcart.
                        sendDelcart(item.getCart_id(), layoutPosition);
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        Glide.with(mContext)
                .load(item.getGoods_image_url())
                .into((ImageView) helper.getView(R.id.image_goods));

        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        // This label shows the server's goods_num, not a count edited through the step logic.
        helper.setText(R.id.tv_goods_count, "× " + item.getGoods_num());
        helper.setText(R.id.tv_goods_price, "¥  "+ item.getGoods_price());

        // Set only after setChecked at the top of convert, so giving the box this item's stored
        // state does not fire this listener.
        mChileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(null != mOnShopCarCheckBoxListener){
                    item.setCheck(isChecked);
                    // The reported total is unit price times goods_num, for example "12.5" and "2"
                    // give "25.0"; the edited count is not used.
                    Double d1 = Double.valueOf(item.getGoods_price());
                    Integer i = Integer.valueOf(item.getGoods_num());
                    String AllPrice = Double.toString(d1 * i);
                    mOnShopCarCheckBoxListener.refreshMoney(isChecked, AllPrice);
                }
                // groupCk ends true only if every item in this adapter is checked; the first
                // unchecked item stops the loop with false, and an empty list leaves it false.
                boolean groupCk = false;
                for(int i = 0; i < getItemCount(); ++i){

                    if(!getItem(i).isCheck()){
                        groupCk = false;
                        break;
                    } else{
                        groupCk = true;
                    }
                }

                if(groupCk && null != mOnShopCarCheckBoxListener){//全选的时候需要改变店铺全选的checkbox
                    mOnShopCarCheckBoxListener.setGroupChecked(true);
                } else {
                    mOnShopCarCheckBoxListener.setGroupChecked(false);
                }
            }
        });
    }

    /**
     * 社区商店的购车的删除的方法
     * @param cart_id
     * @param layoutPosition
     */
    private void sendDelcart(String cart_id, final int layoutPosition) {
        // The user key comes from shared preferences, with an empty default when none is saved.
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.mall.example/").delShopItem(key, cart_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP status: only a reply whose datas is "1"
                // removes the row and its money. An error status or a refusal keeps both.
                String datas = null;
                try {
                    if (response.body() != null) datas = new JSONObject(response.body().string()).optString("datas");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                if (!"1".equals(datas)) {
                    Toast.makeText(mContext, "删除失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the position captured when the row was bound to find the item whose money
                // is removed.
                ShoppingCarList.DataBean item = getItem(layoutPosition);
                Double d1 = Double.valueOf(item.getGoods_price());
                Integer i = Integer.valueOf(item.getGoods_num());
                String AllPrice = Double.toString(d1 * i);
                Log.e(TAG, "item.isCheck():" + item.isCheck() );
                // Only a checked item's total was counted in the money, so only then is it taken
                // off.
                if (item.isCheck()) mOnShopCarCheckBoxListener.refreshMoney(false, AllPrice);
                // The row is not removed here; the listener receives the position and does that.
                mOnCartItemListener.success(layoutPosition);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, "删除失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records the row to step and the mode, then rebinds all rows so convert applies the step once
     * to the matching layout position.
     */
    public void setPosition(int position, boolean isDialog) {
        this.position = position;
        this.isDialog = isDialog;
        notifyDataSetChanged();
    }
}
