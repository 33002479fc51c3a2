/*
 * Lists shipping addresses and marks one of them as selected. The selected index lives in the
 * position field and is set through setDefaultIco, which rebinds every row. convert compares each
 * row's layout position with that index to choose the checked icon on grey or the unchecked icon
 * on white. Taps on four views and long presses on the delete view reach the listeners that the
 * owner registers on the adapter.
 */
package com.taltador.yxg.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.AddressList;

import java.util.List;

public class ShippingAddressAdapter extends BaseQuickAdapter<AddressList.DatasBean.AddressListBean, BaseViewHolder> {


    /**
     * These hold the views of whichever row was bound last; they are read only within the same
     * convert call.
     */
    private TextView mResName;
    private TextView mResPhone;
    private TextView mResAddress;
    private ImageView mAddressCheckView;
    /**
     * Starts at 0, so until setDefaultIco is called the row at layout position 0 shows as
     * selected.
     */
    private int position;

    public ShippingAddressAdapter(int layoutResId, List<AddressList.DatasBean.AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressList.DatasBean.AddressListBean item) {
        helper.addOnLongClickListener(R.id.del_address);
        mResName = helper.getView(R.id.adm_def_name);
        mResPhone = helper.getView(R.id.adm_def_phone);
        mResAddress = helper.getView(R.id.adm_def_address);

        mResName.setText(item.getTrue_name());
        mResPhone.setText(item.getMob_phone());
        StringBuilder sb = new StringBuilder();
        // The area text and the street address are joined with no separator.
        sb.append(item.getArea_info());
        sb.append(item.getAddress());
        mResAddress.setText(sb.toString());
        int layoutPosition = helper.getLayoutPosition();
        mAddressCheckView = helper.getView(R.id.add_check);
        LinearLayout parentLayout = helper.getView(R.id.address_list_layout);
        //设置点击事件
        helper.addOnClickListener(R.id.add_check)
                .addOnClickListener(R.id.set_defadd)
                .addOnClickListener(R.id.edit_address)
                .addOnClickListener(R.id.addres_item_check);
        // At most one row matches, since layout positions are distinct; a value such as -1 leaves
        // every row unselected.
        if (layoutPosition == position){
            mAddressCheckView.setBackgroundResource(R.drawable.address_check);
            parentLayout.setBackgroundColor(Color.parseColor("#ECECEC"));
        }else {
            mAddressCheckView.setBackgroundResource(R.drawable.address_uncheck);
            parentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Rebinding every row also repaints the previously selected row white.
     */
    public void setDefaultIco(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
