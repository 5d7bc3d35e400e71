/*
 * Shows a book's free-preview page with cover, title, author, date range and chapter list, plus a
 * play button tied to a background music service. The book, its category and the chapters arrive
 * as serialized extras from startFreeRead, are written back under the same keys in
 * onSaveInstanceState, and are read again in initActivity. MusicPlayManager's connect listener,
 * onResume and the AIDL callbacks all lead into setPlayStatus, which refreshes the button. A click
 * on the button either loads this book's chapters as a new playlist or toggles play and pause.
 */
package com.dalveria.allpeopleloke.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.TitleLogingActivity;
import com.dalveria.allpeopleloke.adapter.ChapterList;
import com.dalveria.allpeopleloke.model.BookItemMode;
import com.dalveria.allpeopleloke.model.ChapterModel;
import com.dalveria.allpeopleloke.model.ClassflyDetailModel;
import com.dalveria.allpeopleloke.utils.ModelUtils;
import com.dalveria.allpeopleloke.view.PlayMusicLayout;
import com.xj.downloadlibs.DownloadModel;
import com.xj.frame.Xjinterface.ClickItemListener;
import com.xj.frame.utils.StringUtils;
import com.xj.frame.utils.TimeUtils;
import com.xj.frame.view.NoListView;
import com.xj.musicplaylibs.MusicAidlCallBack;
import com.xj.musicplaylibs.MusicPlayManager;

import java.io.Serializable;
import java.util.List;

