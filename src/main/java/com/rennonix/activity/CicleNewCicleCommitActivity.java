/*
 * Shows the recommended alumni groups stored in the local IM database, with a banner counting
 * those not yet applied for. initViews binds an empty list to a RecommendCircleAdapter that has an
 * empty-text view. initData fills that same list in place. When a result with request code 51
 * comes back OK, the list is reloaded, a new adapter is bound and the banner is recomputed.
 * countNotApplied supplies the count on both paths.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.RecommendCircleAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.RecommendCicleBean;

import java.util.ArrayList;
import java.util.List;

public class CicleNewCicleCommitActivity extends BaseActivity implements OnClickListener{

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView countView;
    private TextView emptyView;
    private ListView recommendListView;                                 //推荐的小圈
    
    private IMDBMannger imdbManager;                                    //存储推荐小圈数据库
    private RecommendCircleAdapter recommendAdapter;                    
    List<RecommendCicleBean> recommendCicles;                           //存储从数据库取出的推荐小圈
    
    /**
     * A compile-time constant, so it can be used as a case label in onActivityResult.
     */
    private final int commitRequestCode = 51;                           //请求码
    
    @Override
    public void initViews() {
        countView = (TextView) findViewById(R.id.txt_new_count);
        backLayout = (LinearLayout) findViewById(R.id.ll_back_layout);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText("新校友群推荐");
        emptyView = (TextView) findViewById(R.id.txt_empty);
        emptyView.setText("目前没有可推荐的群");
        
        recommendListView = (ListView) findViewById(R.id.lv_recommend);
        recommendListView.setEmptyView(emptyView);
        // Later code clears and refills this same list, then notifies or rebuilds the adapter that
        // was made from it.
        recommendCicles = new ArrayList<RecommendCicleBean>();
        recommendAdapter = new RecommendCircleAdapter(this, recommendCicles);
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setOnItemClickListener(new CicleNewCicleCommitItemClickListener(this));
        
    }

    @Override
    public void initData() {
        imdbManager = IMDBMannger.getInstance(this, UserSession.loadSession(this).user.getUserid());
        
        // Without a manager the list stays empty, so the list view shows emptyView.
        if(imdbManager == null){
            return;
        }
        List<RecommendCicleBean> list = imdbManager.getRecommendCicleList();
        for(int i=0;i<list.size();i++){
            Log.i("TAG", i +"--first-" + list.get(i).getIsApply());
        }
        
        //先判断数组大小  再判断提示语
        if(recommendCicles != null){
            Log.i("TAG", "list.size" + recommendCicles.size());
            // An empty query leaves the current list untouched and hides the banner.
            if(list.size() > 0){
                recommendCicles.clear();
                recommendCicles.addAll(list);
                recommendAdapter.notifyDataSetChanged();
                
                //界面提示信息
                int notAppliedSize = countNotApplied(recommendCicles);
                // For example, isApply values 0, 1 and 0 give 2, and the banner reads "新增2个校友群"; a
                // count of zero hides the banner.
                if(notAppliedSize != 0){
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("新增" + notAppliedSize + "个校友群");
                }else{
                    countView.setVisibility(View.GONE);
                }
            }else{
                countView.setVisibility(View.GONE); 
            }
        }
    }
    
    /**
     * Counts the entries whose getIsApply() is 0; an empty list gives 0.
     */
    private static int countNotApplied(List<RecommendCicleBean> list){
        int size = 0;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getIsApply() == 0){
                size++;
            }
        }
        return size;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.recommend_cicle_layout);
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
        case R.id.ll_back_layout:
            finish();
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case commitRequestCode:
                // Uses the manager that initData set, so this branch needs initData to have found
                // one.
                List<RecommendCicleBean> list = imdbManager.getRecommendCicleList();
                for (int i = 0; i < list.size(); i++) {
                    Log.i("TAG", i + "--backet-" + list.get(i).getIsApply());
                }
                
                // Here the list is refilled even when the new query is empty, and a new adapter
                // replaces the old one instead of a notify call.
                recommendCicles.clear();
                recommendCicles.addAll(list);
                recommendAdapter = null;
                recommendAdapter = new RecommendCircleAdapter(this, recommendCicles);
                recommendListView.setAdapter(recommendAdapter);

                //界面提示信息
                int notAppliedSize = countNotApplied(recommendCicles);
                if(notAppliedSize == 0){
                    countView.setVisibility(View.GONE); 
                }else{
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("新增" + notAppliedSize + "个校友群");
                }
                break;
            }
        }
    }
    
}
