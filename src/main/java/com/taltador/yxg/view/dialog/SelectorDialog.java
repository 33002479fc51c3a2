/*
 * Shows a full-screen product option picker with up to three tag rows (type, color, size), a
 * quantity field with minus and plus buttons, a summary line, and a confirm button that reports
 * the chosen positions and count through OnSureClickListener. The constructor inflates, binds and
 * wires clicks. Callers then fill the rows through the three row setters before setGoodsDetail,
 * whose type branch reads the first type tag. The info field holds the summary prefix that
 * setGoodsDetail and setSizeOneDialogData build and that the quantity buttons reuse when they
 * rewrite the summary.
 */
package com.taltador.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.taltador.yxg.R;
import com.taltador.yxg.model.GoodsDetail;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * 选择弹窗
 */

public class SelectorDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.image_goods)
    ImageView imageGoods;

    @BindView(R.id.image_minus)
    ImageView imageMinus;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.image_plus)
    ImageView imagePlus;
    @BindView(R.id.tv_showResult)
    TextView tvShowResult;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.flowlayout_type)
    TagFlowLayout flowlayoutType;
    @BindView(R.id.ll_goods_color)
    LinearLayout llGoodsColor;
    @BindView(R.id.flowlayout_size)
    TagFlowLayout flowlayoutSize;
    @BindView(R.id.ll_goods_type)
    LinearLayout llGoodsType;
    @BindView(R.id.flowlayout_color)
    TagFlowLayout flowlayoutColor;
    @BindView(R.id.ll_goods_size)
    LinearLayout llGoodsSize;

    private Context mContext;

    private Unbinder unbinder;

    private String info;//当前选择属性

    private GoodsDetail mGoodsDetail;

    private TagAdapter<String> mAdapter_type = null;
    private TagAdapter<String> mAdapter_color = null;
    private TagAdapter<String> mAdapter_size = null;

    private String[] mVals_type = null;
    private String[] mVals_color = null;
    private String[] mVals_size = null;

    /**
     * Set by the row setters; false means that row got no values, so the confirm click reports -1
     * for it without reading its selection.
     */
    private boolean hasTypes;
    private boolean hasColors;
    private boolean hasSizes;

    public SelectorDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // mContext must be set before init(), because setupView inflates and the tag views are
        // created with it.
        mContext = context;
        init();
    }

    private OnSureClickListener mOnSureClickListener;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    /**
     * A null goodsDetail throws. With isType true the summary takes the first type tag and a fixed
     * count of 1, so setTypeFlowLayout must already have installed a non-empty adapter; e.g. name
     * Cup and first tag Blue give info Cup,Blue and the summary Cup,Blue,1 inside the quote marks.
     * With isType false it uses only the name plus the current etCount text.
     */
    public void setGoodsDetail(GoodsDetail goodsDetail, boolean isType) {
        if (goodsDetail == null) throw new RuntimeException("GoodsDetail not can be null!");
        mGoodsDetail = goodsDetail;

        if (isType) {
            //有属性
            info = goodsDetail.getGoods_info().getGoods_name() + ","
                    + getFlowlayoutType().getAdapter().getItem(0);
            tvPrice.setText(mGoodsDetail.getGoods_info().getGoods_price());
            tvCount.setText("库存" + mGoodsDetail.getGoods_info().getGoods_storage() + "件");
            tvShowResult.setText("已选\"" + goodsDetail.getGoods_info().getGoods_name() + ","
                    + getFlowlayoutType().getAdapter().getItem(0) + "," + 1 + "\"件");

            Glide.with(mContext).load(mGoodsDetail.getGoods_img()).into(imageGoods);
        } else {
            //无属性
            info = goodsDetail.getGoods_info().getGoods_name();
            tvPrice.setText(mGoodsDetail.getGoods_info().getGoods_price());
            tvCount.setText("库存" + mGoodsDetail.getGoods_info().getGoods_storage() + "件");
            tvShowResult.setText("已选\"" + goodsDetail.getGoods_info().getGoods_name() + ","
                    + etCount.getText().toString().trim() + "\"件");

            Glide.with(mContext).load(mGoodsDetail.getGoods_img()).into(imageGoods);

        }
    }

    public void setSizeOneDialogData(int typePosition) {
        // Needs setGoodsDetail first, because mGoodsDetail is read, and a type adapter that holds
        // typePosition; the count shown is whatever etCount currently holds.
        info = mGoodsDetail.getGoods_info().getGoods_name() + ","
                + getFlowlayoutType().getAdapter().getItem(typePosition);
        tvShowResult.setText("已选\"" + mGoodsDetail.getGoods_info().getGoods_name() + ","
                +getFlowlayoutType().getAdapter().getItem(typePosition) + "," + etCount.getText().toString().trim() + "\"件");

        Glide.with(mContext).load(mGoodsDetail.getGoods_img()).into(imageGoods);

    }

    private void init() {
        // setupView binds the views that initEditText and setOnClick then use, so it must come
        // first.
        setupView();
        initEditText();
        setOnClick();
    }

    private void initEditText() {
        // Puts the cursor after the digits; the quantity buttons call this again after each
        // setText.
        etCount.setSelection(etCount.getText().length());
    }

    public void setTypeFlowLayout(String[] mVals) {
        // Null or empty input clears hasTypes and returns without changing the row's visibility or
        // adapter.
        if (mVals == null || mVals.length == 0) {
            hasTypes = false;
            return;
        }
        mVals_type = mVals;
        llGoodsType.setVisibility(View.VISIBLE);
        hasTypes = true;

        mAdapter_type = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated with the flow layout as parent for its layout
                // params but not attached; the returned view is what the row shows.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        flowlayoutType, false);
                tv.setText(s);
                return tv;
            }
        };

        flowlayoutType.setAdapter(mAdapter_type);

        //默认选中第0个
        mAdapter_type.setSelectedList(0);
    }

    public void setColorFlowLayout(String[] mVals) {

        // Same contract as setTypeFlowLayout, for the color row and hasColors.
        if (mVals == null || mVals.length == 0) {
            hasColors = false;
            return;
        }
        mVals_color = mVals;
        llGoodsColor.setVisibility(View.VISIBLE);
        hasColors = true;

        mAdapter_color = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        flowlayoutColor, false);
                tv.setText(s);
                return tv;
            }
        };

        flowlayoutColor.setAdapter(mAdapter_color);

        //默认选中第0个
        mAdapter_color.setSelectedList(0);
    }

    public void setSizeFlowLayout(String[] mVals) {

        // Same contract as setTypeFlowLayout, for the size row and hasSizes.
        if (mVals == null || mVals.length == 0) {
            hasSizes = false;
            return;
        }
        mVals_size = mVals;
        llGoodsSize.setVisibility(View.VISIBLE);
        hasSizes = true;

        mAdapter_size = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv,
                        flowlayoutSize, false);
                tv.setText(s);
                return tv;
            }
        };

        flowlayoutSize.setAdapter(mAdapter_size);

        //默认选中第0个
        mAdapter_size.setSelectedList(0);
    }

    private void setOnClick() {
        content.setOnClickListener(this);
        tvButton.setOnClickListener(this);
        // A null listener makes rl_parent clickable, so its taps are consumed with no action.
        rl_parent.setOnClickListener(null);
        imageMinus.setOnClickListener(this);
        imagePlus.setOnClickListener(this);
    }

    private void setupView() {
        // Inflated with no parent, so the root's own layout params are ignored; the window
        // attributes below size it instead.
        View layout = View.inflate(mContext, R.layout.layout_selector, null);
        setContentView(layout);
        // 设置是否点击dialog外消失
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
        window.setGravity(Gravity.CENTER);
        // A transparent window background and MATCH_PARENT width and height let the layout draw
        // over the whole screen area.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binds all sixteen annotated fields through SelectorDialog_ViewBinding; an id missing
        // from the layout throws here.
        unbinder = ButterKnife.bind(this, layout);
    }

    public TagFlowLayout getFlowlayoutType() {
        return flowlayoutType;
    }

    public TagFlowLayout getFlowlayoutColor() {
        return flowlayoutColor;
    }

    public TagFlowLayout getFlowlayoutSize() {
        return flowlayoutSize;
    }

    @Override
    public void onClick(View view) {
        // The count is parsed on every click, before the switch; text that is not an integer, such
        // as a cleared field, counts as 1, the lower bound.
        String str = etCount.getText().toString().trim();
        int count;
        try {
            count = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            count = 1;
        }
        switch (view.getId()) {
            // 空白区域
            case R.id.content:
                this.dismiss();
                break;
            case R.id.tv_button:

                // -1 marks a row with no values or no selection; each loop keeps the last position
                // its set yields, so with one selected tag it is that tag's index.
                int typePos = -1;
                int colorPos = -1;
                int sizePos = -1;

                if (hasTypes) {
                    Set<Integer> selectedList_type = flowlayoutType.getSelectedList();
                    for (int pos : selectedList_type) {
                        typePos = pos;
                    }
                }

                if (hasColors) {
                    Set<Integer> selectedList_color = flowlayoutColor.getSelectedList();
                    for (int pos : selectedList_color) {
                        colorPos = pos;
                    }
                }

                if (hasSizes) {
                    Set<Integer> selectedList_size = flowlayoutSize.getSelectedList();
                    for (int pos : selectedList_size) {
                        sizePos = pos;
                    }
                }


                // Without a listener the confirm button does nothing, and this case never
                // dismisses the dialog itself.
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.sureClick(typePos, colorPos, sizePos, count);
                }
                break;
            // 减
            case R.id.image_minus:
                // Lower bound 1: a count of 3 becomes 2 and the summary reads info followed by ,2;
                // at 1, or any smaller parsed value, nothing changes.
                if (count > 1) {
                    count--;
                    etCount.setText(count + "");
                    tvShowResult.setText("已选\"" + info + "," + etCount.getText().toString().trim() + "\"件");
                    initEditText();
                }
                break;
            // 加
            case R.id.image_plus:
                // Upper bound 10, independent of the stock shown in tvCount: 9 becomes 10, 10 or
                // more only shows a toast, and a typed 0 becomes 1.
                if (count < 10) {
                    count++;
                    etCount.setText(count + "");
                    tvShowResult.setText("已选\"" + info + "," + etCount.getText().toString().trim() + "\"件");
                    initEditText();
                } else {
                    Toast.makeText(mContext, "超出库存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding nulls every bound field, so the view fields must not be used after dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Positions index the arrays given to the row setters, -1 for a row without values; count is
     * the parsed quantity, 1 when the field is not an integer.
     */
    public interface OnSureClickListener {
        void sureClick(int typePosition, int colorPosition, int sizePosition, int count);
    }


}
