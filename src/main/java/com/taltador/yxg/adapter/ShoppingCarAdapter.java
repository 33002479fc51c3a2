/*
 * Shows the shopping cart grouped by store. Each outer row holds a header checkbox, a store name,
 * an edit toggle and a nested RecyclerView driven by a new ShoppingCarChildAdapter over that
 * group's own item list. Money changes from the header box and from child rows reach the owner
 * through OnShopCarCheckBoxListener.setMoney as strings, with amounts to subtract prefixed by "-".
 * Finishing an edit sends one request per changed quantity through sendEditCratCount. On
 * completion that path unchecks mCheck and posts RefreshCarFragment on EventBus, and a group
 * emptied by deletion posts the same event.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.event.RefreshCarFragment;
import com.taltador.yxg.listener.OnCartItemListener;
import com.taltador.yxg.listener.OnShopCarCheckBoxListener;
import com.taltador.yxg.listener.OnShopCarChildCheckBoxListener;
import com.taltador.yxg.model.ShopCartCountMoudle;
import com.taltador.yxg.model.ShoppingCarList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShoppingCarList, BaseViewHolder> {
	/**
	 * One-shot reset: when the flag is set, the next group row bound unchecks its header box and
	 * clears the flag, so rows bound after it keep their state.
	 */
	private boolean isEventFalse = false;

	public void setEventFalse(boolean eventFalse) {
		isEventFalse = eventFalse;
	}
	
	/**
	 * Receives the signed money amounts; every call site checks it for null, so it is optional.
	 */
	private OnShopCarCheckBoxListener mOnShopCarCheckBoxListener;

	//父级 CheckBox
	private CheckBox mCheck;
	private Context mContext;
	public ShoppingCarAdapter(Context context, int layoutResId, List<ShoppingCarList> data) {
		super(layoutResId, data);
		mContext = context;
	}
	public void setOnShopCarCheckBoxListener(OnShopCarCheckBoxListener onShopCarCheckBoxListener) {
		this.mOnShopCarCheckBoxListener = onShopCarCheckBoxListener;
	}
	@Override
	protected void convert(BaseViewHolder helper, ShoppingCarList item) {
		//添加点击事件
		helper.addOnClickListener(R.id.checkbox_head);
		// The store name comes from the group's first item; an empty group leaves the recycled
		// view's earlier text.
		if (item.getDataBeen().size() != 0){
			helper.setText(R.id.tv_shop_name,item.getDataBeen().get(0).getStore_name());
		}
		//添加值 内容子级
		initRecyclerView(helper, item);
	}

	//添加子级 RecyclerView的 内容
	private void initRecyclerView(final BaseViewHolder helper, ShoppingCarList item) {
		final RecyclerView mContentRv = helper.getView(R.id.head_content_rv);
		// Each bind builds a new layout manager and child adapter, so only state stored on the
		// DataBean items survives a rebind.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		mContentRv.setLayoutManager(layoutManager);

		final List<ShoppingCarList.DataBean> dataBeen = item.getDataBeen();

		// The child adapter gets the group's own list, the same reference that the success
		// callback removes from.
		final ShoppingCarChildAdapter mCarChildAdapter = new ShoppingCarChildAdapter(R.layout.layout_item_shoppingcar, dataBeen);
		// mCheck is overwritten on each bind, so it holds the header box of the group row bound
		// most recently; sendEditCratCount's onComplete unchecks that box.
		mCheck = helper.getView(R.id.checkbox_head);
		// the box's listener still serves the goods this row showed before: it goes before the reset
		mCheck.setOnCheckedChangeListener(null);
		if (isEventFalse){
			mCheck.setChecked(false);
			setEventFalse(false);
		}
		mCarChildAdapter.setOnCartItemListener(new OnCartItemListener() {
			@Override
			public void success(int position) {
				// Removing from dataBeen shrinks the group item's list too; once that list is
				// empty, RefreshCarFragment(true) is posted.
				dataBeen.remove(position);
				mCarChildAdapter.notifyDataSetChanged();
				if (dataBeen.size() == 0){
					EventBus.getDefault().post(new RefreshCarFragment(true));
				}
			}
		});
		//父级 全选按钮
		mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (int i = 0; i < mCarChildAdapter.getItemCount(); i++) {
						ShoppingCarList.DataBean Mdata = mCarChildAdapter.getItem(i);
						// rebound rows fire no check listener, so each newly checked item's money is added here
						if (!Mdata.isCheck() && mOnShopCarCheckBoxListener != null) {
							// For price "12.5" and quantity "2" this sends "25.0"; a non-numeric
							// string throws NumberFormatException.
							mOnShopCarCheckBoxListener.setMoney(Double.toString(Double.valueOf(Mdata.getGoods_price()) * Integer.valueOf(Mdata.getGoods_num())));
						}
						Mdata.setCheck(isChecked);
					}
					mCarChildAdapter.notifyDataSetChanged();
				}
				// An uncheck is ignored while any item is unchecked. That is the state when a
				// child row unchecks itself and setGroupChecked(false) clears the header, so the
				// other items keep their selection and money. Only when every item is still
				// checked, because the user cleared the header directly, are all of them
				// subtracted and unchecked.
				if (!isChecked){
					boolean hasUnchecked = false;
					for (int i = 0; i < mCarChildAdapter.getItemCount(); i++) {
						if (!mCarChildAdapter.getItem(i).isCheck()){
							hasUnchecked = true;
							break;
						}else {
							hasUnchecked = false;
						}
					}
					if (hasUnchecked){
						return;
					}else {
						for (int i = 0; i < mCarChildAdapter.getItemCount(); i++) {
							ShoppingCarList.DataBean Mdata = mCarChildAdapter.getItem(i);
							if (mOnShopCarCheckBoxListener != null) {
								// Uses the same product as the checked branch, so price "12.5"
								// with quantity "2" sends "-25.0".
								mOnShopCarCheckBoxListener.setMoney("-" + Double.toString(Double.valueOf(Mdata.getGoods_price()) * Integer.valueOf(Mdata.getGoods_num())));
							}
							Mdata.setCheck(isChecked);
						}
						mCarChildAdapter.notifyDataSetChanged();
					}
				}

			}
		});

		final TextView tvEdit = helper.getView(R.id.tv_edit);
		// Every bind resets the label to 编辑 (edit); 完成 (done) shows only after a tap switches the
		// group into editing.
		tvEdit.setText("编辑");
		//父级编辑事件
		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When editing ends, only items with getIsEditCount set are collected, each with
				// the user_key preference, its cart id and its count, and all of them are sent in
				// one call. Otherwise the child adapter is put into editor mode.
				if (mCarChildAdapter.getEditViewIsShow()){
					tvEdit.setText("编辑");
					String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
					ArrayList<ShopCartCountMoudle> forMoudles = new ArrayList<>();
					for (int i = 0; i < mCarChildAdapter.getItemCount(); i++) {
						ShoppingCarList.DataBean Mdata = mCarChildAdapter.getItem(i);
						if (Mdata.getIsEditCount()){
							ShopCartCountMoudle moudle = new ShopCartCountMoudle();
							moudle.setKey(key);moudle.setCart_id(Mdata.getCart_id());
							moudle.setQuantity(String.valueOf(Mdata.getCount()));
							forMoudles.add(moudle);
						}
					}
					sendEditCratCount(forMoudles);
				}else {
					tvEdit.setText("完成");
					mCarChildAdapter.setEditor(true);
				}
				// After either branch, each item's editor flag is set to the opposite of
				// getEditViewIsShow, and the list is rebound to show it.
				for (int i = 0; i < mCarChildAdapter.getItemCount(); i++) {
					ShoppingCarList.DataBean Mdata = mCarChildAdapter.getItem(i);
					Mdata.setEditor(!mCarChildAdapter.getEditViewIsShow());
				}
				mCarChildAdapter.notifyDataSetChanged();
			}
		});

		// refreshMoney forwards a child's amount, prefixed with "-" on uncheck. setGroupChecked
		// sets the header box, which fires the header listener above: true adds only the items
		// still unchecked, and false is ignored unless every item is still checked.
		mCarChildAdapter.setOnShopCarCheckBoxListener(new OnShopCarChildCheckBoxListener() {
			@Override
			public void refreshMoney(boolean isCheck, String moneyNum) {
				if (mOnShopCarCheckBoxListener != null){
					if (isCheck){
						mOnShopCarCheckBoxListener.setMoney(moneyNum);
					}else {
						mOnShopCarCheckBoxListener.setMoney("-"+moneyNum);
					}
				}
			}

			//子级全选
			@Override
			public void setGroupChecked(boolean allChecked) {
					((CheckBox) helper.getView(R.id.checkbox_head)).setChecked(allChecked);
			}
		});

		mCarChildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				final ShoppingCarList.DataBean mDataBean = (ShoppingCarList.DataBean) adapter.getItem(position);
				mCarChildAdapter.setEditor(false);
				// Decrease and increase taps store item count value 0 or 1 before
				// setPosition(position, false); delete calls setPosition(position, true); other
				// ids get only the setEditor(false) call.
				switch (view.getId()) {
					case R.id.tv_cutbacknum:
						mDataBean.setItemCount(0);
						mCarChildAdapter.setPosition(position, false);
						break;
					case R.id.tv_incernum:
						mDataBean.setItemCount(1);
						mCarChildAdapter.setPosition(position, false);
						break;
					case R.id.tv_delshop:
						mCarChildAdapter.setPosition(position, true);
						break;
				}
				// The tap is reported as handled for every id, matched or not.
				return true;
			}
		});
		// The adapter is attached only after all its listeners are registered.
		mContentRv.setAdapter(mCarChildAdapter);
	}
	/**发起编辑的请求**/
	private void sendEditCratCount(ArrayList<ShopCartCountMoudle> forMoudles) {
		// Each model becomes one editCartCount request, subscribed on the io scheduler. flatMap
		// merges the replies, so their order need not follow the list, and they are delivered on
		// the main thread.
		Observable.fromIterable(forMoudles)
				.subscribeOn(Schedulers.io())
				.flatMap(new Function<ShopCartCountMoudle, ObservableSource<ResponseBody>>() {
					@Override
					public ObservableSource<ResponseBody> apply(ShopCartCountMoudle shopCartCountMoudle) throws Exception {
						return HttpClientUtils.getHttpUrl("https://api.mall.example/").editCartCount(shopCartCountMoudle.getKey(),shopCartCountMoudle.getCart_id(),shopCartCountMoudle.getQuantity());
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(ResponseBody value) {
						try {
							// string() reads the whole body, which also closes it; the reply is
							// only logged.
							LogUtils.e(value.string());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// After an error RxJava calls no onComplete, so a failed request skips both
					// the uncheck and the reload event.
					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					// An empty list completes at once, so finishing an edit with no changed counts
					// still unchecks the box and posts the reload.
					@Override
					public void onComplete() {
						// the box is unchecked before the reload, which restarts the total from zero
						mCheck.setChecked(false);
						EventBus.getDefault().post(new RefreshCarFragment(true));
					}
				});
	}

}