//免费试读
public class FreeReadActivity extends TitleLogingActivity {
    @Bind(R.id.paly_music)
    PlayMusicLayout paly_music;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.read_time)
    TextView read_time;
    @Bind(R.id.chapter_list)
    NoListView chapter_list;
    private MusicPlayManager musicPlayManager;
    private ChapterList chapter;
    private List<ChapterModel> listData;
    private BookItemMode model;
    private ClassflyDetailModel classModel;

    /**
     * 打开免费试读页面
     */
    public static void startFreeRead(Context context, List<ChapterModel> listData, BookItemMode model, ClassflyDetailModel classModel) {
        Intent intent = new Intent(context, FreeReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putSerializable("classModel", classModel);
        // The cast needs a Serializable List implementation such as ArrayList; any other list type
        // fails here with a ClassCastException.
        bundle.putSerializable("listData", (Serializable) listData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_read;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("model", model);
        outState.putSerializable("classModel", classModel);
        outState.putSerializable("listData", (Serializable) listData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // The values are read back under the keys written by startFreeRead and
        // onSaveInstanceState. model is dereferenced below without a null check, so a bundle
        // lacking it fails at the first use of model.
        Bundle bundle = getBundle(savedInstanceState);
        listData = (List<ChapterModel>) bundle.getSerializable("listData");
        model = (BookItemMode) bundle.getSerializable("model");
        classModel = (ClassflyDetailModel) bundle.getSerializable("classModel");
        setStateColor(Color.WHITE);
        titleView.setTitle("免费试读");
        titleView.setHeaderLineVisible(true);
        titleView.setRightButtonImg(R.mipmap.play_music_right_img);
        paly_music.setPhoto(StringUtils.getImagepath(model.photoPath));
        // The play control's visible state comes from ModelUtils.isHaveHttp over the chapters
        // together with the book's audio flag.
        paly_music.setPlayStautsVisible(ModelUtils.isHaveHttp(listData), model.getArticle_isaudio());
        paly_music.setOnClickListener(this);
        title.setText(model.name);
        author.setText(model.author);
        read_time.setText(model.name);
        // The date range reads as the add time, then " - ", then the last refresh time, each
        // formatted by TimeUtils.getTimeString.
        read_time.setText(TimeUtils.getTimeString(model.books_addtime)+" - "+TimeUtils.getTimeString(model.books_lastrefresh));
        updateAdapter();
        // musicAidlCallBack is set by its field initializer, which runs before initActivity, so a
        // non-null callback is handed over. Once the connection completes, the listener syncs the
        // button with whatever the service is already playing.
        musicPlayManager = new MusicPlayManager(FreeReadActivity.this, "com.dalveria.allpeopleloke", musicAidlCallBack, new MusicPlayManager.MusicConnectListener() {
            @Override
            public void onMusicConComplete() {
                setPlayStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.paly_music:
                if (paly_music.isCanClick()) {
                    // This book's chapters become a new playlist starting at index 0 when the
                    // service's track count differs from listData or the current track's
                    // categoryId is not model.id; otherwise the click toggles. Example: the
                    // service holds 5 tracks of another book and there are 5 chapters, so the
                    // sizes match but the categoryId check still picks the replay branch.
                    if (musicPlayManager.getAllMusic().size() != listData.size() || !musicPlayManager.getPlayMusic().categoryId.equals(model.id)) {
                        musicPlayManager.rePlayMusics(ModelUtils.getDownloadModels(model, listData), 0);
                    } else {
                        int status = musicPlayManager.changeStatus();
                        // A changeStatus result of 1 shows as playing; any other value shows as
                        // paused.
                        paly_music.setPlayStauts(status == 1 ? true : false);
                    }
                }
                break;
        }
    }

    /**
     * 更新数据到列表中去
     */
    private void updateAdapter() {
        // The adapter is built once around the listData reference, so later calls only need
        // notifyDataSetChanged to show changes made to that same list.
        if (chapter == null) {
            chapter = new ChapterList(FreeReadActivity.this, listData, new ClickItemListener() {
                @Override
                public void clickItem(Object index) {
                    ChapterModel item = (ChapterModel) index;
                    // Chapters marked readable open directly. Others need ShowLoging to return
                    // true and the book to be paid for; an unpaid book only gets the purchase
                    // toast.
                    if (item.isCanRead())
                        ChapterDetailActivity.startLoke(FreeReadActivity.this, model, item, model.id);
                    else {
                        if (ShowLoging()) {
                            if (model.is_pay) {
                                ChapterDetailActivity.startLoke(FreeReadActivity.this, model, item, model.id);
                            } else {
                                showToast("需要购买课程");
                            }
                        }
                    }
                }
            });
            chapter_list.setAdapter(chapter);
        } else {
            chapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String[] getFlags() {
        return new String[0];
    }

    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {
        if (paly_music.isCanClick()) {
            // A playlist is loaded only when the service holds no tracks, so an existing playlist,
            // even one from another book, is kept before MusicActivity opens.
            if (musicPlayManager.getAllMusic().size() == 0) {
                musicPlayManager.rePlayMusics(ModelUtils.getDownloadModels(model, listData), 0);
            }
            startActivity(new Intent(FreeReadActivity.this, MusicActivity.class));
        }
    }

    /**
     * 设置播放状态
     */
    private void setPlayStatus() {
        // Posting to the activity's handler moves the view update off the binder threads that
        // deliver AIDL callbacks.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (musicPlayManager.ismusicAidlNull()) {
                    paly_music.setPlayStauts(false);
                } else {
                    String categaryId = musicPlayManager.getPlayMusic().categoryId;
                    // The button shows playing only when the current track has a non-empty
                    // categoryId equal to model.id and the media player reports playing. A track
                    // from a different book always shows paused.
                    paly_music.setPlayStauts(StringUtils.isNull(categaryId) ? false : (categaryId.equals(model.id) && musicPlayManager.getMediaplayerStatus() ? true : false));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs on return, since playback may have changed while another screen such as
        // MusicActivity was in front.
        setPlayStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicPlayManager.onDestory();
    }

    /**
     * Service events reach the activity through this AIDL stub. Only a track change, a successful
     * preparation and an error refresh the button; preparation start, progress ticks and track end
     * are ignored.
     */
    MusicAidlCallBack musicAidlCallBack = new MusicAidlCallBack.Stub() {
        @Override
        public void updateMusicInfo(DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });
        }

        @Override
        public void prepareMusic(DownloadModel musicInfo) throws RemoteException {

        }

        @Override
        public void prepareSucess(DownloadModel musicInfo) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });

        }

        @Override
        public void onError(DownloadModel musicInfo, int what, int extra, String describe) throws RemoteException {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setPlayStatus();
                }
            });

        }

        @Override
        public void updatePlayTime(DownloadModel musicInfo, int totalTime, int CurrentTime) throws RemoteException {

        }

        @Override
        public void playMusicEnd(DownloadModel musicInfo) throws RemoteException {

        }
    };
}
