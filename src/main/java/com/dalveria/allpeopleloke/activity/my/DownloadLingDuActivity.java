/*
 * Shows the downloaded chapters of one category and plays them through a music player service. The
 * category id comes from the launch intent and is kept across recreation. Once the download store
 * connects, its items fill listData, the first item supplies the header, and the chapter adapter
 * is built. The player connection and its callbacks report the track in play. That track is stored
 * in currentClickModel and highlighted when it belongs to this category. Taps on a chapter or on
 * the title's right icon either load this list into the player's queue or switch tracks within it.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalveria.allpeopleloke.MyApp;
import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.activity.MusicActivity;
import com.dalveria.allpeopleloke.adapter.DownloadChapterAdapter;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;
import com.xj.downloadlibs.DownloadManager;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoListView;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadLingDuActivity extends UmTitleActivity {
    @Bind(R.id.book_photo)
    ImageView book_photo;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.read_time)
    TextView read_time;
    @Bind(R.id.chapter_list)
    NoListView chapter_list;
    private MusicPlayManager musicPlayManager;
    private DownloadManager downloadManager;
    private String categoryId;
    /**
     * The adapter, the play queue and the header all use this list; it only grows, through addAll
     * when the download store connects.
     */
    private List<DownloadModel> listData = new ArrayList<>();
    private DownloadChapterAdapter chapter;
    /**
     * The track the player last reported for this category, or null until one is reported. A tap
     * uses it to choose between reloading the queue and switching tracks.
     */
    private DownloadModel currentClickModel;
    /**
     * Launches this screen for one category under the key "categoryId", the same key that
     * onSaveInstanceState writes and initActivity reads.
     */
    public static void startDownloadLingDu(Context context, String categoryId) {
        Intent intent = new Intent(context, DownloadLingDuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_ling_du;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id under the launch key so the bundle that initActivity reads still holds it
        // when the activity is recreated.
        outState.putString("categoryId", categoryId);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        Bundle bundle = getBundle(savedInstanceState);
        categoryId = bundle.getString("categoryId");
        titleView.setTitle("领读合集");
        titleView.setHeaderLineVisible(true);
        titleView.setRightButtonImg(R.mipmap.play_music_right_img);
        // Each manager reports through its own listener, and nothing here orders the two
        // connections, so the code handles either one arriving first.
        musicPlayManager = new MusicPlayManager(this, "com.dalveria.allpeopleloke", musicAidlCallBack, musicConnectListener);
        downloadManager = new DownloadManager(this, "com.dalveria.allpeopleloke", null, new DownloadManager.DownloadConnectListener() {
            @Override
            public void onDownConComplete() {
                // Loads this category's downloads. The header uses only the first item; with no
                // items the header stays blank and no adapter is created.
                listData.addAll(downloadManager.getItemTypes(DownloadLingDuActivity.this, categoryId));
                if (listData.size() != 0) {
                    DownloadModel model = listData.get(0);
                    ImageLoader.getInstance().displayImage(StringUtils.getImagepath(model.categoryPhoto), book_photo, MyApp.options);
                    title.setText(model.discribe);
                    author.setText(model.title);
                    read_time.setText(TimeUtils.getTimeShowString(model.downloadTime, false));
                    updateAdapter();
                }
            }
        });
    }

    /**
     * Reads the player's current track on connecting. If the adapter exists and the track is in
     * this list's category, it is highlighted now. Otherwise, if it matches the launch category,
     * it is only stored so updateAdapter can apply it once the list loads. The adapter exists only
     * after listData got items, so get(0) is reached only on a non-empty list.
     */
    MusicPlayManager.MusicConnectListener musicConnectListener=new MusicPlayManager.MusicConnectListener() {
        @Override
        public void onMusicConComplete() {
            DownloadModel model=musicPlayManager.getPlayMusic();
            if(!StringUtils.isNull(model.sourceId)){
                if(chapter!=null&&listData.get(0).categoryId.equals(model.categoryId)){
                    currentClickModel=model;
                    chapter.setModel(currentClickModel,chapter_list);
                }else if(categoryId.equals(model.categoryId)){
                    currentClickModel=model;
                }
            }
        }
    };
    /**
     * Builds the adapter on the first call and only refreshes it afterwards, because the adapter
     * holds listData itself.
     */
    private void updateAdapter() {
        if (chapter == null) {
            chapter = new DownloadChapterAdapter(DownloadLingDuActivity.this, listData,
                    new ClickItemListener() {
                        @Override
                        public void clickItem(Object index) {
                            int i = (Integer) index;
                            // Reloads the whole list into the player from the tapped index when no
                            // track from here has been reported or the queue length differs. For
                            // example, with 6 chapters here and 3 queued, tapping index 2 calls
                            // rePlayMusics(listData, 2). Otherwise the queue is taken to be this
                            // list and only the track changes.
                            if (currentClickModel == null||musicPlayManager.getAllMusic().size()!=listData.size()) {
                                musicPlayManager.rePlayMusics(listData, i);
                            } else {
                                musicPlayManager.playMusic(listData.get(i));
                            }
                        }
                    });
            // Applies a track the player connection stored before the list loaded. The list view
            // argument is null because the adapter is not attached yet.
            if(currentClickModel!=null&&currentClickModel.categoryId.equals(listData.get(0).categoryId)){
                chapter.setModel(currentClickModel,null);
            }
            chapter_list.setAdapter(chapter);
        } else {
            chapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored track's highlight each time the screen returns to the front.
        if (chapter != null && currentClickModel != null) {
            chapter.setModel(currentClickModel, chapter_list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicPlayManager.onDestory();
    }

    /**
     * Player callbacks arrive as binder calls. The two that change the highlight post their work
     * to the activity's handler before touching fields or views; the rest do nothing here.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void prepareMusic(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Accepts only a track with a source id from this list's category. Testing the
                    // size first keeps get(0) from failing before the downloads have loaded.
                    if(musicInfo.sourceId!=null&&listData.size()!=0&&musicInfo.categoryId.equals(listData.get(0).categoryId)){
                        currentClickModel=musicInfo;
                        chapter.setModel(currentClickModel, chapter_list);
                    }
                }
            });
        }

        @Override
        public void prepareSucess(final DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {

        }

        @Override
        public void updatePlayTime(DownloadModel musicInfo, int totalTime, int CurrentTime) throws RemoteException {

        }

        @Override
        public void updateMusicInfo(final DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if(musicInfo.sourceId!=null&&listData.size()!=0&&musicInfo.categoryId.equals(listData.get(0).categoryId)){
                        currentClickModel=musicInfo;
                        chapter.setModel(currentClickModel, chapter_list);
                    }
                }
            });
        }

        @Override
        public void playMusicEnd(DownloadModel musicInfo) throws RemoteException {

        }
    };

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        // Fills the player with this list from index 0 unless it already holds a track from here
        // and a queue of the same length. It then opens the player screen in either case.
        if(currentClickModel==null||musicPlayManager.getAllMusic().size()==0||musicPlayManager.getAllMusic().size()!=listData.size()){
            musicPlayManager.rePlayMusics(listData,0);
        }
        startActivity(new Intent(this,MusicActivity.class));
    }

}
