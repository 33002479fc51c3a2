/*
 * Lists AccountDetail items in a RecyclerView, inflating each row from the layout id passed to the
 * constructor and handing the list to BaseQuickAdapter.
 */
package com.taltador.yxg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.model.AccountDetail;

import java.util.List;

public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetail, BaseViewHolder> {
    public AccountDetailAdapter(int layoutResId, List<AccountDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetail item) {

    }

}
