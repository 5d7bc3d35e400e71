/*
 * Lists the download categories the store returns, one row per category with its saved file paths,
 * and lets the user open or delete one. When the store connects, initData reads the categories and
 * builds the rows on a worker thread. It then swaps them into the shared listControl.listData on
 * the main thread. Deleting runs the store's deleteFiles and removes each saved path on a worker
 * thread, then reruns initData, so the list is always rebuilt from the store. A tap opens
 * DownloadLingDuActivity with the row's category id.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.os.Bundle;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.adapter.DownloadAdapter;
import com.dalveria.allpeopleloke.model.DownloadMainMode;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.downloadlibs.DownloadManager;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.addView.AlertBase;
import com.xj.frame.base.commonBase.BaseListControl;
import com.xj.frame.base.commonBase.BaseListener.ListListener;
import com.xj.frame.base.commonBase.RequestDataControl;
import com.xj.frame.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadMainActivity extends UmTitleActivity implements ListListener, DownloadAdapter.ClickDownloadListener {
    @Bind(R.id.show_list)
    PullToRefreshListView show_list;
    @Bind(R.id.hitn_request)
    AlertBase hitn_request;
    private BaseListControl listControl;
    private RequestDataControl dataControl;
    private DownloadAdapter adapter;
    private DownloadManager downloadManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_main;
    }

    @Override
    public void onClickTitleRightTxt() {
    }

    @Override
    public void onClickTitleRightImg() {

    }

    /**
     * Left empty because pull-to-refresh is switched off in initActivity; the list reloads only
     * through initData.
     */
    @Override
    public void refureshData() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("我的下载");
        dataControl = new RequestDataControl(this, hitn_request);
        listControl = new BaseListControl(this, this);
        listControl.setListView(show_list);
        show_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter is built on this list object, so later loads clear and refill it in place
        // rather than replacing it.
        listControl.listData = new ArrayList<DownloadMainMode>();
        setRequestDataControl(dataControl);
        downloadManager = new DownloadManager(this, "com.dalveria.allpeopleloke", null, new DownloadManager.DownloadConnectListener() {
            @Override
            public void onDownConComplete() {
                initData();
            }
        });
    }

    /**
     * Creates the adapter once over listControl.listData and afterwards only notifies it of
     * changes.
     */
    private void initDAdapter() {
        if (adapter == null) {
            adapter = new DownloadAdapter(this, listControl.listData, this);
            show_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listControl.onDestory();
        dataControl.onDestory();
    }

    @Override
    public void clickItem(DownloadMainMode been) {
        // The row id is the category id set in initData, which the chapter screen uses to look up
        // its downloads.
        DownloadLingDuActivity.startDownloadLingDu(this, been.id);
    }

    @Override
    public void delete(final DownloadMainMode been) {
        dataControl.showDialog("删除中");
        // Store and file deletions run off the main thread; the result is posted back to hide the
        // dialog and rebuild the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadManager.deleteFiles(DownloadMainActivity.this, been.id);
                List<String> files = downloadManager.getItemTypesSavePath(DownloadMainActivity.this, been.id);
                for (String file : files) {
                    StringUtils.deleteFile(file);
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        dataControl.hideDialog("");
                        initData();
                    }
                });
            }
        }).start();
    }

    private void initData() {
        final List<DownloadModel> models = downloadManager.getDownMainTypes(this);
        // With no categories, the list is emptied and the empty hint shown without starting a
        // thread.
        if (models.size() == 0) {
            listControl.listData.clear();
            listControl.nonContentLayout(hitn_request, "暂无下载");
            initDAdapter();
        } else {
            dataControl.showDialog("读取中");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<DownloadMainMode> list = new ArrayList<DownloadMainMode>();
                    for (DownloadModel mode : models) {
                        List<String> downloads = downloadManager.getItemTypesSavePath(DownloadMainActivity.this, mode.categoryId);
                        // The category title is passed for two arguments, and downloads holds this
                        // category's saved paths.
                        DownloadMainMode mainMode = new DownloadMainMode(mode.categoryId, mode.categoryPhoto, mode.categoryTitle, mode.categoryTitle, downloads);
                        list.add(mainMode);
                    }
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dataControl.hideDialog("");
                            // Clearing and refilling happen together on the main thread after the
                            // worker finishes, so the adapter does not see a half-built list.
                            listControl.listData.clear();
                            listControl.listData.addAll(list);
                            initDAdapter();
                        }
                    });
                }
            }).start();
        }
    }
}
