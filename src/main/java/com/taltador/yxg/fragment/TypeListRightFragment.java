/*
 * Shows the sub-categories of one goods category in a vertical list. setupView builds the adapter
 * over `list`, then initData reads "gc_id" from the fragment arguments. If it is present, initData
 * requests the category list on an IO thread and handles the reply on the main thread. A parsed
 * class list replaces `list` and only then attaches the adapter, and the subscription is kept so
 * onDestroy can cancel a reply that has not yet arrived.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.TypeListRightAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.TypeListSecond;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TypeListRightFragment extends BaseFragment {
    @BindView(R.id.rv_type_right)
    RecyclerView rvTypeRight;
    private ArrayList<TypeListSecond.DatasBean.ClassListBean> list = new ArrayList<>();
    private TypeListRightAdapter adapter;
    /**
     * Set only when a request is made; it stays null if the arguments or gc_id are missing.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_type_list_right;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initRecyclerView();
        initData();
    }

    private void initData() {
        //获取分类
        Bundle bundle = getArguments();
        // No arguments or an empty gc_id means no request and an empty list.
        if (bundle != null) {
            String gc_id = bundle.getString("gc_id", "");
            if (!"".equals(gc_id)) {
                disposable = HttpClientUtils.getHttpUrl("https://api.mall.example/").typeList(gc_id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                // string() reads the body once; exceptions thrown while parsing or
                                // reading fields are passed by RxJava to the error consumer below.
                                String json = responseBody.string();
                                Log.e("TypeListRightFragment", json);
                                Log.e("商品分类", "" + json);
                                TypeListSecond typeListSecond = JsonHelper.fromJson(json, TypeListSecond.class);
                                TypeListSecond.DatasBean datas = typeListSecond.getDatas();
                                List<TypeListSecond.DatasBean.ClassListBean> class_list = datas.getClass_list();
                                if (class_list != null) {
                                    list.clear();
                                    list.addAll(class_list);
                                    // Attaching the adapter after the copy makes the list show
                                    // data on its first layout; a null class_list leaves the
                                    // RecyclerView without an adapter.
                                    rvTypeRight.setAdapter(adapter);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network failures and parsing failures both end here with the
                                // same log and no change to the UI.
                                Log.e("json问题", "json数据格式不一致 导致抛异常");
                            }
                        });
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvTypeRight.setLayoutManager(manager);
        adapter = new TypeListRightAdapter(R.layout.layout_head_type_list, list);
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public void onDestroy() {
        // 离开时取消还没回来的请求
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
