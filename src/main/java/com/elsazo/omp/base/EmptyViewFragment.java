/*
 * Runs a fragment's setup once per created view, not once per fragment. The subclass hooks run in
 * onViewCreated, and teardown runs in onDestroyView. A fragment kept on the back stack can
 * therefore go through the whole cycle several times. One main-thread Handler serves every post
 * call and is emptied when the view goes, and analytics pairs onPageStart and onPageEnd with
 * resume and pause.
 */
package com.elsazo.omp.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * The fragment template: content from createContentView (a view binding's root), then
 * initPresenter, initView, initListener, initData and afterViewsCreated in that order once the
 * view exists; onBeforeDestroy and releasePresenter when the view goes. The page is recorded
 * under getPageName while the fragment is resumed.
 */
public abstract class EmptyViewFragment extends Fragment {

    /**
     * One handler serves all posts; it is emptied in onDestroyView, so tasks are tied to the view,
     * not to the fragment.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    /** A view of this fragment's content by id; null before the view is made or after it is gone. */
    @Nullable
    public <T extends View> T findChildView(int id) {
        View root = getView();
        // getView is null outside the onCreateView to onDestroyView window, and then this returns
        // null as well.
        return root == null ? null : root.findViewById(id);
    }

    /** The name the page is recorded under. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void afterViewsCreated() {
    }

    public void onBeforeDestroy() {
    }

    public void releasePresenter() {
    }

    /** Runs the task on the main thread after what is queued there now, while the view lives. */
    public void postOnUiThread(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the main thread after the delay, while the view lives. */
    public void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container is passed on as the parent so layout params can be resolved against it.
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same order as in activities: presenter, views, listeners, data, then the final hook.
        initPresenter();
        initView();
        initListener();
        initData();
        afterViewsCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onDestroyView() {
        // Pending tasks are dropped before the teardown hooks, so none of them touches views that
        // are going away.
        handler.removeCallbacksAndMessages(null);
        onBeforeDestroy();
        releasePresenter();
        super.onDestroyView();
    }
}
