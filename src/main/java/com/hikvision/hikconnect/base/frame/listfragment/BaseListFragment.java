package com.hikvision.hikconnect.base.frame.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hikvision.hikconnect.library.view.LoadingContentLayout;
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView;
import com.hikvision.hikconnect.sdk.app.BaseFragment;
import com.hikvision.hikconnect.sdk.app.BasePresenter;
import com.hikvision.hikconnect.sdk.app.listfragment.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingLayoutCreator;
import unnamed.OnRefreshListener;

/**
 * A page of one list with pull-to-refresh and loading / empty states. Its pages use two sets of
 * names for the same members (mPullToRefresh or refreshView, mLoadingContent or loadingLayout,
 * initViews or findViews, loadData, refreshData or loadCameras, presenter or getPresenter(),
 * adapter or getListAdapter()): in Java, each getter is reached from Kotlin both ways.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    public PullToRefreshRecyclerView mPullToRefresh;
    public LoadingContentLayout mLoadingContent;
    private BasePresenter presenter;
    private BaseRecycleViewAdapter<T> adapter;

    public abstract int getLayoutId();

    public abstract BaseRecycleViewAdapter<T> createAdapter();

    public abstract BasePresenter createPresenter();

    /** Picks the list and loading views; by default findViews does. */
    public void initViews() {
        findViews();
    }

    public void findViews() {
    }

    /** Reloads the list (pulled, retried); the pages override it under one of its three names. */
    public void loadData(boolean refresh) {
        refreshData(refresh);
    }

    public void refreshData(boolean refresh) {
        loadCameras(refresh);
    }

    public void loadCameras(boolean refresh) {
    }

    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    public BaseRecycleViewAdapter<T> getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    public BaseRecycleViewAdapter<T> getListAdapter() {
        return getAdapter();
    }

    public PullToRefreshRecyclerView getRefreshView() {
        return mPullToRefresh;
    }

    public void setRefreshView(PullToRefreshRecyclerView view) {
        mPullToRefresh = view;
    }

    public LoadingContentLayout getLoadingLayout() {
        return mLoadingContent;
    }

    public void setLoadingLayout(LoadingContentLayout layout) {
        mLoadingContent = layout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter();
        initViews();
        if (mPullToRefresh != null) {
            mPullToRefresh.setLoadingLayoutCreator(new LoadingLayoutCreator());
            mPullToRefresh.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
            mPullToRefresh.getRefreshableView().setAdapter(getAdapter());
            mPullToRefresh.setOnRefreshListener((OnRefreshListener<RecyclerView>) (refreshView, isHeader) -> loadData(true));
        }
        if (mLoadingContent != null) {
            mLoadingContent.showState(mLoadingContent.getLoadingView());
            mLoadingContent.setRetryListener(v -> {
                mLoadingContent.showState(mLoadingContent.getLoadingView());
                loadData(true);
            });
        }
    }

    /** Shows the loaded items in place of the list; none shows the empty state. */
    public void showList(List<T> items) {
        if (mPullToRefresh != null) {
            mPullToRefresh.onRefreshComplete();
        }
        getAdapter().setItems(new ArrayList<>(items));
        if (mLoadingContent != null) {
            mLoadingContent.showState(items.isEmpty() ? mLoadingContent.getEmptyState() : mLoadingContent.getContentState());
        }
    }

    /** A failed load: the empty state, whose retry button reloads. */
    public void showErrorView() {
        if (mPullToRefresh != null) {
            mPullToRefresh.onRefreshComplete();
        }
        if (mLoadingContent != null) {
            mLoadingContent.showState(mLoadingContent.getEmptyState());
        }
    }

    public void showEmptyView() {
        showErrorView();
    }

    /** The page was opened without what it shows. */
    public void onInvalidArguments() {
        showErrorView();
    }
}
