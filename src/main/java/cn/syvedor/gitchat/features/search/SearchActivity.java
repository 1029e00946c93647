/*
 * Runs the search screen. A keyword from the box, a tapped recommendation or the opening bundle
 * goes through search(), which passes it to all five result fragments, marks every tab stale and
 * shows the result area. switchToTab() then swaps the visible fragment in one synchronous
 * transaction. From the stale flag and whether the fragment was just added, it decides if that
 * fragment must be told to reload. Tab taps take effect only once the result area is visible, and
 * the recommendation list is fetched once at start.
 */
package cn.syvedor.gitchat.features.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.search.adapter.RecommendChatAdapter;
import cn.syvedor.gitchat.features.search.bean.RecommendItemBean;
import cn.syvedor.gitchat.features.search.bean.SearchRecommendBean;
import cn.syvedor.gitchat.features.search.fragment.SearchAllFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchChatFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchCollectFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchColumnFragment;
import cn.syvedor.gitchat.features.search.fragment.SearchUserFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;

/**
 * Search page: a keyword box, the recommended words until the first search, then the results in
 * five tabs (all, columns, users, collections, chats). Opened with a "data" bundle holding
 * "String" (a tag tapped on a read page) it searches that word at once.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_recommend)
    public LinearLayout llRecommend;
    @BindView(R.id.rv_recommend)
    public RecyclerView rvRecommend;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.ll_tabs)
    public LinearLayout llTabs;

    /**
     * The fragments are created with the activity, so the same five instances receive every
     * keyword and are added to the fragment manager on first show.
     */
    private SearchAllFragment allFragment = SearchAllFragment.newInstance();
    private SearchColumnFragment columnFragment = SearchColumnFragment.newInstance();
    private SearchUserFragment userFragment = SearchUserFragment.newInstance();
    private SearchCollectFragment collectFragment = SearchCollectFragment.newInstance();
    private SearchChatFragment chatFragment = SearchChatFragment.newInstance();
    /**
     * Tab order; SearchAllFragment's "more" on the column group switches to index 1.
     */
    private Fragment[] fragments = {allFragment, columnFragment, userFragment, collectFragment, chatFragment};
    /**
     * A tab is stale when the keyword changed since it last loaded; it reloads when shown.
     */
    private boolean[] stale = new boolean[fragments.length];
    /**
     * Kept between searches, so a new search reloads whichever tab was last shown rather than the
     * first.
     */
    private int currentTab = 0;
    private RecommendChatAdapter recommendAdapter;
    /**
     * loadRecommend replaces this with the server's list and hands the same object to the adapter,
     * so item click positions index it directly.
     */
    private List<RecommendItemBean> recommendList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The back icon, the search button and the tab children all share this activity's onClick.
        // It tells them apart by id and, for tabs, by tag.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            // The tag holds the child's position, which must match the order of the fragments
            // array for a tap to show the matching tab.
            llTabs.getChildAt(i).setTag(i);
            llTabs.getChildAt(i).setOnClickListener(this);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning true consumes it,
                // while every other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        recommendAdapter = new RecommendChatAdapter();
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The word goes into the box first, so a later tap on the search button repeats
                // the same keyword.
                String word = recommendList.get(position).getName();
                etSearch.setText(word);
                search(word);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        // Searching before loadRecommend shows the results at once. The recommendations still
        // load, into the now hidden list.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("String"))) {
            etSearch.setText(bundle.getString("String"));
            search(bundle.getString("String"));
        }
        loadRecommend();
    }

    private void loadRecommend() {
        ApiClientHolder.getApi(TAG).getSearchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchRecommendBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchRecommendBean bean) {
                        // A failed answer, or one without a list, keeps the previous (initially
                        // empty) list. onError is empty as well, so the recommendation area just
                        // stays blank.
                        if (ResponseHelper.isFailed(bean) || bean.getData().getData() == null) {
                            return;
                        }
                        recommendList = bean.getData().getData();
                        recommendAdapter.setNewData(recommendList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Hands the keyword to every tab and reloads the one shown; the others reload when shown.
     */
    private void search(String keyword) {
        // An empty keyword, after the callers' trim, leaves the current results and stale flags
        // untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        allFragment.setKeyword(keyword);
        columnFragment.setKeyword(keyword);
        userFragment.setKeyword(keyword);
        collectFragment.setKeyword(keyword);
        chatFragment.setKeyword(keyword);
        // Marking every tab, not just the shown one, makes each hidden tab reload with the new
        // keyword the next time it is shown.
        for (int i = 0; i < stale.length; i++) {
            stale[i] = true;
        }
        // From here on the tab row responds, since onClick checks that the result area is visible.
        llRecommend.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        switchToTab(currentTab);
    }

    /**
     * Shows tab index. A tab is added the first time it is shown, so it loads itself then (the
     * "all" tab does not, it is reloaded here); a tab added before reloads when its keyword is
     * stale.
     */
    public void switchToTab(int index) {
        currentTab = index;
        Fragment fragment = fragments[index];
        // Read before the transaction, because after commitNow the fragment counts as added.
        boolean created = !fragment.isAdded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            if (f.isAdded() && f != fragment) {
                transaction.hide(f);
            }
        }
        if (created) {
            transaction.add(R.id.fl_search, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitNow runs the transaction immediately, so isAdded is current for the next call and
        // a reload below reaches an attached fragment.
        transaction.commitNow();
        // Every tab child is cast to TextView, so the tab row may only hold text views. The shown
        // tab gets the main color and the rest gray.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.main_color : R.color.gray_989CA8));
        }
        // Example: a first search on tab 0 adds the all tab and reloads it here. Tapping tab 2
        // then adds that tab without a reload, since it loads itself. A new search while on tab 2
        // finds it already added and stale, so it is refreshed.
        if (stale[index] && (!created || index == 0)) {
            reloadTab(index);
        }
        // Cleared even when no reload ran, because a freshly added tab loads with the keyword it
        // already holds.
        stale[index] = false;
    }

    private void reloadTab(int index) {
        // The all tab has its own reload call and the other four share refresh. Any index above 3
        // goes to the chat tab.
        switch (index) {
            case 0:
                allFragment.reload(index);
                break;
            case 1:
                columnFragment.refresh(index);
                break;
            case 2:
                userFragment.refresh(index);
                break;
            case 3:
                collectFragment.refresh(index);
                break;
            default:
                chatFragment.refresh(index);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
            default:
                // Before the first search the results are hidden and no fragment has a keyword, so
                // tab taps are ignored.
                if (v.getTag() instanceof Integer && llResult.getVisibility() == View.VISIBLE) {
                    switchToTab((Integer) v.getTag());
                }
                break;
        }
    }
}
