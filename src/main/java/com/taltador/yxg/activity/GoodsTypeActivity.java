/*
 * A two-pane category browser: a left RecyclerView of top-level categories loaded from the
 * network, and a right pane holding a TypeListRightFragment for the chosen category. setupView
 * sets up the title bar and builds the adapter without attaching it, then starts the request. When
 * the reply holds a class list, list is refilled, the adapter is attached and the first category
 * fills the right pane. A tap on a left item marks it checked, swaps the right fragment and then
 * tells the optional OnRvItemCheckListener.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.TypeListAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.fragment.TypeListRightFragment;
import com.taltador.yxg.listener.OnRvItemCheckListener;
import com.taltador.yxg.model.TypeListFirst;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.view.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class GoodsTypeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_type_left)
    RecyclerView rvTypeLeft;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private TypeListAdapter adapter;
    /**
     * This is the same list instance that TypeListAdapter receives, so refilling it in place
     * changes the adapter's data.
     */
    private ArrayList<TypeListFirst.DatasBean.ClassListBean> list=new ArrayList<>();

    /**
     * An optional outside listener, null until setOnRvItemCheckListener is called. It is told the
     * position after the right pane has been replaced.
     */
    private OnRvItemCheckListener onRvItemCheckListener;

    public void setOnRvItemCheckListener(OnRvItemCheckListener onRvItemCheckListener) {
        this.onRvItemCheckListener = onRvItemCheckListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_type;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initData();
    }

    private void initTitleBar() {
        titleBar.setCenterText("商品分类");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void setOnClick() {

    }

    private void initRightLayout(int position) {
        // Before data arrives, list is empty and nothing is shown. Otherwise position must be a
        // valid index into list.
        if (list.size()!=0){
            String gc_id = list.get(position).getGc_id();//获取父分类ID
            // Each call builds a new fragment whose only argument is the chosen category's gc_id.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            TypeListRightFragment rightFragment = new TypeListRightFragment();
            Bundle bundle = new Bundle();
            bundle.putString("gc_id",gc_id);
            rightFragment.setArguments(bundle);
            // Replaces the right-hand fragment in frameLayout with a new one for the chosen category.
            ft.replace(R.id.frameLayout, rightFragment);
            // commit schedules the transaction, and the fragment manager runs it afterwards rather
            // than immediately.
            ft.commit();
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvTypeLeft.setLayoutManager(manager);
        // The adapter is built here but attached in initData only after categories have arrived.
        adapter=new TypeListAdapter(R.layout.layout_item_goods_type,list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The item is marked checked first, then the right pane follows, then the outside
                // listener is notified.
                adapter.setCheckPos(position);
                initRightLayout(position);
                if (onRvItemCheckListener!=null){
                    onRvItemCheckListener.ItemCheck(position);
                }
            }
        });
    }

    private void initData() {
        // The request runs on the io scheduler, and its result comes back on the main thread, so
        // accept may touch the views directly.
        HttpClientUtils.getHttpUrl("https://api.mall.example/")
                .typeList("0")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // A response body can be read only once, so the string is kept in json.
                String json=responseBody.string();
                TypeListFirst typeListFirst = JsonHelper.fromJson(json, TypeListFirst.class);
                TypeListFirst.DatasBean datas = typeListFirst.getDatas();
                List<TypeListFirst.DatasBean.ClassListBean> class_list = datas.getClass_list();
                // A reply without class_list leaves the old list and the right pane as they were.
                if (class_list!=null){
                    list.clear();
                    list.addAll(class_list);
                    // For example, a reply with five categories fills list with five entries, and
                    // the first one's gc_id goes to the right fragment.
                    rvTypeLeft.setAdapter(adapter);
                    initRightLayout(0);
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request failures land here. The list and panes stay as they were, and the user
                // only sees a toast.
                showToast("网络异常,请重试");
            }
        });
    }
}
